/*
 * Defines the set operator with id "subset", shared as one instance, which passes both literals to
 * the inherited isSubset in left-then-right order and wraps the answer in a boolean literal.
 */
package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "subset")
public final class SubsetOperator extends AbstractSetOperator {

	private static final long serialVersionUID = 1L;

	private static final String OPERATOR_ID = "subset";

	public static final SubsetOperator INSTANCE = new SubsetOperator();

	protected SubsetOperator() {
	}

	@Override
	public final String getId() {
		return OPERATOR_ID;
	}

	@Override
	public BooleanLiteral evaluate(Literal left, Literal right) {
		return BooleanLiteral.fromBoolean(isSubset(left, right));
	}

	@Override
	public final MultiplicityConstraint getMultiplicityConstraint() {
		return MultiplicityConstraint.MULTI_ONLY;
	}

}
