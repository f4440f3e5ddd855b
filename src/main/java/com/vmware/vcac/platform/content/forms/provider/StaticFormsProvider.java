/*
 * Forms provider holding one prebuilt form, which it returns on every call; the resolver uses it
 * for static and extension forms. It offers no dynamic callbacks: both request methods throw
 * UnsupportedOperationException, so any callback request routed here fails.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.util.Assert;

public class StaticFormsProvider implements FormsProvider {

    /**
     * The same instance is returned each time, so changes made to it, such as
     * DataEnrichedFormsProvider writing values, persist across calls.
     */
    private final Form form;

    public StaticFormsProvider(Form form) {
        super();
        Assert.notNull(form, "Form was null");
        this.form = form;
    }

    @Override
    public Form getForm() {
        return form;
    }

    @Override
    public ElementValuesResponse getElementValues(String elementId, ElementValuesRequest elementValuesRequest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ElementMetadataResponse getElementMetadata(ElementMetadataRequest request) {
        throw new UnsupportedOperationException();
    }

}
