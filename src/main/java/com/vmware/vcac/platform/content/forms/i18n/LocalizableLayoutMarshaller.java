/*
 * Single operation that takes a layout and returns the layout to serialize in its place.
 */
package com.vmware.vcac.platform.content.forms.i18n;

import com.vmware.vcac.platform.content.layout.Layout;

public interface LocalizableLayoutMarshaller {
    Layout marshal(Layout layout);
}
