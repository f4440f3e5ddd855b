package com.vmware.vcac.platform.content.criteria.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.common.builders.PrebuiltBuilder;
import com.vmware.vcac.platform.content.criteria.Clause;
import com.vmware.vcac.platform.content.criteria.Expression;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.builder.EvaluatorBuilderFactory;
import com.vmware.vcac.platform.content.operators.CriteriaOperator;

import java.util.LinkedList;
import java.util.List;

/**
 * Creates an evaluator expression predicate
 *
 * @param <Parent>    is the type of the parent object that will be returned after this object is
 *                    done building
 */
public class ExpressionBuilder<Parent> extends AbstractBuilder<Clause, Parent> {
    /**
     * May stay null; it is passed to Expression without a check here.
     */
    private CriteriaOperator operator;
    private List<Builder<Evaluator, ?>> operands = new LinkedList<Builder<Evaluator, ?>>();

    /**
     * Constructs an evaluator expression builder
     *
     * @param parent    the parent object that will be returned after this object is done building
     */
    public ExpressionBuilder(Parent parent) {
        super(parent);
    }

    /**
     * Set the operator applied on the operands.
     *
     * @param operator the operator to set
     */
    public ExpressionBuilder<Parent> withOperator(CriteriaOperator operator) {
        this.operator = operator;
        return this;
    }

    /**
     * Add an operand to this expression. If no operands are added, or if more than two are added,
     * {@link IllegalStateException} is thrown during {@link #build()}
     *
     * @param operand the operand to add
     */
    public ExpressionBuilder<Parent> withOperand(Evaluator operand) {
        // A null operand is not rejected here.
        operands.add(new PrebuiltBuilder<Evaluator, ExpressionBuilder<Parent>>(this, operand));
        return this;
    }

    /**
     * Add an operand to this expression. If no operands are added, or if more than two are added,
     * {@link IllegalStateException} is thrown during {@link #build()}
     *
     * @return a factory for the operand to add
     */
    public EvaluatorBuilderFactory<ExpressionBuilder<Parent>> withOperand() {
        EvaluatorBuilderFactory<ExpressionBuilder<Parent>> operand =
                new EvaluatorBuilderFactory<ExpressionBuilder<Parent>>(this);
        // The factory takes an operand slot immediately, so it counts toward the limit even if
        // left unconfigured.
        operands.add(operand);

        return operand;
    }

    @Override
    public Expression build() {
        int operandCount = operands.size();
        // Only one or two operands are allowed, and the count is checked at build time rather than
        // when adding. Three added operands fail only here.
        if (operandCount < 1 || operandCount > 2) {
            throw new IllegalStateException(
                    "An expression must have only 1 or 2 operand, actual: " + operandCount);
        }

        // The first operand added is the left side. With one operand, right is null; for example,
        // a single withOperand(x) builds Expression(op, x, null).
        Evaluator left = operands.get(0).build();
        Evaluator right = operandCount == 2 ? operands.get(1).build() : null;
        return new Expression(operator, left, right);
    }
}
