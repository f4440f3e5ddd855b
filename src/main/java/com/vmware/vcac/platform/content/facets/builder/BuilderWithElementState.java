package com.vmware.vcac.platform.content.facets.builder;

import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.facets.ElementState;

/**
 * A builder of an element that has an {@link ElementState}. Implementors narrow both return types
 * to their own builder type.
 */
public interface BuilderWithElementState<Built, Parent> extends Builder<Built, Parent> {

    /**
     * Copies the facets and dependencies of the given state into this builder's state builder.
     */
    BuilderWithElementState<Built, Parent> withState(ElementState state);

    /**
     * Returns the state builder, whose parent is this builder.
     */
    ElementStateBuilder<? extends BuilderWithElementState<Built, Parent>> withState();
}
