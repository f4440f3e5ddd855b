/*
 * Fluent builder that collects component, class, entity id and label strings and passes them to a
 * new EntityReference when built, optionally tied to a parent builder.
 */
package com.vmware.vcac.platform.content.literals.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.literals.EntityReference;

public class EntityReferenceBuilder<Parent> extends AbstractBuilder<EntityReference, Parent> implements Builder<EntityReference, Parent> {
    private String componentId;
    private String classId;
    private String id;
    private String label;

    public EntityReferenceBuilder() {
        // Default constructor
    }

    public EntityReferenceBuilder(Parent parent) {
        super(parent);
    }

    public EntityReferenceBuilder<Parent> withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public EntityReferenceBuilder<Parent> withClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public EntityReferenceBuilder<Parent> withId(String id) {
        this.id = id;
        return this;
    }

    public EntityReferenceBuilder<Parent> withLabel(String label) {
        this.label = label;
        return this;
    }

    @Override
    public EntityReference build() {
        // Fields are passed as they stand, so any value whose setter was never called is null;
        // build reads the current state and makes a new reference on each call.
        return new EntityReference(componentId, classId, id, label);
    }
}
