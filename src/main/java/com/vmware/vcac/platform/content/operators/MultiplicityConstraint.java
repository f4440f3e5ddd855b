/*
 * Operand multiplicity an operator accepts, as returned by getMultiplicityConstraint.
 */
package com.vmware.vcac.platform.content.operators;

/**
 * The Enum MultiplicityConstraint.
 */
public enum MultiplicityConstraint {

	ANY,
	SINGLE_ONLY,
	MULTI_ONLY,
	MATCH_FIRST

}
