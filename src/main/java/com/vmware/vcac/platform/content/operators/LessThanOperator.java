/*
 * Comparison operator "lessThan" that is true when the left literal orders before the right. A
 * null operand is answered with false by the comparison base class before this method runs.
 */
package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlType;

/**
 * The Class LessThanOperator.
 */
@XmlType(name = "lessThan")
public final class LessThanOperator extends AbstractComparisonOperator {

	private static final long serialVersionUID = 1L;
	private static final String OPERATOR_ID = "lessThan";

	public static final LessThanOperator INSTANCE = new LessThanOperator();

	/**
	 * Instantiates a new less than operator.
	 */
	protected LessThanOperator() {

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
		// Only a negative compareTo counts, so 2 against 3 gives true and 3 against 3 gives false.
		return (leftValue.compareTo(rightValue) < 0);
	}
}
