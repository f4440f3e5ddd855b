package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.ConstantValue;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;

/**
 * Marks an element read-only: its state is replaced by a copy with a constant true
 * {@link ReadOnlyConstraint}. Any read-only facet it had before is replaced.
 */
public class ReadOnlyElementStateTransformation implements ElementStateTransformation {

    /**
     * Shared instance. The transformation holds no state.
     */
    public static final ReadOnlyElementStateTransformation INSTANCE = new ReadOnlyElementStateTransformation();

    private ReadOnlyElementStateTransformation() {
    }

    @Override
    public void transformState(HasElementState element) {
        makeReadOnly(element);
    }

    /**
     * A null state gives a state that holds only the read-only facet.
     */
    public static void makeReadOnly(HasElementState element) {
        element.setState(new ElementStateBuilder<Void>()
                .copyFrom(element.getState())
                .withFacet(new ReadOnlyConstraint(new ConstantValue(BooleanLiteral.TRUE)))
                .build());
    }
}
