/*
 * Collects the columns of a field as an ordered list of builders and turns them into a list of
 * LayoutField on build. Existing fields are wrapped so they sit in the same list as fields that
 * are still being configured. All entries are built together at the end.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.common.builders.BuilderUtil;
import com.vmware.vcac.platform.content.common.builders.PrebuiltBuilder;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.layout.LayoutField;
import com.vmware.vcac.platform.content.schema.DataType;

import java.util.ArrayList;
import java.util.List;

public class LayoutColumnsBuilder<Parent> extends
        AbstractBuilder<List<LayoutField>, Parent> {

    private final List<Builder<LayoutField, ?>> columns = new ArrayList<Builder<LayoutField, ?>>();

    public LayoutColumnsBuilder() {}

    public LayoutColumnsBuilder(Parent parent) {
        super(parent);
    }

    /**
     * Adds the fields to this builder.
     * 
     * @param columnList
     *            the columns to add
     * @return this
     */
    public LayoutColumnsBuilder<Parent> addFields(
            Iterable<LayoutField> columnList) {
        for (LayoutField column : columnList) {
            // Each existing field is wrapped in a PrebuiltBuilder so it can share the column list
            // with live field builders.
            this.columns.add(new PrebuiltBuilder<>(column));
        }
        return this;
    }

    public LayoutFieldBuilder<LayoutColumnsBuilder<Parent>> addField() {
        LayoutFieldBuilder<LayoutColumnsBuilder<Parent>> field = new LayoutFieldBuilder<LayoutColumnsBuilder<Parent>>(
                this);
        this.columns.add(field);
        return field;
    }

    public LayoutFieldBuilder<LayoutColumnsBuilder<Parent>> addField(
            FieldDefinition def) {
        LayoutFieldBuilder<LayoutColumnsBuilder<Parent>> field = addField();
        // A LayoutField source takes the LayoutField overload, so its span, label size, columns,
        // detail layout and renderer context are copied too. Any other definition passes through
        // the general overload and gives only its general field data.
        return (def instanceof LayoutField) ? field
                .copyFrom((LayoutField) def) : field.copyFrom(def);
    }

    public LayoutFieldBuilder<LayoutColumnsBuilder<Parent>> addField(String id,
            String label, DataType dataType, boolean multiValued) {
        return addField().withId(id).withLabel(label)
                .withDataType(dataType).whereMultiValued(multiValued);
    }

    @Override
    public List<LayoutField> build() {
        return BuilderUtil.buildAllAsList(this.columns);
    }
}
