package com.vmware.vcac.platform.content.criteria.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilderFactory;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.criteria.Clause;
import com.vmware.vcac.platform.content.criteria.ConstantClause;
import com.vmware.vcac.platform.content.criteria.WrapperClause;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.builder.EvaluatorBuilderFactory;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;

public class ClauseBuilderFactory<Parent> extends AbstractBuilderFactory<Clause, Parent> {
    public ClauseBuilderFactory() {
    }

    public ClauseBuilderFactory(Parent parent) {
        super(parent);
    }

    /**
     * Begins creation of an AND clause
     *
     * @return                        an AND clause builder
     */
    public AndBuilder<Parent> and() {
        // The sub-builder shares this factory's parent, so its done() returns there rather than to
        // this factory.
        return setBuilder(new AndBuilder<Parent>(getParent()));
    }

    /**
     * Begins creation of an OR clause
     *
     * @return                        an OR clause builder
     */
    public OrBuilder<Parent> or() {
        return setBuilder(new OrBuilder<Parent>(getParent()));
    }

    /**
     * Begins creation of a NOT clause
     *
     * @return                        a NOT clause builder
     */
    public NotBuilder<Parent> not() {
        return setBuilder(new NotBuilder<Parent>(getParent()));
    }

    /**
     * Begins creation of an evaluator expression predicate
     *
     * @return                        an evaluator expression predicate builder
     */
    public ExpressionBuilder<Parent> expression() {
        return setBuilder(new ExpressionBuilder<Parent>(getParent()));
    }

    /**
     * Uses the specified {@code literal} for this factory's clause
     *
     * @return                        a builder using the specified {@code literal}
     */
    public Builder<Clause, Parent> constant(boolean literal) {
        // Prebuilt values are returned unchanged by every build.
        return setPrebuilt(ConstantClause.fromBoolean(literal));
    }

    /**
     * Uses the specified {@code literal} for this factory's clause
     *
     * @return                        a builder using the specified {@code literal}
     */
    public Builder<Clause, Parent> constant(BooleanLiteral literal) {
        return setPrebuilt(ConstantClause.fromLiteral(literal));
    }

    /**
     * Wraps the specified {@code value} in a {@link Clause} that can be used as this
     * factory's clause
     *
     * @return                        a builder using the built {@link WrapperClause}
     */
    public Builder<Clause, Parent> value(Evaluator value) {
        // A null evaluator fails here at once through the WrapperClause assertion, not later at
        // build time.
        WrapperClause wrapper = new WrapperClause(value);
        return setPrebuilt(wrapper);
    }

    /**
     * Begins creation of a wrapped evaluator
     *
     * @return                        an evaluator builder that will be wrapped
     */
    public EvaluatorBuilderFactory<Parent> value() {
        // The caller gets the evaluator factory to configure, but this factory registers the
        // wrapper. Building this factory therefore yields a WrapperClause around whatever
        // evaluator was configured.
        EvaluatorBuilderFactory<Parent> evaluator =
            new EvaluatorBuilderFactory<Parent>(getParent());

        WrapperClauseBuilder<Parent> wrapper = new WrapperClauseBuilder<Parent>(evaluator);
        setBuilder(wrapper);

        return evaluator;
    }

    /**
     * Uses the specified {@code clause} as this factory's value
     *
     * @return                        a builder using the specified {@code clause}
     */
    public Builder<Clause, Parent> clause(Clause clause) {
        // The clause is used as-is; each build returns this same instance.
        return setPrebuilt(clause);
    }

}
