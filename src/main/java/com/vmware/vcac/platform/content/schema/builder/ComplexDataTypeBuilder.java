/*
 * Builds a ComplexDataType from the object data type attributes held by ObjectDataTypeBuilder plus
 * a Schema. The inherited with* setters are overridden only to narrow their return type, so a
 * fluent chain keeps the ComplexDataTypeBuilder type and can still reach withSchema; copyFrom
 * fills every attribute from an existing type.
 */
package com.vmware.vcac.platform.content.schema.builder;

import com.vmware.vcac.platform.content.schema.ComplexDataType;
import com.vmware.vcac.platform.content.schema.Schema;

public class ComplexDataTypeBuilder<Parent> extends ObjectDataTypeBuilder<ComplexDataType, Parent> {

    private Schema schema;

    public ComplexDataTypeBuilder() {
    }

    public ComplexDataTypeBuilder(Parent parent) {
        super(parent);
    }

    @Override
    public ComplexDataType build() {
        // Any attribute that was never set reaches the constructor as null, the schema included.
        return new ComplexDataType(componentTypeId, componentId, classId, typeFilter, label, schema);
    }

    @Override
    public ComplexDataTypeBuilder<Parent> withComponentTypeId(String componentTypeId) {
        return super.withComponentTypeId(componentTypeId);
    }

    @Override
    public ComplexDataTypeBuilder<Parent> withComponentId(String componentId) {
        return super.withComponentId(componentId);
    }

    @Override
    public ComplexDataTypeBuilder<Parent> withClassId(String classId) {
        return super.withClassId(classId);
    }

    @Override
    public ComplexDataTypeBuilder<Parent> withTypeFilter(String typeFilter) {
        return super.withTypeFilter(typeFilter);
    }

    @Override
    public ComplexDataTypeBuilder<Parent> withLabel(String label) {
        return super.withLabel(label);
    }

    public ComplexDataTypeBuilder<Parent> withSchema(Schema schema) {
        this.schema = schema;
        return this;
    }

    public ComplexDataTypeBuilder<Parent> copyFrom(ComplexDataType source) {

        super.copyFrom(source);

        // The base attributes are copied first; the schema is set last, and its builder return
        // ends the chain.
        return withSchema(source.getSchema());
    }

    public static ComplexDataTypeBuilder<?> create() {
        return new ComplexDataTypeBuilder<Object>();
    }

}
