/*
 * Abstract base of every facet kind: the concrete subclass says which facet it is, and a single
 * optional evaluator gives its value. The transform method rebuilds a facet of the same runtime
 * class through FacetTypeRegistry's reflective constructor lookup, so each subclass needs a public
 * constructor taking an Evaluator. Equality, hashing and toString all combine the exact runtime
 * class with the value, so two facets of different kinds never compare equal, even with equal
 * values.
 */
package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * One facet of an element state: the kind of constraint is the subclass, and the evaluator gives
 * its value. The JAXB list, both Jackson subtype lists and the names in FacetTypeRegistry must stay
 * in step: a new subclass goes into all four, under the same type name.
 */
@XmlType(name = "constraint")
@XmlSeeAlso({
        MandatoryConstraint.class,
        VisibilityConstraint.class,
        ReadOnlyConstraint.class,
        FixedValueConstraint.class,
        DefaultValueBehavior.class,
        MinValueConstraint.class,
        InternalConstraint.class,
        IaasPropertyNameBehavior.class })
@XmlAccessorType(XmlAccessType.FIELD)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes(value = {
        @JsonSubTypes.Type(value = MandatoryConstraint.class, name = "mandatory"),
        @JsonSubTypes.Type(value = VisibilityConstraint.class, name = "visible"),
        @JsonSubTypes.Type(value = ReadOnlyConstraint.class, name = "readOnly"),
        @JsonSubTypes.Type(value = FixedValueConstraint.class, name = "valueFixed"),
        @JsonSubTypes.Type(value = DefaultValueBehavior.class, name = "defaultValue"),
        @JsonSubTypes.Type(value = MinValueConstraint.class, name = "minValue"),
        @JsonSubTypes.Type(value = InternalConstraint.class, name = "internal"),
        @JsonSubTypes.Type(value = IaasPropertyNameBehavior.class, name = "iaasPropertyName") })
@com.fasterxml.jackson.annotation.JsonSubTypes(value = {
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MandatoryConstraint.class, name = "mandatory"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = VisibilityConstraint.class, name = "visible"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ReadOnlyConstraint.class, name = "readOnly"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = FixedValueConstraint.class, name = "valueFixed"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = DefaultValueBehavior.class, name = "defaultValue"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MinValueConstraint.class, name = "minValue"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = InternalConstraint.class, name = "internal"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = IaasPropertyNameBehavior.class, name = "iaasPropertyName") })
public abstract class Constraint implements HasFieldDependencies, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * May be null; transform and visitDependencies accept a null value.
     */
    @XmlElement
    @JsonProperty
    @com.fasterxml.jackson.annotation.JsonProperty
    private Evaluator value;

    /**
     * For JAXB; this leaves value null.
     */
    protected Constraint() {
    }

    protected Constraint(Evaluator value) {
        this.value = value;
    }

    public Evaluator getValue() {
        return value;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        // A facet without a value registers no field dependencies.
        if (value != null) {
            value.visitDependencies(visitor);
        }
    }

    /**
     * Returns a new constraint of the same class with the transformed value.
     */
    @Override
    public Constraint transform(FieldPathTransformer transformation) {
        // The getClass call passes the runtime subclass, so a transformed MandatoryConstraint
        // stays a MandatoryConstraint. The registry finds the public Evaluator constructor by
        // reflection and throws IllegalStateException if the subclass lacks one, whether or not
        // the class is registered by name.
        return FacetTypeRegistry.newWithValue(getClass(),
                value == null ? null : value.transform(transformation));
    }

    /**
     * Constraints are equal when they are of the same class and their values are equal.
     */
    @Override
    public int hashCode() {
        // Mixing in the class hash keeps hashCode consistent with equals, which also compares
        // classes; a null value adds 0, leaving 31 times the class hash.
        return 31 * getClass().hashCode() + (value == null ? 0 : value.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class comparison, not instanceof, keeps equals symmetric between a facet class
        // and any subclass of it, and matches the class term in hashCode.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return ObjectUtil.equalObjects(value, ((Constraint) obj).value);
    }

    @Override
    public String toString() {
        // Prints the simple class name and the value, e.g. MandatoryConstraint{null} for a facet
        // without a value.
        return getClass().getSimpleName() + "{" + value + "}";
    }
}
