/*
 * Wraps another FormsProvider and hands out its form with dynamic behavior removed. Value and
 * metadata requests get empty responses whatever is asked. getForm fetches the base provider's
 * form and walks its layout with a private visitor that changes the tree in place: Layout to pages
 * to sections to rows to cells, with flows descending into their parts. Each element with state
 * keeps only facets whose value is not a CallbackEvaluator. Each field also loses any permissible
 * values and detail layout that are not the static kinds.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.evaluators.CallbackEvaluator;
import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.HasElementState;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.fields.StaticPermissibleValueList;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.layout.LayoutCell;
import com.vmware.vcac.platform.content.layout.LayoutElementVisitor;
import com.vmware.vcac.platform.content.layout.LayoutExtension;
import com.vmware.vcac.platform.content.layout.LayoutField;
import com.vmware.vcac.platform.content.layout.LayoutFlow;
import com.vmware.vcac.platform.content.layout.LayoutFlowElement;
import com.vmware.vcac.platform.content.layout.LayoutPage;
import com.vmware.vcac.platform.content.layout.LayoutPlaceholderCell;
import com.vmware.vcac.platform.content.layout.LayoutRow;
import com.vmware.vcac.platform.content.layout.LayoutSection;
import com.vmware.vcac.platform.content.layout.LayoutText;
import com.vmware.vcac.platform.content.layout.StaticLayout;

import java.util.Collection;
import java.util.Collections;

/**
 * Decorator for {@link FormsProvider} that strips away all behavior.
 *
 */
public class StripBehaviorFormsProvider implements FormsProvider {

    /**
     * The wrapped provider; only getForm consults it, so the value and metadata answers never
     * depend on it.
     */
    private FormsProvider baseProvider;

    public StripBehaviorFormsProvider(FormsProvider baseProvider) {
        this.baseProvider = baseProvider;
    }

    /**
     * Returns a response with an empty list of values
     *
     * @see com.vmware.vcac.platform.content.forms.provider.FormsProvider#getElementValues(java.lang.String,
     *      com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest)
     */
    @Override
    public ElementValuesResponse getElementValues(String elementId, ElementValuesRequest elementValuesRequest) {
        // Both arguments are ignored, so every element is offered no values at all.
        return new ElementValuesResponse(Collections.emptyList());
    }

    /**
     * Returns an empty response without any metadata
     *
     * @see com.vmware.vcac.platform.content.forms.provider.FormsProvider#getElementMetadata(com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest)
     */
    @Override
    public ElementMetadataResponse getElementMetadata(ElementMetadataRequest request) {
        // Every request gets the same empty response; the request is not read.
        return new ElementMetadataResponse();
    }

    /**
     * The form returned is the same object the base provider returned, stripped in place rather
     * than copied, so anyone else holding it sees the change. getLayout must not return null here.
     */
    @Override
    public Form getForm() {
        Form baseForm = baseProvider.getForm();
        baseForm.getLayout().accept(new StripBehaviorVisitor());
        return baseForm;
    }

    /**
     * Every visit returns null; the visitor works only by mutating the elements it reaches.
     */
    private static final class StripBehaviorVisitor implements LayoutElementVisitor<Void> {

        @Override
        public Void visit(Layout layout) {
            for (LayoutPage page : layout.getPages()) {
                page.accept(this);
            }
            return null;
        }

        @Override
        public Void visit(LayoutPage page) {
            stripBehaviorFromElementState(page);
            for (LayoutSection section : page.getSections()) {
                section.accept(this);
            }
            return null;
        }

        @Override
        public Void visit(LayoutSection section) {
            stripBehaviorFromElementState(section);
            for (LayoutRow row : section.getRows()) {
                row.accept(this);
            }
            return null;
        }

        /**
         * Rows carry no state in this visitor, so only their cells are visited.
         */
        @Override
        public Void visit(LayoutRow row) {
            for (LayoutCell cell : row.getItems()) {
                cell.accept(this);
            }
            return null;
        }

        @Override
        public Void visit(LayoutFlow flow) {
            stripBehaviorFromElementState(flow);
            for (LayoutFlowElement flowElement : flow.getParts()) {
                flowElement.accept(this);
            }
            return null;
        }

        /**
         * Placeholders have neither state nor behavior, so they are left as they are.
         */
        @Override
        public Void visit(LayoutPlaceholderCell placeholder) {
            return null;
        }

        @Override
        public Void visit(LayoutField field) {
            stripBehaviorFromElementState(field);
            stripBehaviorFromField(field);
            return null;
        }

        @Override
        public Void visit(LayoutText text) {
            stripBehaviorFromElementState(text);
            return null;
        }

        @Override
        public Void visit(LayoutExtension extension) {
            stripBehaviorFromElementState(extension);
            return null;
        }

        /**
         * Replaces the state with a freshly built one instead of editing its facet collection,
         * keeping the surviving facets in iteration order. For example, facets [fixed value A,
         * callback B] become a state holding only A. A facet whose value is null is kept, because
         * the instanceof test is false for null. A null facet collection yields an empty built
         * state. A null state is left null rather than replaced.
         */
        private void stripBehaviorFromElementState(HasElementState element) {
            ElementState state = element.getState();
            if (state == null) {
                return;
            }
            ElementStateBuilder<Void> stateBuilder = new ElementStateBuilder<Void>();
            Collection<Constraint> facets = state.getFacets();
            if (facets != null) {
                for (Constraint facet : facets) {
                    if (!(facet.getValue() instanceof CallbackEvaluator)) {
                        stateBuilder.withFacet(facet);
                    }
                }
            }
            element.setState(stateBuilder.build());
        }

        /**
         * Static permissible value lists and static detail layouts survive. Any other kind is set
         * to null, and an already-null value stays null.
         */
        private void stripBehaviorFromField(LayoutField field) {
            if (!(field.getPermissibleValues() instanceof StaticPermissibleValueList)) {
                field.setPermissibleValues(null);
            }
            if (!(field.getDetailLayout() instanceof StaticLayout)) {
                field.setDetailLayout(null);
            }
        }
    }

}
