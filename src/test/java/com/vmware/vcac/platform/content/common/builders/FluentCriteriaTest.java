/*
 * Builds a clause tree through the fluent criteria builder from BuilderUtil and compares it with
 * the same tree built directly from constructors. Also checks that the evaluator builder returns
 * an evaluator it was given.
 */
package com.vmware.vcac.platform.content.common.builders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vcac.platform.content.criteria.AndClause;
import com.vmware.vcac.platform.content.criteria.ConstantClause;
import com.vmware.vcac.platform.content.criteria.Expression;
import com.vmware.vcac.platform.content.criteria.NotClause;
import com.vmware.vcac.platform.content.criteria.OrClause;
import com.vmware.vcac.platform.content.criteria.WrapperClause;
import com.vmware.vcac.platform.content.criteria.builder.ClauseBuilderFactory;
import com.vmware.vcac.platform.content.evaluators.ConstantValue;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.FieldReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.operators.GreaterThanOperator;

import java.util.List;

import org.junit.jupiter.api.Test;

class FluentCriteriaTest {
    @Test
    void buildsCriteriaWithEmbeddedEvaluators() {
        ClauseBuilderFactory<?> criteria = BuilderUtil.criteria();
        // Judging by the expected tree, each done() ends the innermost open builder and returns to
        // its parent. The first sub-clause is an expression with two operands, the second a
        // negated field value, and the third a wrapped OR of two constants.
        criteria.and()
                .withSubClause().expression().withOperator(GreaterThanOperator.INSTANCE)
                        .withOperand().fieldReference("n").done()
                        .withOperand().constant(new IntegerLiteral(2L)).done().done()
                .withSubClause().not().value().fieldReference("off").done()
                .withSubClause().value().criteria().or()
                        .withSubClause(ConstantClause.FALSE)
                        .withSubClause().constant(true).done().done();

        // Relies on value equality of the clause classes: constant(new IntegerLiteral(2L)) must
        // equal ConstantValue.from(2L), and constant(true) must equal ConstantClause.TRUE.
        assertEquals(new AndClause(List.of(
                new Expression(GreaterThanOperator.INSTANCE, new FieldReference("n"), ConstantValue.from(2L)),
                new NotClause(new WrapperClause(new FieldReference("off"))),
                new WrapperClause(new OrClause(List.of(ConstantClause.FALSE, ConstantClause.TRUE))))), criteria.build());
    }

    @Test
    void buildsEvaluators() {
        Evaluator reference = new FieldReference("n");
        assertEquals(reference, BuilderUtil.evaluator().from(reference).build());
    }
}
