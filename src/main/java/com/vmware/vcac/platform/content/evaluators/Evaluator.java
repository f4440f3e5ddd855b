/*
 * Abstract base for every evaluator and clause kind that produces a value from an
 * EvaluationContext. It resolves either fully through resolveValue or partially through
 * partiallyResolveValue, which takes a dependency list and returns an Evaluator. Subclasses also
 * report whether they are constant, rewrite their field paths through transform, and dispatch to
 * typed visitors through accept. The class annotations let JAXB and both Jackson generations read
 * and write the whole hierarchy polymorphically, and static creators turn bare JSON primitives
 * into ConstantValue instances.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.criteria.AndClause;
import com.vmware.vcac.platform.content.criteria.ConstantClause;
import com.vmware.vcac.platform.content.criteria.Expression;
import com.vmware.vcac.platform.content.criteria.NotClause;
import com.vmware.vcac.platform.content.criteria.OrClause;
import com.vmware.vcac.platform.content.criteria.WrapperClause;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.StringLiteral;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * The subtype table is declared twice, once for the org.codehaus Jackson 1 annotations and once
 * for the com.fasterxml Jackson 2 annotations, and both write the subtype name into a "type"
 * property. A new subtype must be added to both tables, with the same name, and to XmlSeeAlso;
 * otherwise the serializer it is missing from will not recognise it. Because isConstant and
 * getConstantValue look like bean getters, the constant and constantValue properties are ignored
 * in both directions.
 */
@XmlType(name = "evaluator")
@XmlSeeAlso({
        // XmlSeeAlso registers these subclasses with the JAXB context so that a field of type
        // Evaluator can hold any of them. XmlAccessType.NONE is inherited by subclasses, so each
        // one must annotate the members it wants bound.
        ConditionalEvaluator.class,
        AndClause.class,
        OrClause.class,
        NotClause.class,
        ConstantClause.class,
        WrapperClause.class,
        Expression.class,
        ConstantValue.class,
        CallbackEvaluator.class,
        ExternalValue.class,
        FieldReference.class,
        CoalesceEvaluator.class,
        MaximumValueEvaluator.class,
        MinimumValueEvaluator.class,
        UnspecifiedEvaluator.class,
        ComplexEvaluator.class,
        MultipleEvaluator.class })
@XmlAccessorType(XmlAccessType.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes(value = {
        @JsonSubTypes.Type(value = ConditionalEvaluator.class, name = "conditional"),
        @JsonSubTypes.Type(value = AndClause.class, name = "and"),
        @JsonSubTypes.Type(value = OrClause.class, name = "or"),
        @JsonSubTypes.Type(value = NotClause.class, name = "not"),
        @JsonSubTypes.Type(value = ConstantClause.class, name = "constantClause"),
        @JsonSubTypes.Type(value = WrapperClause.class, name = "wrapper"),
        @JsonSubTypes.Type(value = Expression.class, name = "expression"),
        @JsonSubTypes.Type(value = ConstantValue.class, name = "constant"),
        @JsonSubTypes.Type(value = CallbackEvaluator.class, name = "callback"),
        @JsonSubTypes.Type(value = ExternalValue.class, name = "externalValue"),
        @JsonSubTypes.Type(value = FieldReference.class, name = "path"),
        @JsonSubTypes.Type(value = CoalesceEvaluator.class, name = "coalesce"),
        @JsonSubTypes.Type(value = MaximumValueEvaluator.class, name = "maxValue"),
        @JsonSubTypes.Type(value = MinimumValueEvaluator.class, name = "minValue"),
        @JsonSubTypes.Type(value = UnspecifiedEvaluator.class, name = "unspecified"),
        @JsonSubTypes.Type(value = ComplexEvaluator.class, name = "complex"),
        @JsonSubTypes.Type(value = MultipleEvaluator.class, name = "multiple") })
@com.fasterxml.jackson.annotation.JsonSubTypes(value = {
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ConditionalEvaluator.class, name = "conditional"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = AndClause.class, name = "and"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = OrClause.class, name = "or"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = NotClause.class, name = "not"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ConstantClause.class, name = "constantClause"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = WrapperClause.class, name = "wrapper"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = Expression.class, name = "expression"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ConstantValue.class, name = "constant"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = CallbackEvaluator.class, name = "callback"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ExternalValue.class, name = "externalValue"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = FieldReference.class, name = "path"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = CoalesceEvaluator.class, name = "coalesce"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MaximumValueEvaluator.class, name = "maxValue"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MinimumValueEvaluator.class, name = "minValue"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = UnspecifiedEvaluator.class, name = "unspecified"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ComplexEvaluator.class, name = "complex"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MultipleEvaluator.class, name = "multiple") })
@JsonIgnoreProperties({ "constant", "constantValue" })
@com.fasterxml.jackson.annotation.JsonIgnoreProperties({ "constant", "constantValue" })
public abstract class Evaluator implements HasFieldDependencies, Serializable {
    private static final long serialVersionUID = 1L;

    // Performs full resolution: the result type says whether a value was produced or a callback or
    // unspecified outcome was reached.
    public abstract EvaluationResult resolveValue(EvaluationContext context);

    // ConstantValue shows the fully resolved case, returning itself and adding no dependencies.
    public abstract Evaluator partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry);

    public abstract boolean isConstant();

    // Meaningful together with isConstant; EvaluatorUtil.getConstantBooleanValue asserts
    // isConstant before reading it.
    public abstract Literal getConstantValue();

    @Override
    public abstract Evaluator transform(FieldPathTransformer transformation);

    // Uses double dispatch; ConstantValue, for example, passes itself to visitor.visit and returns
    // the visitor's result.
    public abstract <T> T accept(EvaluatorVisitor<T> visitor);

    /*
     * Factory methods that let plain JSON primitives be deserialized as
     * constant evaluators.
     */

    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public static Evaluator fromInt(long lVal) {
        // A bare JSON whole number becomes an IntegerLiteral constant.
        return new ConstantValue(new IntegerLiteral(lVal));
    }

    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public static Evaluator fromString(String sVal) {
        // A bare JSON string becomes a StringLiteral constant, never a SecureStringLiteral.
        return new ConstantValue(new StringLiteral(sVal));
    }

    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public static Evaluator fromBoolean(boolean bVal) {
        // Uses the shared BooleanLiteral constants instead of creating new literals.
        return new ConstantValue(bVal ? BooleanLiteral.TRUE : BooleanLiteral.FALSE);
    }

    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public static Evaluator fromDecimal(double dVal) {
        // A bare JSON fractional number becomes a DecimalLiteral constant.
        return new ConstantValue(new DecimalLiteral(dVal));
    }

}
