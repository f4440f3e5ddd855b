package com.vmware.vcac.platform.content.operators;

/**
 * The Enum DataTypeConstraintType.
 */
public enum DataTypeConstraintType {

	/**
	 * SPECIFIC names a fixed type; MATCH_FIRST follows the first operand's type.
	 */
	SPECIFIC,
	MATCH_FIRST

}
