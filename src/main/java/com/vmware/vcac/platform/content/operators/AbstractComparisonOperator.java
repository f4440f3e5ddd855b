package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlTransient;

/**
 * The Class AbstractComparisonOperator.
 */
@XmlTransient
public abstract class AbstractComparisonOperator extends CriteriaOperator {

	/**
	 * Comparison operators compare single values only, and the second operand must have the first
	 * operand's data type.
	 */
	private static final long serialVersionUID = 1L;
	private static final DataTypeConstraint CONSTRAINT = new DataTypeConstraint(DataTypeConstraintType.MATCH_FIRST, null);

	/**
	 * Evaluate.
	 * 
	 * @param left
	 *            the left
	 * @param right
	 *            the right
	 * @return the boolean
	 */
	@Override
	public BooleanLiteral evaluate(Literal left, Literal right) {
		boolean result;
		// A null operand on either side gives false without reaching evaluateInternal, so
		// subclasses can assume both values are non-null.
		if ((left != null) && (right != null)) {
			result = evaluateInternal(left, right);
		} else {
			result = false;
		}

		return BooleanLiteral.fromBoolean(result);
	}

	/**
	 * Evaluate internal.
	 * 
	 * @param leftValue
	 *            the left value
	 * @param rightValue
	 *            the right value
	 * @return true, if successful
	 */
	protected abstract boolean evaluateInternal(Literal leftValue, Literal rightValue);

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getCategory()
	 */
	@Override
	public OperatorCategory getCategory() {
		// Marks this operator for ordering checks rather than equality or set tests.
		return OperatorCategory.COMPARISON;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getDataTypeConstraint()
	 */
	@Override
	public DataTypeConstraint getDataTypeConstraint() {
		return CONSTRAINT;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getMultiplicityConstraint()
	 */
	@Override
	public MultiplicityConstraint getMultiplicityConstraint() {
		return MultiplicityConstraint.SINGLE_ONLY;
	}

}
