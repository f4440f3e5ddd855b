/*
 * Wraps another forms provider and, on each getForm, makes read-only every field of the returned
 * form that isReadOnly accepts. That decision is inherited and can be overridden, as
 * SomeWhatReadOnlyFormsProvider does. The inner form is changed in place and returned.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.common.provider.AbstractReadOnlyElementMetadataProvider;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.forms.Form;

public class ReadOnlyFormsProvider extends AbstractReadOnlyElementMetadataProvider<FormsProvider> implements FormsProvider {

    public ReadOnlyFormsProvider(FormsProvider inner) {
        super(inner);
    }

    @Override
    public Form getForm() {
        Form form = getInner().getForm();
        for (FieldDefinition field : form.getFields()) {
            if (isReadOnly(field.getId())) {
                makeReadOnly(field);
            }
        }
        return form;
    }
}
