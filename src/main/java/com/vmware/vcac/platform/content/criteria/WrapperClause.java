/*
 * Lets any evaluator that yields a boolean stand in a clause tree by passing evaluation, constant
 * checks, dependency visits and transformation on to the wrapped evaluator. Partial resolution is
 * the one step that changes shape: a constant outcome becomes a ConstantClause, and otherwise the
 * resolved evaluator is wrapped again. Equality and hashing depend on the wrapped evaluator alone.
 */
package com.vmware.vcac.platform.content.criteria;

import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.evaluators.EvaluationDependencyList;
import com.vmware.vcac.platform.content.evaluators.EvaluationResult;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.EvaluatorVisitor;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Wraps an evaluator such that it may be used as a clause. In this manner, any evaluator that
 * resolves to a boolean value may be treated as a clause.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wrapper")
public class WrapperClause extends Clause {
    private static final long serialVersionUID = 1L;

    /** The evaluator to wrap */
    @XmlElement(name = "value")
    @JsonProperty("value")
    @com.fasterxml.jackson.annotation.JsonProperty("value")
    protected Evaluator evaluator;

    protected WrapperClause() {
    }

    /**
     * Constructs a wrapper clause using the specified {@code evaluator}.<br>
     * <br>
     * The specified {@code evaluator} must resolve to a boolean value
     *
     * @param evaluator    the evaluator to wrap
     */
    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public WrapperClause(@JsonProperty("value")
                          @com.fasterxml.jackson.annotation.JsonProperty("value")
                          Evaluator evaluator) {
        Assert.notNull(evaluator, "Evaluator was null");

        this.evaluator = evaluator;
    }

    public Evaluator getEvaluator() {
        return evaluator;
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        // The evaluator's result is returned unchanged, so a non-boolean value is not caught here.
        return evaluator.resolveValue(context);
    }

    @Override
    public Clause partiallyResolveValue(EvaluationContext context,
        EvaluationDependencyList dependencyRegistry) {
        // A constant result is folded into a ConstantClause. Otherwise the partially resolved
        // evaluator is wrapped.
        Evaluator resolved = evaluator.partiallyResolveValue(context, dependencyRegistry);
        if (resolved.isConstant()) {
            // The cast fails with ClassCastException if the wrapped evaluator folds to a
            // non-boolean literal.
            return ConstantClause.fromLiteral((BooleanLiteral) resolved.getConstantValue());
        } else {
            return new WrapperClause(resolved);
        }
    }

    @Override
    public boolean isConstant() {
        // Unlike OrClause, this can report true; in that case getConstantValue returns the
        // evaluator's constant cast to BooleanLiteral.
        return evaluator.isConstant();
    }

    @Override
    public BooleanLiteral getConstantValue() {
        return (BooleanLiteral) evaluator.getConstantValue();
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        evaluator.visitDependencies(visitor);
    }

    @Override
    public <T> T accept(ClauseVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public WrapperClause transform(FieldPathTransformer transformation) {
        Evaluator newEvaluator = evaluator.transform(transformation);
        // Returns a new wrapper around whatever the evaluator's transform returns.
        return new WrapperClause(newEvaluator);
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        // Uses the evaluator's hash directly, so wrappers that are equal, because they compare
        // their evaluators, also hash alike.
        return evaluator.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof WrapperClause)) {
            return false;
        } else {
            WrapperClause other = (WrapperClause) obj;
            return ObjectUtil.equalObjects(evaluator, other.getEvaluator());
        }
    }
    
    @Override
    public String toString() {
        return "WrapperClause[" + evaluator + "]";
    }
}
