package com.vmware.vcac.platform.content.operators;

import javax.xml.bind.annotation.XmlType;

/**
 * The Class EndsWithOperator.
 */
@XmlType(name = "endsWith")
public final class EndsWithOperator extends AbstractStringMatchOperator {

	private static final long serialVersionUID = 1L;
	private static final String OPERATOR_ID = "endsWith";

	/**
	 * This is the shared instance, and the operator holds no state.
	 */
	public static final EndsWithOperator INSTANCE = new EndsWithOperator();

	/**
	 * Instantiates a new ends with operator.
	 */
	protected EndsWithOperator() {
		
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
	 * @see AbstractStringMatchOperator
	 * #evaluate(java.lang.String, java.lang.String)
	 */
	@Override
	protected boolean evaluate(String leftValue, String rightValue) {
		// String.endsWith returns true for an empty suffix, so an empty right value matches any
		// left string.
		if (leftValue.endsWith(rightValue)) {
			return true;
		}

		return false;
	}
}
