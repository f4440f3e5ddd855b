/*
 * Static helpers that resolve evaluators into literals, plain values or strings, and read constant
 * booleans. Every evaluation funnels through evaluateToLiteral, which rejects any result whose
 * type is not VALUE, so callback or unspecified outcomes surface as EvaluationException.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.exceptions.EvaluationException;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.reflection.GwtCompatibleReflectionUtil;

import java.util.HashMap;
import java.util.Map;

public class EvaluatorUtil {
    /**
     * These checks go by concrete class only; they do not resolve the evaluator.
     */
    public static boolean isUnspecified(Evaluator evaluator) {
        return (evaluator instanceof UnspecifiedEvaluator);
    }

    public static boolean isCallback(Evaluator evaluator) {
        return (evaluator instanceof CallbackEvaluator);
    }

    public static boolean getConstantBooleanValue(Evaluator evaluator) {
        Assert.notNull(evaluator, "Evaluator was null");
        Assert.isTrue(evaluator.isConstant(), "The supplied evaluator is not a constant: " + evaluator);

        try {
            BooleanLiteral literal = (BooleanLiteral) evaluator.getConstantValue();
            // A constant holding a null literal counts as false. A non-boolean literal fails the
            // cast and is reported as IllegalArgumentException.
            return literal != null && literal.getValue();
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("The supplied evaluator is not a boolean literal: " + evaluator, e);
        }
    }

    public static LiteralMap evaluateToLiterals(Map<String, Evaluator> evaluators, EvaluationContext context) {
        Assert.notNull(evaluators, "Evaluators was null");

        // Every entry is evaluated in map iteration order, and a null evaluator reaches
        // evaluateToLiteral's null check.
        LiteralMap result = new LiteralMap(evaluators.size());
        for (Map.Entry<String, Evaluator> entry : evaluators.entrySet()) {
            Literal value = evaluateToLiteral(entry.getValue(), context);
            result.put(entry.getKey(), value);
        }

        return result;
    }

    public static Map<String, String> evaluateToStrings(Map<String, Evaluator> evaluators, EvaluationContext context) {
        Assert.notNull(evaluators, "Evaluators was null");

        Map<String, String> result = new HashMap<String, String>(evaluators.size());
        for (Map.Entry<String, Evaluator> entry : evaluators.entrySet()) {
            // Unlike evaluateToLiterals, this skips null evaluators, so their keys are absent from
            // the result, while a null value is stored as a null string.
            if (entry.getValue() != null) {
                Object value = evaluateToValue(entry.getValue(), context);
                result.put(entry.getKey(), value == null ? null : value.toString());
            }
        }

        return result;
    }

    public static Literal evaluateToLiteral(Evaluator evaluator, EvaluationContext context) {
        Assert.notNull(evaluator, "Evaluator was null");

        EvaluationResult result = evaluator.resolveValue(context);

        // Both CALLBACK and UNSPECIFIED results end up here. A VALUE result with a null literal
        // passes and is returned as null.
        if (result.getType() != EvaluationResultType.VALUE) {
            throw new EvaluationException("Invalid evaluatiuon result for evaluator " + evaluator
                    + "; expected VALUE, actual " + result.getType());
        }

        return result.getValue();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Literal> T evaluateToLiteral(Evaluator evaluator, EvaluationContext context,
            Class<T> literalClass) {
        Literal result = evaluateToLiteral(evaluator, context);

        // The (T) cast is unchecked because of erasure; literalClass is used only by
        // GwtCompatibleReflectionUtil.cast.
        return (T) GwtCompatibleReflectionUtil.cast(result, literalClass);
    }

    public static Object evaluateToValue(Evaluator evaluator, EvaluationContext context) {
        Literal result = evaluateToLiteral(evaluator, context);

        // A null literal maps to null; otherwise the literal's getValue result is returned.
        return result == null ? null : result.getValue();
    }

    @SuppressWarnings("unchecked")
    public static <T> T evaluateToValue(Evaluator evaluator, EvaluationContext context, Class<T> valueClass) {
        Object result = evaluateToValue(evaluator, context);

        return (T) GwtCompatibleReflectionUtil.cast(result, valueClass);
    }
}
