package com.vmware.vcac.platform.content.evaluators.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilderFactory;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.criteria.builder.ClauseBuilderFactory;
import com.vmware.vcac.platform.content.evaluators.ConstantValue;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.FieldReference;
import com.vmware.vcac.platform.content.literals.Literal;

/**
 * A factory class for building evaluators.
 */
public class EvaluatorBuilderFactory<Parent> extends AbstractBuilderFactory<Evaluator, Parent> {
    public EvaluatorBuilderFactory() {
    }

    public EvaluatorBuilderFactory(Parent parent) {
        super(parent);
    }

    /**
     * Uses the specified {@code evaluator} as this factory's value
     *
     * @return                        a builder using the specified {@code evaluator}
     */
    public Builder<Evaluator, Parent> from(Evaluator evaluator) {
        return setPrebuilt(evaluator);
    }

    /**
     * Uses a constant value of the specified {@code literal} for this factory's evaluator
     *
     * @return                        a builder using the constant value
     */
    public Builder<Evaluator, Parent> constant(Literal literal) {
        // A null literal is accepted, as ConstantValue accepts it.
        return setPrebuilt(new ConstantValue(literal));
    }

    /**
     * Uses a reference to the field at the specified {@code path} for this factory's evaluator
     *
     * @return                        a builder using the field reference
     */
    public Builder<Evaluator, Parent> fieldReference(String path) {
        // A null or empty path fails here at once through the FieldReference assertion.
        return setPrebuilt(new FieldReference(path));
    }

    /**
     * Begins creation of a clause used as this factory's evaluator
     *
     * @return                        a clause builder factory
     */
    public ClauseBuilderFactory<Parent> criteria() {
        // The clause factory shares this factory's parent, so its done() returns there.
        return setBuilder(new ClauseBuilderFactory<Parent>(getParent()));
    }
}
