package com.vmware.vcac.platform.content.criteria.builder;

import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.criteria.WrapperClause;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.util.Assert;

/**
 * Wraps a builder's evaluator-as-a-value in a WrapperClause.
 *
 * @param    <Parent>   the parent object that will be returned after this object is done building
 */
public class WrapperClauseBuilder<Parent> implements Builder<WrapperClause, Parent> {
    /**
     * Its parent is the wrapped builder's parent, so this builder adds no level of nesting.
     */
    private Builder<Evaluator, Parent> builder;

    public WrapperClauseBuilder(Builder<Evaluator, Parent> builder) {
        Assert.notNull(builder, "Builder was null");
        this.builder = builder;
    }

    @Override
    public WrapperClause build() {
        // The evaluator is built anew on every call, so each build returns a separate wrapper.
        Evaluator value = builder.build();
        return new WrapperClause(value);
    }

    @Override
    public Parent done() {
        // Delegates so that finishing the wrapped evaluator returns to the same parent.
        return builder.done();
    }
}
