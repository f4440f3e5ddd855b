/*
 * Fluent builder for Column objects: it adds sortable and filterable flags to the field settings
 * that FieldDefinitionBuilder handles, and writes them all onto a new Column when build is called.
 */
package com.vmware.vcac.platform.content.tables.builder;

import com.vmware.vcac.platform.content.fields.builder.FieldDefinitionBuilder;
import com.vmware.vcac.platform.content.tables.Column;

public class ColumnBuilder<Parent> extends
        FieldDefinitionBuilder<Column, Parent, ColumnBuilder<Parent>> {

    /**
     * Both flags start false, so a built column is neither sortable nor filterable unless one of
     * the where methods sets it.
     */
    private boolean filterable = false;
    private boolean sortable = false;
    
    public ColumnBuilder() {}
    
    public ColumnBuilder(final Parent p) {
        super(p);
    }
    
    public ColumnBuilder<Parent> whereSortable(boolean how) {
        sortable = how;
        return this;
    }

    public ColumnBuilder<Parent> whereFilterable(boolean how) {
        filterable = how;
        return this;
    }
    
    public void copyTo(Column target) {
        super.copyTo(target);
        target.setSortable(sortable);
        target.setFilterable(filterable);
    }
    
    public ColumnBuilder<Parent> copyFrom(final Column src) {
        // The inherited settings are read first and the two flags after, mirroring copyTo, so
        // copyFrom followed by build carries over the sortable and filterable values of src.
        super.copyFrom(src);
        whereSortable(src.isSortable());
        whereFilterable(src.isFilterable());
        return this;
    }
    
    @Override
    public Column build() {
        Column col = new Column();
        copyTo(col);
        return col;
    }
}
