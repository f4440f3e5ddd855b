/*
 * Describes a table view as a list of column definitions plus the ordered ids of the columns shown
 * by default. JAXB writes each list inside a wrapper element, and both Jackson versions use the
 * same property names, so XML and JSON share one shape.
 */
package com.vmware.vcac.platform.content.tables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A table of columns, with the ids of the columns shown by default, in their default order.
 */
@XmlRootElement(name = "tableView")
@XmlType(name = "tableView")
@XmlAccessorType(XmlAccessType.FIELD)
public class TableView implements Serializable {
    private static final long serialVersionUID = 1L;

    @XmlElementWrapper(name = "columns")
    @XmlElement(name = "column", type = Column.class)
    @JsonProperty("columns")
    @com.fasterxml.jackson.annotation.JsonProperty("columns")
    protected List<Column> columns;

    @XmlElementWrapper(name = "defaultSequence")
    @XmlElement(name = "columnId", type = String.class)
    @JsonProperty("defaultSequence")
    @com.fasterxml.jackson.annotation.JsonProperty("defaultSequence")
    protected List<String> defaultSequence;

    /**
     * For JAXB.
     */
    protected TableView() {
    }

    /**
     * Every column is shown by default, in the given order.
     */
    public TableView(List<Column> columns) {
        this.columns = columns;
        // Sizes the list to the column count and copies each column id in order, so columns with
        // ids x, y and z give the sequence [x, y, z]; a null columns list throws
        // NullPointerException here.
        this.defaultSequence = new ArrayList<String>(columns.size());
        for (Column column : columns) {
            this.defaultSequence.add(column.getId());
        }
    }

    /**
     * Takes both lists as given, without checking that the sequence ids exist among the columns.
     */
    public TableView(List<Column> columns, List<String> defaultSequence) {
        this.columns = columns;
        this.defaultSequence = defaultSequence;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public List<String> getDefaultSequence() {
        return defaultSequence;
    }
}
