/*
 * Checks the table view builder: columns added in order form the default sequence, and a column
 * copied into another builder keeps its flags while taking a new label.
 */
package com.vmware.vcac.platform.content.tables.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.content.tables.Column;
import com.vmware.vcac.platform.content.tables.TableView;

import java.util.List;

import org.junit.jupiter.api.Test;

class TableViewBuilderTest {

    @Test
    void buildsColumnsWithTheirFlagsAndTheDefaultSequence() {
        TableViewBuilder builder = new TableViewBuilder();
        // build() on the column builder returns the finished column, which is kept here to be
        // copied into the second builder.
        Column size = builder.addColumn().withId("size").withDataType(PrimitiveDataType.INTEGER).whereFilterable(true).build();
        builder.addColumn().withId("name").withDataType(PrimitiveDataType.STRING).whereSortable(true);
        TableView all = builder.build();
        // No default column was named, and the sequence is expected to list both ids in the order
        // they were added.
        assertEquals(List.of("size", "name"), all.getDefaultSequence());
        assertTrue(all.getColumns().get(1).isSortable());

        // Naming size as the default column limits the sequence to that one id.
        TableViewBuilder copy = new TableViewBuilder().addDefaultColumn("size");
        copy.addColumn(size).withLabel("Size");
        TableView view = copy.build();
        Column copied = view.getColumns().get(0);
        assertEquals(List.of("size"), view.getDefaultSequence());
        assertEquals("Size", copied.getLabel());
        // Filterable comes from the original column; sortable was never set on it, so it stays
        // false.
        assertTrue(copied.isFilterable());
        assertFalse(copied.isSortable());
    }
}
