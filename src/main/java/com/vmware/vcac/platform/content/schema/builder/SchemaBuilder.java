/*
 * Builds a Schema from an ordered list of FieldBuilders that can be filled from existing
 * definitions or created empty, then looked up or removed by id before build. The builder has no
 * parent, as its Parent type is Void.
 */
package com.vmware.vcac.platform.content.schema.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.Schema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SchemaBuilder 
extends AbstractBuilder<Schema, Void> 
{
    private final List<FieldBuilder> fields = new ArrayList<FieldBuilder>();

    public SchemaBuilder addFields(Iterable<? extends FieldDefinition> fields) 
    {
        // A null input is ignored and leaves the builder unchanged.
        if (fields == null)
            return this;

        for (FieldDefinition field : fields) {
            addField(field);
        }

        return this;
    }

    public SchemaBuilder addFields(Schema schema) 
    {
        if (schema == null)
            return this;

        return addFields(schema.getFields());
    }

    public FieldBuilder addField() 
    {
        // Passes this as the parent, unlike FieldColumnsBuilder.addField, and keeps the builder in
        // the list so later changes to it are built.
        FieldBuilder field = new FieldBuilder(this);
        fields.add(field);
        return field;
    }

    public FieldBuilder addField(FieldDefinition def) 
    {
        // A Field goes through the Field overload, which also copies its columns, as in
        // FieldColumnsBuilder.addField.
        FieldBuilder field = addField();
        return (def instanceof Field) ? field.copyFrom((Field) def) : field.copyFrom(def);
    }

    public SchemaBuilder removeField(String fieldId) 
    {
        // Only the first builder whose id equals fieldId is removed; duplicates further on stay,
        // and an unknown id leaves the list unchanged.
        Iterator<FieldBuilder> iterator = this.fields.iterator();

        while (iterator.hasNext()) {
            FieldBuilder existingField = iterator.next();

            if (existingField.getId().equals(fieldId)) {
                iterator.remove();
                return this;
            }
        }

        return this;
    }

    public boolean containsField(String fieldId) 
    {
        return (getField(fieldId) != null);
    }

    /**
     * Linear search that returns the first match in insertion order, or null when none matches.
     */
    public FieldBuilder getField(String fieldId) 
    {
        Iterator<FieldBuilder> iterator = this.fields.iterator();

        while (iterator.hasNext()) {
            FieldBuilder existingField = iterator.next();

            if (existingField.getId().equals(fieldId)) {
                return existingField;
            }
        }

        return null;
    }

    @Override
    public Schema build() 
    {
        // A LinkedHashSet keeps the order of addition, while built fields that are equal under
        // Field's equals are kept once.
        Set<Field> builtFields = new LinkedHashSet<Field>(fields.size());

        for (FieldBuilder fieldBuilder : fields) {
            builtFields.add(fieldBuilder.build());
        }

        return new Schema(builtFields);
    }

    public static SchemaBuilder create() {
        return new SchemaBuilder();
    }
}
