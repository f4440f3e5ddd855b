/*
 * Compares a required left operand with an optional right operand through a CriteriaOperator,
 * yielding a boolean clause. Full evaluation hands both operands and the context to the operator
 * unchanged. Partial evaluation first resolves the operands against the context, folds to a
 * ConstantClause when the left side and any right side become constants, and otherwise rebuilds
 * the expression around the resolved operands. Dependency visiting and transformation recurse into
 * the left operand, and into the right one only when it is present.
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
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.operators.CriteriaOperator;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Represents an arbitrary comparison between two elements.
 */
@XmlType(name = "expression")
@XmlAccessorType(XmlAccessType.NONE)
public class Expression extends Clause {
    private static final long serialVersionUID = 1L;

    @XmlElement
    @JsonProperty("operator")
    @com.fasterxml.jackson.annotation.JsonProperty("operator")
    protected CriteriaOperator operator;

    @XmlElement
    @JsonProperty("leftOperand")
    @com.fasterxml.jackson.annotation.JsonProperty("leftOperand")
    protected Evaluator leftOperand;

    @XmlElement
    @JsonProperty("rightOperand")
    @com.fasterxml.jackson.annotation.JsonProperty("rightOperand")
    protected Evaluator rightOperand;

    /**
     * Default constructor for jaxb. DO NOT USE!
     */
    protected Expression() {
        // no-op
    }

    /**
     * Operator and left operand are required, but a null right operand is accepted; the partial
     * resolution, dependency, transformation and hash code paths treat it as absent.
     */
    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public Expression(@JsonProperty("operator") @com.fasterxml.jackson.annotation.JsonProperty("operator") CriteriaOperator operator,
            @JsonProperty("leftOperand") @com.fasterxml.jackson.annotation.JsonProperty("leftOperand") Evaluator left,
            @JsonProperty("rightOperand") @com.fasterxml.jackson.annotation.JsonProperty("rightOperand") Evaluator right) {
        Assert.notNull(operator, "operator was null");
        Assert.notNull(left, "left operand was null");

        this.operator = operator;
        this.leftOperand = left;
        this.rightOperand = right;
    }

    public CriteriaOperator getOperator() {
        return operator;
    }

    public Evaluator getLeftOperand() {
        return leftOperand;
    }

    public Evaluator getRightOperand() {
        return rightOperand;
    }

    @Override
    public <T> T accept(ClauseVisitor<T> visitor) {
        Assert.notNull(visitor, "Visitor was null");

        return visitor.visit(this);
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        // The operator receives the unevaluated operands together with the context, so resolving
        // them is left to the operator.
        return operator.evaluate(context, leftOperand, rightOperand);
    }

    @Override
    public Clause partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry) {
        // Both operands are resolved with the same context and registry before anything is
        // decided; a missing right operand stays null.
        Evaluator resolvedLhs = leftOperand.partiallyResolveValue(context, dependencyRegistry);
        Evaluator resolvedRhs = rightOperand == null ? null : rightOperand.partiallyResolveValue(context,
                dependencyRegistry);

        // Folding needs a constant left side: if only the right side becomes constant, the
        // expression is rebuilt instead.
        if (resolvedLhs.isConstant()) {
            Literal lhs = resolvedLhs.getConstantValue();
            Literal rhs = null;
            boolean fullyResolved = false;

            // If the right side is null, then just resolve on the left
            // side.
            if (resolvedRhs == null) {
                // A missing right operand counts as resolved, so the operator runs with a null
                // right literal.
                fullyResolved = true;
            } else if (resolvedRhs.isConstant()) {
                // If the right side is present and resolves to a constant
                // value, then resolve this clause to a constant value.
                rhs = resolvedRhs.getConstantValue();
                fullyResolved = true;
            }

            // For example, if the left side resolves to a constant but the right side is still
            // unresolved, fullyResolved stays false and a new Expression keeps the constant left
            // operand beside the unresolved right one.
            if (fullyResolved) {
                // Execute the expression and evaluate the results.
                BooleanLiteral result = operator.evaluate(lhs, rhs);
                // The literal result is mapped to one of the shared ConstantClause instances.
                return ConstantClause.fromLiteral(result);
            }
        }

        // If we didn't resolve fully, this returns the clause with whatever
        // the partial-resolution was:
        return new Expression(operator, resolvedLhs, resolvedRhs);
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        this.leftOperand.visitDependencies(visitor);

        if (this.rightOperand != null) {
            this.rightOperand.visitDependencies(visitor);
        }
    }

    /**
     * Always false; a comparison only becomes constant when partiallyResolveValue replaces it with
     * a ConstantClause.
     */
    @Override
    public final boolean isConstant() {
        return false;
    }

    @Override
    public final BooleanLiteral getConstantValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Expression transform(FieldPathTransformer transformation) {
        Assert.notNull(transformation, "Transformation was null");

        Evaluator newLeft = this.leftOperand.transform(transformation);
        Evaluator newRight = null;

        if (rightOperand != null) {
            newRight = this.rightOperand.transform(transformation);
        }

        // The operator is reused as is; only the operands go through the transformation, and an
        // absent right side stays absent.
        return new Expression(operator, newLeft, newRight);
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        // With operator hash h and left hash l, a missing right operand gives 37 * (37 * h + l) +
        // 0.
        int multiplier = 37;
        int result = operator.hashCode();
        result = multiplier * result + leftOperand.hashCode();
        result = multiplier * result + (rightOperand == null ? 0 : rightOperand.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Expression)) {
            return false;
        } else {
            Expression other = (Expression) obj;

            return ObjectUtil.equalObjects(operator, other.getOperator())
                    && ObjectUtil.equalObjects(leftOperand, other.getLeftOperand())
                    && ObjectUtil.equalObjects(rightOperand, other.getRightOperand());
        }
    }

    @Override
    public String toString() {
        return "Expression[" + operator + "(" + leftOperand + ", " + rightOperand + ")]";
    }
}
