/*
 * Defines the string-match operator with id "startsWith", shared as one instance, which holds when
 * the left string begins with the right one.
 */
package com.vmware.vcac.platform.content.operators;

import javax.xml.bind.annotation.XmlType;

/** Matches strings where the left string starts with the right string. */
@XmlType(name = "startsWith")
public final class StartsWithOperator extends AbstractStringMatchOperator {

	private static final long serialVersionUID = 1L;

	private static final String OPERATOR_ID = "startsWith";

	public static final StartsWithOperator INSTANCE = new StartsWithOperator();

	protected StartsWithOperator() {
	}

	@Override
	public final String getId() {
		return OPERATOR_ID;
	}

	@Override
	protected boolean evaluate(String leftValue, String rightValue) {
		// For example "abcd" with "ab" gives true; an empty right string matches any left string.
		if (leftValue.startsWith(rightValue)) {
			return true;
		}
		return false;
	}
}
