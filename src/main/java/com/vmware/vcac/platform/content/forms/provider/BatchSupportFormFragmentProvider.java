/*
 * On initialization, runs the dynamic-element discovery visitor over each section of the fragment
 * from getFragment. This records which element ids need state or value callbacks.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.forms.FormFragment;
import com.vmware.vcac.platform.content.layout.LayoutElementVisitor;
import com.vmware.vcac.platform.content.layout.LayoutSection;

public abstract class BatchSupportFormFragmentProvider extends AbstractBatchSupportLayoutProvider implements FormFragmentProvider {

    @Override
    protected void doInitialize() {
        FormFragment fragment = getFragment();

        LayoutElementVisitor<Void> elementDetector = getDynamicElementsDiscoveryVisitor();
        for (LayoutSection section : fragment.getSections()) {
            section.accept(elementDetector);
        }
    }
}
