/*
 * Singleton fragment provider standing for no fragment. It returns FormFragment.empty() and
 * rejects both callback requests with UnsupportedOperationException, since an empty fragment has
 * no elements whose values or metadata could be computed.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.forms.FormFragment;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;

public enum EmptyFormFragmentProvider implements FormFragmentProvider {
    INSTANCE;

    @Override
    public FormFragment getFragment() {
        return FormFragment.empty();
    }

    @Override
    public ElementValuesResponse getElementValues(String elementId, ElementValuesRequest elementValuesRequest) {
        // The exception propagates to the caller, so dynamic value lookups must be routed only to
        // providers that have such elements.
        throw new UnsupportedOperationException("An empty form fragment does not support dynamic permissible values");
    }

    @Override
    public ElementMetadataResponse getElementMetadata(ElementMetadataRequest request) {
        throw new UnsupportedOperationException("An empty form fragment does not support batch element update");
    }

}
