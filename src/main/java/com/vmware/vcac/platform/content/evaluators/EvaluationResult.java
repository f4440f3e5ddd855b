/*
 * Immutable outcome of resolving an evaluator: a result type plus an optional literal. The shared
 * CALLBACK and UNSPECIFIED constants carry a null literal, while TRUE, FALSE and value() produce
 * VALUE results.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

public class EvaluationResult {
    /**
     * Both are VALUE results wrapping the boolean literal constants.
     */
    public static final EvaluationResult TRUE = new EvaluationResult(BooleanLiteral.TRUE);
    public static final EvaluationResult FALSE = new EvaluationResult(BooleanLiteral.FALSE);

    public static final EvaluationResult CALLBACK = new EvaluationResult(EvaluationResultType.CALLBACK);
    public static final EvaluationResult UNSPECIFIED = new EvaluationResult(EvaluationResultType.UNSPECIFIED);

    /**
     * Returns the shared instance. value() instead creates a new result on each call, so callers
     * must compare results with equals rather than ==.
     */
    public static final EvaluationResult callback() {
        return CALLBACK;
    }

    public static final EvaluationResult unspecified() {
        return UNSPECIFIED;
    }

    public static final EvaluationResult value(Literal value) {
        return new EvaluationResult(value);
    }

    private final EvaluationResultType type;
    private final Literal value;

    public EvaluationResult(EvaluationResultType type) {
        this(type, null);
    }

    public EvaluationResult(Literal value) {
        this(EvaluationResultType.VALUE, value);
    }

    public EvaluationResult(EvaluationResultType type, Literal value) {
        // The type is required; the literal may be null.
        Assert.notNull(type, "Evaluation result type was null.");

        this.type = type;
        this.value = value;
    }

    public EvaluationResultType getType() {
        return type;
    }

    public Literal getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EvaluationResult)) {
            return false;
        }

        EvaluationResult other = (EvaluationResult) obj;
        return other.type == type && ObjectUtil.equalObjects(value, other.value);
    }

    @Override
    public int hashCode() {
        // Example: with a null value and a type hash of h, the result is 31 * (31 * 17 + h) =
        // 16337 + 31h.
        int result = 17;
        result = 31 * result + type.hashCode();
        result = 31 * result + (value == null ? 0 : value.hashCode());
        return result;
    }

}
