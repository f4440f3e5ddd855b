package com.vmware.vcac.platform.content.literals.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilderFactory;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.DataTypeId;

import java.util.Date;

/**
 * A factory class for building values.
 */
public class LiteralBuilderFactory<Parent> extends AbstractBuilderFactory<Literal, Parent> {
    public LiteralBuilderFactory() {
        // Default constructor
    }

    public LiteralBuilderFactory(Parent parent) {
        super(parent);
    }

    /**
     * Sets a raw literal as the result of this builder.
     */
    public Builder<Literal, Parent> from(Literal literal) {
        // The given literal, null included, becomes the result as is.
        return setPrebuilt(literal);
    }

    /**
     * Sets a null literal as the result of this builder.
     */
    public Builder<Literal, Parent> fromNull() {
        // Null is a legal result here, unlike MultipleLiteralBuilder.addValue(Literal), which
        // asserts non-null.
        return setPrebuilt(null);
    }

    /**
     * Builds a literal from an arbitrary string value.
     */
    public Builder<Literal, Parent> from(String literal) {
        // Each typed overload maps null input to fromNull instead of wrapping a null value.
        if (literal == null) {
            return fromNull();
        }

        return from(new StringLiteral(literal));
    }

    /**
     * Builds a secure string literal from an arbitrary string value.
     */
    public Builder<Literal, Parent> fromSecure(String literal) {
        if (literal == null) {
            return fromNull();
        }

        return from(new SecureStringLiteral(literal));
    }

    /**
     * Builds a literal from an arbitrary boolean value.
     */
    public Builder<Literal, Parent> from(Boolean literal) {
        if (literal == null) {
            return fromNull();
        }

        return from(BooleanLiteral.fromBoolean(literal));
    }

    /**
     * Builds a literal from an arbitrary date.
     */
    public Builder<Literal, Parent> from(Date literal) {
        if (literal == null) {
            return fromNull();
        }

        return from(new DateTimeLiteral(literal));
    }

    /**
     * Builds a literal from an arbitrary integral value.
     */
    public Builder<Literal, Parent> from(Long literal) {
        if (literal == null) {
            return fromNull();
        }

        return from(new IntegerLiteral(literal));
    }

    /**
     * Builds a literal from an arbitrary floating point value.
     */
    public Builder<Literal, Parent> from(Double literal) {
        if (literal == null) {
            return fromNull();
        }

        return from(new DecimalLiteral(literal));
    }

    /**
     * Prepares a builder for an entity reference.
     */
    public EntityReferenceBuilder<Parent> entityReference() {
        // The sub-builder gets this factory's parent, not the factory, so it reports back to the
        // same parent the factory would.
        return setBuilder(new EntityReferenceBuilder<Parent>(getParent()));
    }

    /**
     * Prepares a builder for more complex objects.
     */
    public ComplexLiteralBuilder<Parent> complex() {
        return setBuilder(new ComplexLiteralBuilder<Parent>(getParent()));
    }

    /**
     * Prepares a builder for a list.
     */
    public MultipleLiteralBuilder<Parent> list(DataTypeId typeId) {
        // typeId must be non-null; the MultipleLiteralBuilder constructor asserts it.
        return setBuilder(new MultipleLiteralBuilder<Parent>(typeId, getParent()));
    }
}
