/*
 * Shared "equals" operator whose matching comes entirely from the equality base class, which
 * checks a single value for membership in a list operand and otherwise compares the two operands
 * directly.
 */
package com.vmware.vcac.platform.content.operators;

import javax.xml.bind.annotation.XmlType;

/**
 * The Class EqualsOperator.
 */
@XmlType(name = "equals")
public final class EqualsOperator extends AbstractEqualityOperator {

	private static final long serialVersionUID = 1L;
	private static final String OPERATOR_ID = "equals";

	public static final EqualsOperator INSTANCE = new EqualsOperator();

	/**
	 * Instantiates a new equals operator.
	 */
	protected EqualsOperator() {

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
}
