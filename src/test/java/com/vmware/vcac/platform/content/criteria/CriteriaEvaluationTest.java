/*
 * Evaluates criteria clauses against a fixed map of entity data, first with one expression for
 * each kind of operator and then with AND, OR, NOT and wrapper combinations. Each clause is
 * resolved to a Boolean through EvaluatorUtil, except in the last check, which reads the raw
 * resolution result to show that a callback inside an AND carries through.
 */
package com.vmware.vcac.platform.content.criteria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.evaluators.CallbackEvaluator;
import com.vmware.vcac.platform.content.evaluators.ConstantValue;
import com.vmware.vcac.platform.content.evaluators.EntityDataEvaluationContext;
import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.evaluators.EvaluationResult;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.EvaluatorUtil;
import com.vmware.vcac.platform.content.evaluators.FieldReference;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.operators.CriteriaOperator;
import com.vmware.vcac.platform.content.operators.EqualsOperator;
import com.vmware.vcac.platform.content.operators.GreaterThanOperator;
import com.vmware.vcac.platform.content.operators.IsDefinedOperator;
import com.vmware.vcac.platform.content.operators.StartsWithOperator;
import com.vmware.vcac.platform.content.operators.SubsetOperator;
import com.vmware.vcac.platform.content.schema.DataTypeId;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CriteriaEvaluationTest {
    /**
     * n is 5, name is server-01, tags is the string list [a, b] and on is true; there is no field
     * named disk.
     */
    private final EvaluationContext context = new EntityDataEvaluationContext(Map.<String, Literal> of(
            "n", new IntegerLiteral(5L),
            "name", new StringLiteral("server-01"),
            "tags", tags("a", "b"),
            "on", BooleanLiteral.TRUE));

    private static MultipleLiteral tags(String... tags) {
        return new MultipleLiteral(List.of(tags).stream().map(StringLiteral::new).toList(), DataTypeId.STRING);
    }

    private boolean holds(Clause clause) {
        return EvaluatorUtil.evaluateToValue(clause, context, Boolean.class);
    }

    private boolean holds(String field, CriteriaOperator operator, Evaluator right) {
        return holds(new Expression(operator, new FieldReference(field), right));
    }

    @Test
    void evaluatesEachOperatorCategory() {
        // IsDefined takes no right operand, hence null; n exists and disk does not.
        assertTrue(holds("n", IsDefinedOperator.INSTANCE, null));
        assertFalse(holds("disk", IsDefinedOperator.INSTANCE, null));
        assertTrue(holds("n", EqualsOperator.INSTANCE, ConstantValue.from(5L)));
        // a single value against a list tests membership
        assertTrue(holds("tags", EqualsOperator.INSTANCE, ConstantValue.from("b")));
        // 5 > 4 holds, with the field as the left operand.
        assertTrue(holds("n", GreaterThanOperator.INSTANCE, ConstantValue.from(4L)));
        assertTrue(holds("name", StartsWithOperator.INSTANCE, ConstantValue.from("server")));
        // [a, b] is a subset of [a, b, c].
        assertTrue(holds("tags", SubsetOperator.INSTANCE, new ConstantValue(tags("a", "b", "c"))));
    }

    @Test
    void combinesClauses() {
        // Wrapping the field reference lets the boolean value of on serve directly as a clause.
        Clause on = new WrapperClause(new FieldReference("on"));
        // 5 > 9 is false, so big is false in every combination below.
        Clause big = new Expression(GreaterThanOperator.INSTANCE, new FieldReference("n"), ConstantValue.from(9L));

        // true AND NOT false gives true; the next line, true AND false, gives false.
        assertTrue(holds(new AndClause(List.of(on, new NotClause(big)))));
        assertFalse(holds(new AndClause(List.of(on, big))));
        // OR holds as soon as one sub-clause does: false OR true is true, while false OR false is
        // false.
        assertTrue(holds(new OrClause(List.of(big, on))));
        assertFalse(holds(new OrClause(List.of(big, ConstantClause.FALSE))));
        // The callback evaluator cannot be resolved locally, so the AND yields CALLBACK instead of
        // a Boolean even though its other sub-clause is true.
        assertEquals(EvaluationResult.CALLBACK,
                new AndClause(List.of(on, new WrapperClause(CallbackEvaluator.INSTANCE))).resolveValue(context));
    }
}
