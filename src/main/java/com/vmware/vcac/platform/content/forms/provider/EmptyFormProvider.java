/*
 * Singleton forms provider used when no form is defined; FormReferenceResolver returns it for a
 * null reference. Each getForm call builds a new form with an empty layout and an empty value map.
 * Both callback methods throw UnsupportedOperationException.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.Collections;

public enum EmptyFormProvider implements FormsProvider {
    INSTANCE;

    @Override
    public Form getForm() {
        // A new Form and Layout per call, so changes a caller makes to one returned form's layout
        // do not reach later calls.
        return new Form(new Layout(), Collections.<String, Literal> emptyMap());
    }

    @Override
    public ElementValuesResponse getElementValues(String elementId, ElementValuesRequest elementValuesRequest) {
        throw new UnsupportedOperationException("An empty form does not support dynamic permissible values");
    }

    @Override
    public ElementMetadataResponse getElementMetadata(ElementMetadataRequest request) {
        throw new UnsupportedOperationException("An empty form does not support batch element update");
    }
}
