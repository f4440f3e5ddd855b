/*
 * Holds the five string attributes shared by object data types and sets them through fluent with*
 * methods, leaving build to subclasses such as ComplexDataTypeBuilder and
 * EntityReferenceDataTypeBuilder. Subclasses read the protected fields directly when they
 * construct their type.
 */
package com.vmware.vcac.platform.content.schema.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.schema.ObjectDataType;

public abstract class ObjectDataTypeBuilder<Type extends ObjectDataType, Parent> 
extends AbstractBuilder<Type, Parent> 
{
    protected String componentTypeId;
    protected String componentId;
    protected String classId;
    protected String typeFilter;
    protected String label;

    public ObjectDataTypeBuilder() {
        super();
    }

    public ObjectDataTypeBuilder(Parent parent) {
        super(parent);
    }

    /**
     * Self is inferred from the call site, so the result can be used as the subclass type without
     * a cast; the cast here is unchecked, so the caller's target type must match the actual
     * builder class or a ClassCastException occurs where the value is used.
     */
    public <Self extends ObjectDataTypeBuilder<Type, Parent>> Self withComponentTypeId(
            String componentTypeId) {
        this.componentTypeId = componentTypeId;
        return (Self) this;
    }

    public <Self extends ObjectDataTypeBuilder<Type, Parent>> Self withComponentId(
            String componentId) {
        this.componentId = componentId;
        return (Self) this;
    }

    public <Self extends ObjectDataTypeBuilder<Type, Parent>> Self withClassId(
            String classId) {
        this.classId = classId;
        return (Self) this;
    }

    public <Self extends ObjectDataTypeBuilder<Type, Parent>> Self withTypeFilter(
            String typeFilter) {
        this.typeFilter = typeFilter;
        return (Self) this;
    }

    public <Self extends ObjectDataTypeBuilder<Type, Parent>> Self withLabel(
            String label) {
        this.label = label;
        return (Self) this;
    }

    public <Self extends ObjectDataTypeBuilder<Type, Parent>> Self copyFrom(
            ObjectDataType source) {

        // Each attribute is copied even when null, overwriting whatever was set before.
        withComponentTypeId(source.getComponentTypeId());
        withComponentId(source.getComponentId());
        withClassId(source.getClassId());
        withTypeFilter(source.getTypeFilter());

        return withLabel(source.getLabel());
    }
}
