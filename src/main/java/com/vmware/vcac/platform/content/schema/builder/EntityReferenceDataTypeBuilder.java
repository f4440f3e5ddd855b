/*
 * Builds an EntityReferenceDataType from the five attributes held by ObjectDataTypeBuilder, adding
 * no state of its own.
 */
package com.vmware.vcac.platform.content.schema.builder;

import com.vmware.vcac.platform.content.schema.EntityReferenceDataType;

public class EntityReferenceDataTypeBuilder<Parent> 
extends ObjectDataTypeBuilder<EntityReferenceDataType, Parent> 
{
    public EntityReferenceDataTypeBuilder() {
    }

    public EntityReferenceDataTypeBuilder(Parent parent) {
        super(parent);
    }

    @Override
    public EntityReferenceDataType build() {
        // Unset attributes reach the constructor as null.
        return new EntityReferenceDataType(componentTypeId, componentId, classId, typeFilter, label);
    }

    /**
     * Supplies a builder with no parent, typed with Object.
     */
    public static EntityReferenceDataTypeBuilder<?> create() {
        return new EntityReferenceDataTypeBuilder<Object>();
    }
}
