/*
 * Decides whether the left operand can be reduced to a constant in the given context, and reports
 * that as a boolean value result. It replaces the base resolve-and-compare flow: the operand's
 * value is never fetched, no callback result is returned and no unspecified check is made. It
 * takes no right operand and declares no data type constraint.
 */
package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.evaluators.EmptyEvaluationDependencyList;
import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.evaluators.EvaluationResult;
import com.vmware.vcac.platform.content.evaluators.EvaluationResultType;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;

import javax.xml.bind.annotation.XmlType;

/**
 * The Class IsDefinedOperator.
 */
@XmlType(name = "isDefined")
public class IsDefinedOperator extends CriteriaOperator {

	private static final long serialVersionUID = 1L;
	private static final String OPERATOR_ID = "isDefined";

	public static final IsDefinedOperator INSTANCE = new IsDefinedOperator();

	/**
	 * Instantiates a new checks if is defined operator.
	 */
	protected IsDefinedOperator() {
		
	}

	/**
	 * Evaluate.
	 * 
	 * @param context
	 *            the evaluation context
	 * @param leftOperand
	 *            the left operand
	 * @param rightOperand
	 *            the right operand
	 * @return the evaluation result
	 */
	@Override
	public EvaluationResult evaluate(final EvaluationContext context, final Evaluator leftOperand,
		final Evaluator rightOperand) {
		Assert.notNull(context, "No evaluation context provided.");
		Assert.notNull(leftOperand, "No left operand provided.");
		// A right operand is rejected here rather than ignored, so passing one fails this
		// assertion.
		Assert.isNull(rightOperand, "The right operand is superfluous yet a non-null value was provided.");

		// Partial resolution uses an empty dependency list. The answer is only whether the
		// returned evaluator is constant, so a non-constant operand gives false rather than a
		// callback or an exception.
		Evaluator resolved = leftOperand.partiallyResolveValue(context, EmptyEvaluationDependencyList.INSTANCE);
		boolean result = resolved.isConstant();

		Literal resultAsLiteral = BooleanLiteral.fromBoolean(result);

		return new EvaluationResult(EvaluationResultType.VALUE, resultAsLiteral);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getId()
	 */
	@Override
	public final String getId() {
		return OPERATOR_ID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#evaluate(Literal, Literal)
	 */
	@Override
	public BooleanLiteral evaluate(Literal leftOperand, Literal rightOperand) {
		// The context-based evaluate above never calls this form. A caller that uses it directly
		// gets true for any pair of literals, including nulls.
		return BooleanLiteral.TRUE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getCategory()
	 */
	@Override
	public final OperatorCategory getCategory() {
		return OperatorCategory.EXISTENTIAL;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getDataTypeConstraint()
	 */
	@Override
	public final DataTypeConstraint getDataTypeConstraint() {
		// Null means no data type constraint. Each other operator shown returns a shared
		// constraint instead, so code that reads this value must allow for null.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getMultiplicityConstraint()
	 */
	@Override
	public final MultiplicityConstraint getMultiplicityConstraint() {
		return MultiplicityConstraint.ANY;
	}
}
