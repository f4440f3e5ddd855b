/*
 * Operator "notEquals" that inverts the equality base class result. List membership checks and
 * plain equality checks are therefore both negated together.
 */
package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlType;

/**
 * The Class NotEqualsOperator.
 */
@XmlType(name = "notEquals")
public class NotEqualsOperator extends AbstractEqualityOperator {

	private static final long serialVersionUID = 1L;
	private static final String OPERATOR_ID = "notEquals";

	public static final NotEqualsOperator INSTANCE = new NotEqualsOperator();

	/**
	 * Instantiates a new not equals operator.
	 */
	protected NotEqualsOperator() {
		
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
	 * @see AbstractEqualityOperator#evaluate(Literal, Literal)
	 */
	@Override
	public BooleanLiteral evaluate(Literal left, Literal right) {
		// The whole base result is negated. For example, "a" against the list [a, b] gives false,
		// and "a" against [c] gives true.
		return super.evaluate(left, right).not();
	}
}
