/*
 * Checks partial evaluation, where a context that knows only some fields folds those fields into
 * constants, hands each unknown field path to a registration callback, and returns whatever
 * expression is left. The tests share one pending set across calls, so registered paths build up
 * from call to call. Further tests check that dependencies are collected from nested evaluators,
 * that prefixing paths and then unprefixing them returns an equal evaluator, and that conditional
 * cases keep their order when they are partially resolved.
 */
package com.vmware.vcac.platform.content.evaluators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vcac.platform.content.criteria.AndClause;
import com.vmware.vcac.platform.content.criteria.Clause;
import com.vmware.vcac.platform.content.criteria.ConstantClause;
import com.vmware.vcac.platform.content.criteria.Expression;
import com.vmware.vcac.platform.content.criteria.WrapperClause;
import com.vmware.vcac.platform.content.data.DynamicValueContext;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.content.fields.paths.PrefixingFieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.UnprefixingFieldPathTransformer;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.operators.EqualsOperator;
import com.vmware.vcac.platform.content.params.ParameterMappingCollection;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PartialEvaluationTest {
    /**
     * Builds a context in which "a" is the only field with a value, so a reference to any other
     * field stays unresolved and its path is registered.
     */
    private static EvaluationContext a(long value) {
        return new EntityDataEvaluationContext(Map.<String, Literal> of("a", new IntegerLiteral(value)));
    }

    @Test
    void resolvesWhatTheContextKnowsAndRegistersTheRest() {
        Expression bIs2 = new Expression(EqualsOperator.INSTANCE, new FieldReference("b"), ConstantValue.from(2L));
        // Builds the conjunction a == 1 AND b == 2, with the second conjunct kept in a variable so
        // the residue can be compared against it.
        Clause criteria = new AndClause(List.of(
                new Expression(EqualsOperator.INSTANCE, new FieldReference("a"), ConstantValue.from(1L)), bIs2));
        Set<String> pending = new HashSet<>();

        // With a = 1 the first conjunct becomes true and drops out, so the result is exactly the
        // unchanged b == 2 expression; "b" is unknown to the context, so it is passed to
        // pending::add.
        assertEquals(bIs2, criteria.partiallyResolveValue(a(1), pending::add));
        // "a" was resolved and so is not registered; only the unresolved path "b" is.
        assertEquals(Set.of("b"), pending);
        // With a = 0 the first conjunct is false, so the whole AND collapses to FALSE whatever "b"
        // turns out to be.
        assertEquals(ConstantClause.FALSE, criteria.partiallyResolveValue(a(0), pending::add));

        // Maximum over a constant 1, field "a" and field "c".
        Evaluator max = new MaximumValueEvaluator(ConstantValue.from(1L), new FieldReference("a"), new FieldReference("c"));
        // With a = 4, the known values 1 and 4 fold into the single constant 4, and the unknown
        // "c" stays, giving max(4, c).
        assertEquals(new MaximumValueEvaluator(ConstantValue.from(4L), new FieldReference("c")),
                max.partiallyResolveValue(a(4), pending::add));
        // The set keeps "b" from the earlier call and gains "c", which the maximum left
        // unresolved.
        assertEquals(Set.of("b", "c"), pending);
    }

    @Test
    void partiallyResolvesTheEvaluatorInsideAWrapper() {
        Set<String> pending = new HashSet<>();
        // The field reference inside the wrapper is resolved as well, so its unknown path reaches
        // the callback.
        new WrapperClause(new FieldReference("reopened")).partiallyResolveValue(a(1), pending::add);
        assertEquals(Set.of("reopened"), pending);

        Expression aIs1 = new Expression(EqualsOperator.INSTANCE, new FieldReference("a"), ConstantValue.from(1L));
        // Here the context holds only blocked = TRUE: the wrapper resolves to true and drops out
        // of the AND, while a == 1 stays as it is because this context has no "a".
        assertEquals(aIs1, new AndClause(List.of(new WrapperClause(new FieldReference("blocked")), aIs1)).partiallyResolveValue(
                new EntityDataEvaluationContext(Map.<String, Literal> of("blocked", BooleanLiteral.TRUE)), pending::add));
    }

    @Test
    void listsDependenciesAndRewritesPaths() {
        // The external value's parameter "p" maps to field "y", so dependencies are also found
        // inside parameter mappings.
        ExternalValue external = new ExternalValue(new DynamicValueContext("sizes",
                new ParameterMappingCollection(Map.<String, Evaluator> of("p", new FieldReference("y")))));
        // If "on", then coalesce(x, external); otherwise "z". Paths are reached through the case
        // condition, the case value, the external's parameters and the default.
        Evaluator evaluator = new ConditionalEvaluator(List.of(new ConditionalEvaluatorCase(
                new WrapperClause(new FieldReference("on")), new CoalesceEvaluator(new FieldReference("x"), external))),
                new FieldReference("z"));

        SimpleEvaluatorDependencyVisitor visitor = new SimpleEvaluatorDependencyVisitor();
        evaluator.visitDependencies(visitor);
        // All four paths are collected from the nested parts, each only once.
        assertEquals(Set.of("on", "x", "y", "z"), visitor.getRegisteredPaths());

        Evaluator prefixed = evaluator.transform(new PrefixingFieldPathTransformer("vm~"));
        // The prefix is applied to every nested field path, including the one inside the external
        // value's parameter mapping.
        assertEquals(Set.of("vm~on", "vm~x", "vm~y", "vm~z"), FieldUtil.getAllDependencies(prefixed));
        // Removing the same prefix restores an evaluator equal to the one before prefixing.
        assertEquals(evaluator, prefixed.transform(new UnprefixingFieldPathTransformer("vm~")));
    }

    @Test
    void keepsUnresolvedConditionalCasesBeforeAConstantTrueCase() {
        ConditionalEvaluatorCase aIs1 = new ConditionalEvaluatorCase(
                new Expression(EqualsOperator.INSTANCE, new FieldReference("a"), ConstantValue.from(1L)), ConstantValue.from("A"));
        ConditionalEvaluatorCase otherwise = new ConditionalEvaluatorCase(ConstantClause.TRUE, ConstantValue.from("B"));

        // The empty context resolves nothing, so the a == 1 case must stay ahead of the TRUE case;
        // dropping or reordering it would make every later evaluation give "B".
        Evaluator partial = new ConditionalEvaluator(List.of(aIs1, otherwise))
                .partiallyResolveValue(EmptyEvaluationContext.INSTANCE, EmptyEvaluationDependencyList.INSTANCE);
        // Evaluated later with a = 1, the kept first case matches and gives "A"; with a = 2 it
        // fails and the TRUE case gives "B".
        assertEquals("A", EvaluatorUtil.evaluateToValue(partial, a(1)));
        assertEquals("B", EvaluatorUtil.evaluateToValue(partial, a(2)));
        // When the TRUE case comes first it always matches, so the conditional collapses to the
        // constant "B" and the later case is discarded.
        assertEquals(ConstantValue.from("B"), new ConditionalEvaluator(List.of(otherwise, aIs1))
                .partiallyResolveValue(EmptyEvaluationContext.INSTANCE, EmptyEvaluationDependencyList.INSTANCE));
    }
}
