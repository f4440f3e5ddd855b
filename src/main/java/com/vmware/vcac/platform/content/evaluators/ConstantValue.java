/*
 * Wraps a single Literal as an evaluator whose result never depends on the evaluation context.
 * Resolution, partial resolution and transformation hand back either the stored literal or this
 * same instance. The static from methods build the matching Literal type from plain Java values
 * before wrapping it.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "constant")
public class ConstantValue extends Evaluator {
    private static final long serialVersionUID = 1L;

    /**
     * Marked as an element because the Evaluator base class turns off automatic JAXB binding;
     * without it the literal would not be serialized.
     */
    @XmlElement
    protected Literal value;

    @SuppressWarnings("unused")
    protected ConstantValue() {
    }

    /**
     * There is no null check, so a null literal is accepted and later resolves as a VALUE result
     * with a null value.
     */
    public ConstantValue(Literal value) {
        this.value = value;
    }

    public Literal getValue() {
        return value;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        // Constant values do not have dependencies
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        // The context is ignored, so this succeeds even with EmptyEvaluationContext.
        return new EvaluationResult(EvaluationResultType.VALUE, value);
    }

    @Override
    public Evaluator partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry) {
        // The value is already fully resolved, so nothing is registered in the dependency list and
        // the same instance is returned.
        return this;
    }

    @Override
    public boolean isConstant() {
        return true;
    }

    @Override
    public Literal getConstantValue() {
        return value;
    }

    @Override
    public ConstantValue transform(FieldPathTransformer transformation) {
        // No fields to transform
        return this;
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        // Hashes only the literal, matching equals, which compares only the literal.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ConstantValue)) {
            return false;
        }

        ConstantValue other = (ConstantValue) obj;
        Literal otherValue = other.getValue();

        return ObjectUtil.equalObjects(value, otherValue);
    }

    @Override
    public String toString() {
        return "ConstantValue{" + value + "}";
    }

    public static ConstantValue from(Literal value) {
        return new ConstantValue(value);
    }

    /**
     * Whole numbers widen to long before becoming an IntegerLiteral; for example, from(5) picks
     * this overload over the double one and yields an IntegerLiteral built from 5.
     */
    public static ConstantValue from(long value) {
        return from(new IntegerLiteral(value));
    }

    public static ConstantValue from(double value) {
        return from(new DecimalLiteral(value));
    }

    public static ConstantValue from(boolean value) {
        return from(BooleanLiteral.fromBoolean(value));
    }

    public static ConstantValue from(String value) {
        return from(new StringLiteral(value));
    }

    /**
     * Has its own name because the from(String) overload already takes a String; this method wraps
     * the string as a SecureStringLiteral instead.
     */
    public static ConstantValue fromSecure(String value) {
        return from(new SecureStringLiteral(value));
    }

    public static ConstantValue from(Date value) {
        return from(new DateTimeLiteral(value));
    }
}
