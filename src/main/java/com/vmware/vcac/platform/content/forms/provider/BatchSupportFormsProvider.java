/*
 * On initialization, fetches the form from getForm and runs the dynamic-element discovery visitor
 * over its whole layout. The two marking overrides call straight through to the superclass.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.layout.LayoutElementVisitor;

public abstract class BatchSupportFormsProvider extends AbstractBatchSupportLayoutProvider implements FormsProvider {

    @Override
    protected void doInitialize() {
        Form form = getForm();

        LayoutElementVisitor<Void> elementDetector = getDynamicElementsDiscoveryVisitor();
        // getForm is called once here, so the marks reflect the layout returned at that moment.
        form.getLayout().accept(elementDetector);
    }

    @Override
    protected void markAsDynamicState(String elementId) {
        super.markAsDynamicState(elementId);
    }

    @Override
    protected void markAsDynamicValues(String elementId) {
        super.markAsDynamicValues(elementId);
    }
}
