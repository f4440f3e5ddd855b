/*
 * Defines the set operator with id "superset", shared as one instance, as the mirror of
 * SubsetOperator: it calls the inherited isSubset with the operands swapped.
 */
package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "superset")
public final class SupersetOperator extends AbstractSetOperator {

	private static final long serialVersionUID = 1L;

	private static final String OPERATOR_ID = "superset";

	public static final SupersetOperator INSTANCE = new SupersetOperator();

	protected SupersetOperator() {
	}

	@Override
	public final String getId() {
		return OPERATOR_ID;
	}

	@Override
	public BooleanLiteral evaluate(Literal left, Literal right) {
		// The swap makes "left superset right" the same check as "right subset left", so both
		// operators share one test.
		return BooleanLiteral.fromBoolean(isSubset(right, left));
	}

	@Override
	public final MultiplicityConstraint getMultiplicityConstraint() {
		// Accepts any multiplicity, unlike SubsetOperator, which returns MULTI_ONLY.
		return MultiplicityConstraint.ANY;
	}

}
