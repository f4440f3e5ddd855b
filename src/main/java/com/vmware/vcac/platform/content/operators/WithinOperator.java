package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.util.StringUtil;

import javax.xml.bind.annotation.XmlType;

/**
 * Matches strings where left string are within (possibly partial) right string. Ex: myString
 * within private_myString == true
 */
@XmlType(name = "within")
public final class WithinOperator extends AbstractStringMatchOperator {

	private static final long serialVersionUID = 1L;

	private static final String OPERATOR_ID = "within";

	public static final WithinOperator INSTANCE = new WithinOperator();

	protected WithinOperator() {
	}

	@Override
	public final String getId() {
		return OPERATOR_ID;
	}

	@Override
	protected boolean evaluate(String leftValue, String rightValue) {
		// The guard makes a null or empty left never match, even though contains("") would be
		// true. For example, "myString" within "private_myString" is true, and the reverse is
		// false.
		if (!StringUtil.isNullOrEmpty(leftValue) && rightValue.contains(leftValue)) {
			return true;
		}
		return false;
	}
}
