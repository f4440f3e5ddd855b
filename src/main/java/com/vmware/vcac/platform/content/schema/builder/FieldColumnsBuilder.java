/*
 * Collects column fields as a list of builders and builds them together into a List of Field.
 * Ready Field objects are wrapped so they sit beside FieldBuilders that are still being
 * configured; a FieldBuilder handed out by addField stays in the list, so settings made on it
 * before build are included.
 */
package com.vmware.vcac.platform.content.schema.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.common.builders.BuilderUtil;
import com.vmware.vcac.platform.content.common.builders.PrebuiltBuilder;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.content.schema.Field;

import java.util.ArrayList;
import java.util.List;

public class FieldColumnsBuilder<Parent> extends AbstractBuilder<List<Field>, Parent> 
{
    /**
     * Builders in the order they were added; none is built until build runs.
     */
    private final List<Builder<Field, ?>> columns = new ArrayList<Builder<Field, ?>>();

    public FieldColumnsBuilder() {
        super();
    }

    public FieldColumnsBuilder(Parent parent) {
        super(parent);
    }

    public FieldColumnsBuilder<Parent> addFields(Iterable<Field> fields) 
    {
        for (Field field : fields) {
            columns.add(new PrebuiltBuilder<>(field));
        }
        return this;
    }

    public FieldBuilder addField() 
    {
        // Created with the no-argument constructor, unlike SchemaBuilder.addField, which passes
        // itself as parent.
        FieldBuilder field = new FieldBuilder();
        columns.add(field);
        return field;
    }

    public FieldBuilder addField(FieldDefinition def) 
    {
        FieldBuilder field = addField();
        // The cast selects FieldBuilder.copyFrom(Field); any other definition gets only the base
        // copy from FieldDefinitionBuilder.
        return (def instanceof Field) ? field.copyFrom((Field) def)
                : field.copyFrom(def);
    }

    public FieldBuilder addField(String id, String label, DataType dataType,
            boolean multiValued, boolean mandatory) 
    {
        return addField().withId(id).withLabel(label)
                .withDataType(dataType).whereMultiValued(multiValued)
                .withState(new ElementStateBuilder().whereMandatory(mandatory).build());
    }

    @Override
    public List<Field> build() {
        return BuilderUtil.buildAllAsList(columns);
    }
}
