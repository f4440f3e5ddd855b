/*
 * Tests whether the left string holds the right string as a substring. The string-match base class
 * has already turned a null operand into false and cast both literals to their string values
 * before this overload is called.
 */
package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.util.StringUtil;

import javax.xml.bind.annotation.XmlType;

/**
 * The Class ContainsOperator.
 */
@XmlType(name = "contains")
public final class ContainsOperator extends AbstractStringMatchOperator {

	private static final long serialVersionUID = 1L;
	private static final String OPERATOR_ID = "contains";

	public static final ContainsOperator INSTANCE = new ContainsOperator();

	/**
	 * Instantiates a new contains operator.
	 */
	protected ContainsOperator() {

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
		// A right value that StringUtil.isNullOrEmpty reports as null or empty yields false
		// without searching, so any left value fails against such a pattern.
		if (!StringUtil.isNullOrEmpty(rightValue)) {
			if (leftValue.contains(rightValue)) {
				return true;
			}
		}

		return false;
	}
}
