/*
 * Checks the four ordering operators on the strings "a" and "c", which are two letters apart, in
 * both argument orders.
 */
package com.vmware.vcac.platform.content.operators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;

import org.junit.jupiter.api.Test;

class ComparisonOperatorTest {
	@Test
	void comparesStringsThatDifferByMoreThanOne() {
		StringLiteral a = new StringLiteral("a");
		StringLiteral c = new StringLiteral("c");

		// Results are boolean literal constants, so they are compared with TRUE and FALSE rather
		// than Java booleans.
		assertEquals(BooleanLiteral.TRUE, GreaterThanOperator.INSTANCE.evaluate(c, a));
		assertEquals(BooleanLiteral.TRUE, GreaterThanOrEqualsOperator.INSTANCE.evaluate(c, a));
		assertEquals(BooleanLiteral.TRUE, LessThanOperator.INSTANCE.evaluate(a, c));
		assertEquals(BooleanLiteral.TRUE, LessThanOrEqualsOperator.INSTANCE.evaluate(a, c));
		// Swapping the arguments gives FALSE, so the first argument is the left side of the
		// comparison.
		assertEquals(BooleanLiteral.FALSE, GreaterThanOperator.INSTANCE.evaluate(a, c));
		assertEquals(BooleanLiteral.FALSE, LessThanOrEqualsOperator.INSTANCE.evaluate(c, a));
	}
}
