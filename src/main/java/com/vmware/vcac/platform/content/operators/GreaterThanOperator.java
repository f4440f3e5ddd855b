/*
 * Comparison operator "greaterThan" that is true when the left literal orders after the right. The
 * comparison base class turns a null operand into false, so evaluateInternal only sees non-null
 * values.
 */
package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlType;

import org.springframework.stereotype.Component;

/**
 * The Class GreaterThanOperator.
 */
@Component
@XmlType(name = "greaterThan")
public final class GreaterThanOperator extends AbstractComparisonOperator {

	private static final long serialVersionUID = 1L;
	private static final String OPERATOR_ID = "greaterThan";

	public static final GreaterThanOperator INSTANCE = new GreaterThanOperator();

	/**
	 * Instantiates a new greater than operator.
	 */
	protected GreaterThanOperator() {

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
		// Only the sign of compareTo matters: a positive result, such as 5 against 3, gives true,
		// while zero for equal values gives false.
		return (leftValue.compareTo(rightValue) > 0);
	}
}
