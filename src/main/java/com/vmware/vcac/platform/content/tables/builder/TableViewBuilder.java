package com.vmware.vcac.platform.content.tables.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.BuilderUtil;
import com.vmware.vcac.platform.content.tables.Column;
import com.vmware.vcac.platform.content.tables.TableView;
import com.vmware.vcac.platform.util.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * A Builder implementation for TableView instances.
 */
public class TableViewBuilder extends AbstractBuilder<TableView, Void> {
    private final List<ColumnBuilder<?>> columns = new ArrayList<ColumnBuilder<?>>();
    private final List<String> defaultSequence  = new ArrayList<String>();

    /**
     * Creates a new ColumnBuilder linked to this TableViewBuilder
     * instance. The new ColumnBuilder instance is returned, so that the caller
     * can fill in its properties using the fluent API of the ColumnBuilder.
     * The newly created ColumnBuilder instance will be identified with this
     * TableViewBuilder instance.
     * 
     * @see ColumnBuilder
     */
    public ColumnBuilder<TableViewBuilder> addColumn() {
        // The column builder keeps this instance as its parent. It is registered before it is
        // returned, so later fluent changes to it still reach build().
        ColumnBuilder<TableViewBuilder> columnBuilder = new ColumnBuilder<TableViewBuilder>(this);
        columns.add(columnBuilder);
        return columnBuilder;
    }

    /**
     * Creates a new ColumnBuilder linked to this TableViewBuilder
     * instance. The new ColumnBuilder instance initializes its properties from
     * the given Column, and then returned, so that the caller can override
     * its properties using the fluent API of the ColumnBuilder. The newly
     * created ColumnBuilder instance will be identified with this
     * TableViewBuilder instance.
     * 
     * @see ColumnBuilder
     */
    public ColumnBuilder<TableViewBuilder> addColumn(final Column col) {
        // Copies col into a fresh registered builder. The returned builder can still override
        // those values before build().
        return addColumn().copyFrom(col);
    }
    
    /**
     * Adds the given column id to the table view's default column sequence.
     */
    public TableViewBuilder addDefaultColumn(final String columnId) {
        // Ids are not checked against the added columns, and repeated ids are kept in the order
        // they were added.
        Assert.hasText(columnId, "Columkn id was null or empty");
        defaultSequence.add(columnId);
        return this;
    }
    
    /**
     * Builds and returns a new TableView instance from the Column instances
     * built from all the ColumnBuilders linked to this TableViewBuilder
     * instance.
     */
    @Override
    public TableView build() {
        // Columns are built in the order their builders were added.
        final List<Column> cols = BuilderUtil.buildAllAsList(columns);
        // With no default columns, the one-argument TableView constructor is used instead of
        // passing an empty sequence.
        return defaultSequence.isEmpty()
                ? new TableView(cols)
                : new TableView(cols, defaultSequence);
    }
}
