/*
 * Comparison operator "lessThanOrEquals" that is true when the left literal orders before or equal
 * to the right. The comparison base class makes a null operand false, so only non-null values
 * reach this method.
 */
package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlType;

/**
 * The Class LessThanOrEqualsOperator.
 */
@XmlType(name = "lessThanOrEquals")
public final class LessThanOrEqualsOperator extends AbstractComparisonOperator {

	private static final long serialVersionUID = 1L;
	private static final String OPERATOR_ID = "lessThanOrEquals";

	public static final LessThanOrEqualsOperator INSTANCE = new LessThanOrEqualsOperator();

	/**
	 * Instantiates a new less than or equals operator.
	 */
	protected LessThanOrEqualsOperator() {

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
	 * @see AbstractComparisonOperator#evaluateInternal(Literal, Literal)
	 */
	@Override
	protected boolean evaluateInternal(Literal leftValue, Literal rightValue) {
		// Zero is accepted along with a negative result, so 3 against 3 gives true here, where
		// lessThan would give false.
		return (leftValue.compareTo(rightValue) <= 0);
	}
}
