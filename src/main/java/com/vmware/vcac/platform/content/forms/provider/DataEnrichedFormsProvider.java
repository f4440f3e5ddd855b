/*
 * Wraps another forms provider and overlays a fixed map of values onto each form it returns. Value
 * and metadata requests go straight to the wrapped provider. Both constructor arguments are
 * required.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;

import java.util.Map;

public class DataEnrichedFormsProvider implements FormsProvider {

    private FormsProvider inner;
    private Map<String, Literal> data;

    public DataEnrichedFormsProvider(FormsProvider inner, Map<String, Literal> data) {
        Assert.notNull(inner, "Inner provider was null");
        Assert.notNull(data, "Data was null");
        this.inner = inner;
        // The map is kept by reference, so later changes to it show up in subsequent forms.
        this.data = data;
    }

    public FormsProvider getInnerProvider() {
        return inner;
    }

    public Map<String, Literal> getData() {
        return data;
    }

    @Override
    public Form getForm() {
        Form form = inner.getForm();
        // Writes into the values of the form the inner provider returned, so entries in data
        // override same-named inner values. If the inner provider hands back a shared form, as
        // StaticFormsProvider does, that form keeps the overlay for later callers too.
        form.getValues().putAll(data);
        return form;
    }

    @Override
    public ElementValuesResponse getElementValues(String elementId, ElementValuesRequest elementValuesRequest) {
        return inner.getElementValues(elementId, elementValuesRequest);
    }

    @Override
    public ElementMetadataResponse getElementMetadata(ElementMetadataRequest request) {
        return inner.getElementMetadata(request);
    }

}
