/*
 * Builds a schema Field by reusing FieldDefinitionBuilder for the base definition and adding an
 * optional list of column fields, which are collected in a FieldColumnsBuilder created on first
 * use.
 */
package com.vmware.vcac.platform.content.schema.builder;

import com.vmware.vcac.platform.content.fields.builder.FieldDefinitionBuilder;
import com.vmware.vcac.platform.content.schema.Field;

import java.util.List;

public class FieldBuilder 
extends FieldDefinitionBuilder<Field, SchemaBuilder, FieldBuilder> 
{
    private FieldColumnsBuilder<FieldBuilder> columns = null;

    public FieldBuilder() {
        super();
    }

    public FieldBuilder(SchemaBuilder parent) {
        super(parent);
    }

    @Override
    public Field build() {
        Field result = new Field();

        copyTo(result);

        return result;
    }

    public FieldBuilder withColumns(List<Field> columns) {
        this.withColumns().addFields(columns);
        return this;
    }

    /**
     * Creates the columns builder once, with this as its parent; later calls return the same one,
     * so columns added by separate calls accumulate.
     */
    public FieldColumnsBuilder<FieldBuilder> withColumns() {
        if (columns == null) {
            columns = new FieldColumnsBuilder<FieldBuilder>(this);
        }

        return columns;
    }

    public void copyTo(Field target) {
        super.copyTo(target);
        // Without any withColumns call, the target's columns are left untouched.
        if (columns != null) {
            target.setColumns(columns.build());
        }
    }

    public FieldBuilder copyFrom(Field source) {
        super.copyFrom(source);
        // Takes the source's element state and columns in addition to the base definition
        // attributes.
        withState(source.getState());
        withColumns(source.getColumns());
        return getSelf();
    }
}
