/*
 * Read-only wrapper that leaves editable only the fields whose ids appear in the given collection,
 * making all others read-only. An empty collection therefore locks every field of the form.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.util.Assert;

import java.util.Collection;

public class SomeWhatReadOnlyFormsProvider extends ReadOnlyFormsProvider {

    private final Collection<String> editableFieldIds;

    public SomeWhatReadOnlyFormsProvider(FormsProvider inner, Collection<String> editableFieldIds) {
        super(inner);
        Assert.notNull(editableFieldIds, "Editable field ids was null");
        this.editableFieldIds = editableFieldIds;
    }

    public Collection<String> getEditableFieldIds() {
        return editableFieldIds;
    }

    @Override
    protected boolean isReadOnly(String fieldId) {
        // Inverts membership, e.g. with editable ids [name], field name stays editable while field
        // size becomes read-only.
        return !editableFieldIds.contains(fieldId);
    }
    
}
