package com.vmware.vcac.platform.content.tables;

import com.vmware.vcac.platform.content.schema.Field;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A column of a table view: a field that can also be sortable and filterable. Both flags are false
 * unless set.
 */
@XmlType(name = "column")
public class Column extends Field {
    private static final long serialVersionUID = 1L;

    @XmlAttribute
    protected boolean sortable;

    @XmlAttribute
    protected boolean filterable;

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public boolean isFilterable() {
        return filterable;
    }

    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }
}
