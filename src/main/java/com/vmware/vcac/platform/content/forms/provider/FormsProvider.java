/*
 * Element metadata provider that also supplies a complete form, layout plus values.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.common.provider.ElementMetadataProvider;
import com.vmware.vcac.platform.content.forms.Form;

public interface FormsProvider extends ElementMetadataProvider {

    Form getForm();
}
