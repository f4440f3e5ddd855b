/*
 * Builds one LayoutRow from an ordered list of cell builders, where each cell is a placeholder,
 * field, text, flow or extension. Most add methods create the cell builder with this row as its
 * parent, store it, and return it so the caller can configure it. addPlaceholder returns the row
 * itself, since a placeholder carries only a span. build() turns each stored builder into a cell
 * in insertion order.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.layout.LayoutCell;
import com.vmware.vcac.platform.content.layout.LayoutField;
import com.vmware.vcac.platform.content.layout.LayoutRow;
import com.vmware.vcac.platform.content.schema.DataType;

import java.util.ArrayList;
import java.util.List;

public class LayoutRowBuilder<Parent> extends
AbstractBuilder<LayoutRow, Parent> {

    private final List<LayoutCellBuilder> items = new ArrayList<LayoutCellBuilder>();

    public LayoutRowBuilder() {
    }

    public LayoutRowBuilder(Parent parent) {
        super(parent);
    }

    public LayoutRowBuilder<Parent> addPlaceholder(int size) {
        // The size is checked at once by withSpan, so a value of 0 or less fails at this call and
        // not at build time.
        LayoutPlaceholderCellBuilder<LayoutRowBuilder<Parent>> placeholder = new LayoutPlaceholderCellBuilder<LayoutRowBuilder<Parent>>(this).withSpan(size);
        this.items.add(placeholder);
        return this;
    }

    public LayoutFieldBuilder<LayoutRowBuilder<Parent>> addField() {
        LayoutFieldBuilder<LayoutRowBuilder<Parent>> field = new LayoutFieldBuilder<LayoutRowBuilder<Parent>>(
                this);
        this.items.add(field);
        return field;
    }

    public LayoutFieldBuilder<LayoutRowBuilder<Parent>> addField(
            FieldDefinition def) {
        LayoutFieldBuilder<LayoutRowBuilder<Parent>> field = addField();
        // A LayoutField source takes the LayoutField overload, so its layout data such as span and
        // columns is kept. Other definitions copy only the general field data.
        return (def instanceof LayoutField) ? field
                .copyFrom((LayoutField) def) : field.copyFrom(def);
    }

    public LayoutFieldBuilder<LayoutRowBuilder<Parent>> addField(String id,
            String label, DataType dataType, boolean multiValued) {
        return addField().withId(id).withLabel(label)
                .withDataType(dataType).whereMultiValued(multiValued);
    }

    public LayoutTextBuilder<LayoutRowBuilder<Parent>> addText(String value) {
        LayoutTextBuilder<LayoutRowBuilder<Parent>> text = new LayoutTextBuilder<LayoutRowBuilder<Parent>>(
                this).withValue(value);
        this.items.add(text);
        return text;
    }

    public LayoutFlowBuilder<LayoutRowBuilder<Parent>> addFlow() {
        LayoutFlowBuilder<LayoutRowBuilder<Parent>> flow = new LayoutFlowBuilder<LayoutRowBuilder<Parent>>(this);
        this.items.add(flow);
        return flow;
    }

    public LayoutExtensionBuilder<LayoutRowBuilder<Parent>> addExtension() {
        LayoutExtensionBuilder<LayoutRowBuilder<Parent>> extension = new LayoutExtensionBuilder<LayoutRowBuilder<Parent>>(this);
        this.items.add(extension);
        return extension;
    }

    @Override
    public LayoutRow build() {
        LayoutRow builtRow = new LayoutRow();
        List<LayoutCell> builtCells = new ArrayList<LayoutCell>(this.items.size());
        // Cells are built in the order they were added, so the row's item order matches the order
        // of the add calls.
        for (LayoutCellBuilder cell : this.items) {
            LayoutCell builtCell = cell.build();
            builtCells.add(builtCell);
        }
        builtRow.setItems(builtCells);
        return builtRow;
    }
}
