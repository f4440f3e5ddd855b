/*
 * Walks a form layout and records which elements need server callbacks. An element with an id
 * whose state carries a state callback is marked for dynamic state. A field whose permissible
 * values are a DynamicPermissibleValueList is marked for dynamic values. Subclasses get the
 * visitor from getDynamicElementsDiscoveryVisitor and run it over their layout while initializing,
 * so the marks land on the provider that created it.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.common.provider.BatchSupportElementMetadataProvider;
import com.vmware.vcac.platform.content.facets.HasElementState;
import com.vmware.vcac.platform.content.fields.DynamicPermissibleValueList;
import com.vmware.vcac.platform.content.layout.AbstractLayoutElementVisitor;
import com.vmware.vcac.platform.content.layout.LayoutElementVisitor;
import com.vmware.vcac.platform.content.layout.LayoutExtension;
import com.vmware.vcac.platform.content.layout.LayoutField;
import com.vmware.vcac.platform.content.layout.LayoutFlow;
import com.vmware.vcac.platform.content.layout.LayoutPage;
import com.vmware.vcac.platform.content.layout.LayoutSection;
import com.vmware.vcac.platform.content.layout.LayoutText;
import com.vmware.vcac.platform.content.layout.LayoutUtil;
import com.vmware.vcac.platform.util.StringUtil;

public abstract class AbstractBatchSupportLayoutProvider extends BatchSupportElementMetadataProvider {
    /**
     * Each call builds a new inner-class visitor bound to this provider, so its marking calls
     * reach this instance's overrides.
     */
    protected LayoutElementVisitor<Void> getDynamicElementsDiscoveryVisitor() {
        return new CallbackElementDetectorVisitor();
    }

    private class CallbackElementDetectorVisitor extends AbstractLayoutElementVisitor {
        @Override
        public Void visit(LayoutExtension e) {
            handle(e);
            return super.visit(e);
        }

        @Override
        public Void visit(LayoutField f) {
            handle(f);

            // This check is not gated by the id test in handle, so a field without an id still
            // reaches markAsDynamicValues.
            if (f.getPermissibleValues() instanceof DynamicPermissibleValueList) {
                markAsDynamicValues(f.getId());
            }

            return super.visit(f);
        }

        @Override
        public Void visit(LayoutPage p) {
            handle(p);
            return super.visit(p);
        }

        @Override
        public Void visit(LayoutSection s) {
            handle(s);
            return super.visit(s);
        }

        @Override
        public Void visit(LayoutFlow f) {
            handle(f);
            return super.visit(f);
        }

        @Override
        public Void visit(LayoutText t) {
            handle(t);
            return super.visit(t);
        }

        /**
         * Shared by every visit method. A state mark needs both an id and a state callback.
         */
        private void handle(HasElementState e) {
            // Marks are keyed by element id, so elements without one are skipped for state
            // marking.
            if (StringUtil.isNullOrEmpty(e.getId())) {
                return;
            }
            if (LayoutUtil.hasElementStateCallback(e.getState())) {
                markAsDynamicState(e.getId());
            }
        }
    }
}
