/*
 * Fluent builder that gathers the four identifying strings of a complex literal and a nested map
 * of named literal values, then constructs a ComplexLiteral from them. The identifiers can be set
 * one by one or copied together from an ObjectDefinitionReference. The values go through a single
 * lazily created ValuesBuilder whose parent is this builder. Identifiers that were never set reach
 * the ComplexLiteral as null.
 */
package com.vmware.vcac.platform.content.literals.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.BuilderUtil;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.schema.ObjectDefinitionReference;

import java.util.Collections;
import java.util.Map;

/**
 * A builder for objects which contain structured data that does not fit into
 * other literal types.
 */
public class ComplexLiteralBuilder<Parent> extends AbstractBuilder<ComplexLiteral, Parent> {
    private String componentTypeId;
    private String componentId;
    private String classId;
    private String typeFilter;
    /**
     * Stays null until withValues is first called; build then falls back to an empty map.
     */
    private ValuesBuilder<ComplexLiteralBuilder<Parent>> values;

    public ComplexLiteralBuilder() {
        // Default constructor
    }

    public ComplexLiteralBuilder(Parent parent) {
        super(parent);
    }

    public ComplexLiteralBuilder<Parent> withDefinition(ObjectDefinitionReference definition) {
        // Copies all four identifiers, overwriting any set before; a null definition throws
        // NullPointerException on the first getter.
        return withComponentTypeId(definition.getComponentTypeId())
                .withComponentId(definition.getComponentId())
                .withClassId(definition.getClassId())
                .withTypeFilter(definition.getTypeFilter());
    }

    public ComplexLiteralBuilder<Parent> withComponentTypeId(String componentTypeId) {
        this.componentTypeId = componentTypeId;
        return this;
    }

    public ComplexLiteralBuilder<Parent> withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public ComplexLiteralBuilder<Parent> withClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public ComplexLiteralBuilder<Parent> withTypeFilter(String typeFilter) {
        this.typeFilter = typeFilter;
        return this;
    }

    public ValuesBuilder<ComplexLiteralBuilder<Parent>> withValues() {
        // Created once and returned on every later call, so separate withValues calls all work on
        // the same ValuesBuilder.
        if (values == null) {
            values = new ValuesBuilder<>(this);
        }

        return values;
    }

    /**
     * Copies the provided values into the builder.
     * @param values Map of names and associated literals to be added.
     */
    public ComplexLiteralBuilder<Parent> withValues(Map<String, Literal> values) {
        // The copy goes into the shared ValuesBuilder, and done() yields a ComplexLiteralBuilder
        // so the chain can continue.
        return withValues().copyFrom(values).done();
    }

    /**
     * Copies the provided values into the builder.
     * @param values Map of names and associated literals to be added.
     */
    public ComplexLiteralBuilder<Parent> withValues(LiteralMap values) {
        return withValues().copyFrom(values).done();
    }

    @Override
    public ComplexLiteral build() {
        return new ComplexLiteral(
                componentTypeId,
                componentId,
                classId,
                typeFilter,
                BuilderUtil.buildOrDefault(values, Collections.<String, Literal>emptyMap()));
    }
}
