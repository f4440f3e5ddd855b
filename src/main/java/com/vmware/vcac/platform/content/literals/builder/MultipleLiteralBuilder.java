package com.vmware.vcac.platform.content.literals.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.common.builders.BuilderUtil;
import com.vmware.vcac.platform.content.common.builders.PrebuiltBuilder;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.util.Assert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A builder for literals that contain a list of values.
 */
public class MultipleLiteralBuilder<Parent> extends AbstractBuilder<MultipleLiteral, Parent> {
    private DataTypeId typeId;
    /**
     * Holds builders, not literals, and builds them only in build(). Sub-builders can therefore
     * still be filled in after they were added.
     */
    private List<Builder<? extends Literal, ?>> values = new ArrayList<>();

    public MultipleLiteralBuilder(DataTypeId typeId) {
        Assert.notNull(typeId, "Type id was null");
        this.typeId = typeId;
    }

    public MultipleLiteralBuilder(DataTypeId typeId, Parent parent) {
        super(parent);
        Assert.notNull(typeId, "Type id was null");
        this.typeId = typeId;
    }

    /**
     * Adds a value to the list.
     * It needs to be of the same type (as set by the constructor) as the list.
     */
    public MultipleLiteralBuilder<Parent> addValue(Literal value) {
        // Every element must be non-null and of exactly the list's type.
        Assert.notNull(value, "This list cannot contain nulls");
        Assert.equals(typeId, value.getTypeId(), "This can only contain one type of value. Expected: " + typeId + "; Actual: " + value);
        return addValue(new PrebuiltBuilder<>(value));
    }

    /**
     * Adds a value builder to the list.
     */
    public MultipleLiteralBuilder<Parent> addValue(Builder<? extends Literal, ?> value) {
        // Only null is checked here. Builders are not type-checked, unlike addValue(Literal).
        Assert.notNull(value, "This list cannot contain nulls");
        values.add(value);
        return this;
    }

    /**
     * Adds an arbitrary string to the list.
     */
    public MultipleLiteralBuilder<Parent> addValue(String value) {
        if (value == null) {
            // The cast picks addValue(Literal), whose assertion fails, so null input raises an
            // error instead of being skipped.
            return addValue((Literal) null);
        }

        return addValue(new StringLiteral(value));
    }

    /**
     * Adds an arbitrary protected string to the list.
     */
    public MultipleLiteralBuilder<Parent> addSecureValue(String value) {
        if (value == null) {
            return addValue((Literal) null);
        }

        return addValue(new SecureStringLiteral(value));
    }

    /**
     * Adds an arbitrary boolean to the list.
     */
    public MultipleLiteralBuilder<Parent> addValue(Boolean value) {
        if (value == null) {
            return addValue((Literal) null);
        }

        return addValue(BooleanLiteral.fromBoolean(value));
    }

    /**
     * Adds a date to the list.
     */
    public MultipleLiteralBuilder<Parent> addValue(Date value) {
        if (value == null) {
            return addValue((Literal) null);
        }

        return addValue(new DateTimeLiteral(value));
    }

    /**
     * Adds an arbitrary integral value to the list.
     */
    public MultipleLiteralBuilder<Parent> addValue(Long value) {
        if (value == null) {
            return addValue((Literal) null);
        }

        return addValue(new IntegerLiteral(value));
    }

    /**
     * Adds an arbitrary floating point number to the list.
     */
    public MultipleLiteralBuilder<Parent> addValue(Double value) {
        if (value == null) {
            return addValue((Literal) null);
        }

        return addValue(new DecimalLiteral(value));
    }

    /**
     * Adds an entity reference value to the list.
     */
    public MultipleLiteralBuilder<Parent> addEntityReferenceValue(String entityClass, String entityId) {
        return addValue(new EntityReference(entityClass, entityId));
    }

    /**
     * Prepares and adds a builder for an entity reference to the list.
     */
    public EntityReferenceBuilder<MultipleLiteralBuilder<Parent>> addEntityReference() {
        EntityReferenceBuilder<MultipleLiteralBuilder<Parent>> subBuilder = new EntityReferenceBuilder<>(this);
        // Added before it is configured. That is harmless because building is deferred to build().
        addValue(subBuilder);
        return subBuilder;
    }

    /**
     * Prepares and adds a more complex object to the list.
     */
    public ComplexLiteralBuilder<MultipleLiteralBuilder<Parent>> addComplexValue() {
        ComplexLiteralBuilder<MultipleLiteralBuilder<Parent>> subBuilder = new ComplexLiteralBuilder<>(this);
        addValue(subBuilder);
        return subBuilder;
    }

    /**
     * Prepares and adds a generic builder for literal values.
     */
    public LiteralBuilderFactory<MultipleLiteralBuilder<Parent>> addValue() {
        LiteralBuilderFactory<MultipleLiteralBuilder<Parent>> subBuilder = new LiteralBuilderFactory<>(this);
        // Whatever this factory produces bypasses the null and type checks of addValue(Literal).
        addValue(subBuilder);
        return subBuilder;
    }

    public MultipleLiteralBuilder<Parent> copyFrom(MultipleLiteralBuilder<Parent> other) {
        Assert.notNull(other, "The builder to copy from was null");
        Assert.equals(typeId, other.typeId, "The type ids of the builders do not match");
        // Shares the other builder's builder instances rather than copying them, so the same
        // sub-builders appear in both lists.
        values.addAll(other.values);
        return this;
    }

    public MultipleLiteralBuilder<Parent> copyFrom(Collection<? extends Literal> values) {
        Assert.notNull(values, "Values was null");
        // Each element goes through addValue(Literal). A null or mistyped element fails midway,
        // and earlier elements stay added.
        for (Literal value : values) {
            addValue(value);
        }

        return this;
    }

    public MultipleLiteralBuilder<Parent> copyFrom(MultipleLiteral other) {
        Assert.notNull(other, "The lieral to copy from was null");
        Assert.equals(typeId, other.getTypeId(), "The type ids of the builders do not match");
        // Each element is still checked individually on top of the list-level type check.
        return copyFrom(other.getValue());
    }

    @Override
    public MultipleLiteral build() {
        // Values are built in insertion order.
        return new MultipleLiteral(BuilderUtil.buildAllAsList(values), typeId);
    }
}
