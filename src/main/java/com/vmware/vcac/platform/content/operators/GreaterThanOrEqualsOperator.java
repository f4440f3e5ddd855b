/*
 * Comparison operator "greaterThanOrEquals" that is true when the left literal orders after or
 * equal to the right. The comparison base class answers false for a null operand, so this method
 * only sees non-null values.
 */
package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlType;

import org.springframework.stereotype.Component;

/**
 * The Class GreaterThanOrEqualsOperator.
 */
@Component
@XmlType(name = "greaterThanOrEquals")
public final class GreaterThanOrEqualsOperator extends AbstractComparisonOperator {

	private static final long serialVersionUID = 1L;
	private static final String OPERATOR_ID = "greaterThanOrEquals";

	public static final GreaterThanOrEqualsOperator INSTANCE = new GreaterThanOrEqualsOperator();

	/**
	 * Instantiates a new greater than or equals operator.
	 */
	protected GreaterThanOrEqualsOperator() {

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
		// Zero is accepted as well as a positive result, so 3 against 3 gives true here, where
		// greaterThan would give false.
		return (leftValue.compareTo(rightValue) >= 0);
	}
}
