/*
 * Element metadata provider that also supplies a form fragment, whose sections the batch-support
 * subclass walks.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.common.provider.ElementMetadataProvider;
import com.vmware.vcac.platform.content.forms.FormFragment;

public interface FormFragmentProvider extends ElementMetadataProvider {

    FormFragment getFragment();

}
