/*
 * Resolves each kind of evaluator against several evaluation contexts: entity data held in a map,
 * a data provider read through a field prefix, and a literal decoded from JSON. Results are read
 * through EvaluatorUtil as literals, text or plain values, and the checks also cover callbacks and
 * unknown fields.
 */
package com.vmware.vcac.platform.content.evaluators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.vcac.platform.content.criteria.ConstantClause;
import com.vmware.vcac.platform.content.criteria.WrapperClause;
import com.vmware.vcac.platform.content.data.DynamicValueContext;
import com.vmware.vcac.platform.content.data.provider.MapDataProvider;
import com.vmware.vcac.platform.content.exceptions.EvaluationException;
import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.params.ParameterMappingCollection;
import com.vmware.vcac.platform.content.schema.DataTypeId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class EvaluatorResolutionTest {
    private static final IntegerLiteral THREE = new IntegerLiteral(3L);
    private static final IntegerLiteral SEVEN = new IntegerLiteral(7L);

    @Test
    void resolvesEachEvaluatorAgainstEntityData() {
        EvaluationContext context = new EntityDataEvaluationContext(
                Map.<String, Literal> of("a", THREE, "b", SEVEN, "s", new StringLiteral("x")));
        FieldReference a = new FieldReference("a");
        FieldReference b = new FieldReference("b");

        // With a=3, b=7 and s=x, coalesce skips the unspecified evaluator and takes s, and min and
        // max give 3 and 7 whatever the argument order. The conditional's only case is false, so
        // it falls back to b, and the complex and multiple evaluators resolve their parts into a
        // complex literal and an integer list.
        Map<String, Evaluator> evaluators = Map.of(
                "coalesce", new CoalesceEvaluator(UnspecifiedEvaluator.INSTANCE, new FieldReference("s"), b),
                "min", new MinimumValueEvaluator(b, a),
                "max", new MaximumValueEvaluator(a, b),
                "conditional", new ConditionalEvaluator(List.of(new ConditionalEvaluatorCase(ConstantClause.FALSE, a)), b),
                "complex", new ComplexEvaluator("vm", Map.of("cpu", a)),
                "multiple", new MultipleEvaluator(a, b));

        assertEquals(new LiteralMap(Map.of(
                "coalesce", new StringLiteral("x"),
                "min", THREE,
                "max", SEVEN,
                "conditional", SEVEN,
                "complex", new ComplexLiteral(null, null, "vm", null, Map.of("cpu", THREE)),
                "multiple", new MultipleLiteral(List.of(THREE, SEVEN), DataTypeId.INTEGER))),
                EvaluatorUtil.evaluateToLiterals(evaluators, context));

        // An external value needs data from outside the context, so resolveValue returns CALLBACK
        // rather than a value, and asking for a literal from the callback evaluator throws
        // EvaluationException.
        ExternalValue external = new ExternalValue(new DynamicValueContext("sizes", ParameterMappingCollection.EMPTY));
        assertEquals(EvaluationResult.CALLBACK, external.resolveValue(context));
        assertThrows(EvaluationException.class, () -> EvaluatorUtil.evaluateToLiteral(CallbackEvaluator.INSTANCE, context));
        assertThrows(UnknownFieldException.class, () -> new FieldReference("missing").resolveValue(context));
    }

    @Test
    void givesNullTextForAFieldWhoseValueIsNull() {
        // Map.of rejects null values, so the null entries are added to HashMap copies.
        Map<String, Literal> data = new HashMap<>(Map.of("a", THREE));
        data.put("note", null);
        Map<String, String> expected = new HashMap<>(Map.of("a", "3"));
        expected.put("note", null);

        // A present field whose value is null comes out as null text, while a=3 becomes the string
        // 3.
        assertEquals(expected, EvaluatorUtil.evaluateToStrings(
                Map.of("a", new FieldReference("a"), "note", new FieldReference("note")), new EntityDataEvaluationContext(data)));
    }

    @Test
    void readsFieldsThroughADataProviderUnderAPrefix() {
        EvaluationContext context = new EvaluationContextWithDataProvider(
                new MapDataProvider(Map.<String, Literal> of("vm.cpu", THREE)), "tenant");
        EvaluationContext vm = new PrefixedEvaluationContext("vm.", context);

        // The prefixed context adds vm. to field paths, so cpu reads vm.cpu from the provider,
        // giving 3 as a Long.
        assertEquals(3L, EvaluatorUtil.evaluateToValue(new FieldReference("cpu"), vm, Long.class));
        // disk, read as vm.disk, is absent, so the context reports that it cannot evaluate it and
        // resolving the reference throws.
        assertFalse(vm.canEvaluateFieldPath("disk"));
        assertThrows(UnknownFieldException.class, () -> new FieldReference("disk").resolveValue(vm));
    }

    @Test
    void takesAConditionalCaseWhoseTrueWasReadFromTheWire() throws Exception {
        // Decodes a boolean literal from JSON through Literal's type property. The conditional
        // must treat that literal as true and pick yes over the default no.
        Literal wireTrue = new ObjectMapper().readValue("{\"type\":\"boolean\",\"value\":true}", Literal.class);
        ConditionalEvaluator evaluator = new ConditionalEvaluator(List.of(new ConditionalEvaluatorCase(
                new WrapperClause(new FieldReference("on")), ConstantValue.from("yes"))), ConstantValue.from("no"));

        assertEquals("yes", EvaluatorUtil.evaluateToValue(evaluator, new EntityDataEvaluationContext(Map.of("on", wireTrue))));
    }
}
