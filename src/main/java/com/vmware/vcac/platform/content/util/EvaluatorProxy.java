/*
 * Wraps an Evaluator so that JSON can give it either as a bare scalar or as an object with a value
 * property. Creators carry both the codehaus and the fasterxml Jackson annotations, so either
 * library maps input through the same factories. Each scalar factory wraps its input in the
 * matching literal and then in a ConstantValue. The object factory stores the evaluator as given.
 */
package com.vmware.vcac.platform.content.util;

import com.vmware.vcac.platform.content.evaluators.ConstantValue;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.StringLiteral;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

public class EvaluatorProxy {
    @JsonProperty
    @com.fasterxml.jackson.annotation.JsonProperty
    private Evaluator value;

    
    /**
     * Chained to the Evaluator constructor, so every literal passed here ends up held inside a
     * ConstantValue.
     */
    private EvaluatorProxy(final Literal constantValue) {
        this(new ConstantValue(constantValue));
    }

    private EvaluatorProxy(final Evaluator evaluator) {
        this.value = evaluator;
    }

    /**
     * Integral input is taken as a long and held in an IntegerLiteral.
     */
    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public static EvaluatorProxy fromInt(final long lVal) {
        return new EvaluatorProxy(new IntegerLiteral(lVal));
    }

    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public static EvaluatorProxy fromString(final String sVal) {
        return new EvaluatorProxy(new StringLiteral(sVal));
    }

    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public static EvaluatorProxy fromBoolean(final boolean bVal) {
        // Reuses the shared TRUE and FALSE literals rather than creating a new literal for each
        // value.
        return new EvaluatorProxy(bVal ? BooleanLiteral.TRUE : BooleanLiteral.FALSE);
    }

    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public static EvaluatorProxy fromDecimal(final double dVal) {
        return new EvaluatorProxy(new DecimalLiteral(dVal));
    }

    /**
     * Used for object input: the evaluator is read from the value property and kept without being
     * wrapped.
     */
    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public static EvaluatorProxy fromEvaluator(
            @JsonProperty("value") @com.fasterxml.jackson.annotation.JsonProperty("value") final Evaluator evaluator) {
        return new EvaluatorProxy(evaluator);
        
    }

    public Evaluator getValue() {
        return value;
    }

    /**
     * The setter allows the wrapped evaluator to be replaced after creation, which the private
     * constructors alone do not.
     */
    public void setValue(Evaluator value) {
        this.value = value;
    }
    
}
