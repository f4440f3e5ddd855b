/*
 * Describes one section of a layout: a label, an optional id, an ElementState and an ordered list
 * of LayoutRow. The fields map to XML through JAXB field access, and the row list maps to JSON as
 * "rows" under both the older and newer Jackson annotations. Traversal work is handed down row by
 * row. visitDependencies walks the rows and then the state, transform builds a new section from
 * transformed rows, state and id, and getFields gathers each row's fields. getRows, getFields and
 * equalsForAttributes treat a null row list as empty, but transform leaves a null row list null in
 * the copy.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.HasElementState;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.CollectionBuilder;
import com.vmware.vcac.platform.util.Multiplier;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlType(name = "layoutSection")
@XmlAccessorType(XmlAccessType.FIELD)
public class LayoutSection implements LayoutElement, HasElementState {
    private static final long serialVersionUID = 1L;

    @XmlAttribute(required = false)
    private String id;

    @XmlElement
    private String label;

    /**
     * XML nests the rows in a "rows" element with one "row" child each. The field can still be
     * null after construction or deserialization, so code reads it through getRows or checks for
     * null.
     */
    @XmlElementWrapper(name = "rows")
    @XmlElement(name = "row", type = LayoutRow.class)
    @JsonProperty("rows")
    @com.fasterxml.jackson.annotation.JsonProperty("rows")
    private List<LayoutRow> rows;

    /**
     * Starts as ElementState.DEFAULT, but setState accepts null, and visitDependencies and
     * transform then skip the state.
     */
    @XmlElement
    private ElementState state = ElementState.DEFAULT;

    public LayoutSection() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns an immutable empty list when no rows were set, so callers can iterate without a null
     * check. Otherwise the stored list itself is returned, so changing it changes this section.
     */
    public List<LayoutRow> getRows() {
        if (rows == null) {
            return Collections.emptyList();
        }
        return rows;
    }

    public void setRows(List<LayoutRow> rows) {
        this.rows = rows;
    }

    @Override
    public ElementState getState() {
        return state;
    }

    @Override
    public void setState(ElementState state) {
        this.state = state;
    }

    /**
     * Each row reports its dependencies first, in list order, and then the section's own state
     * does; a null row list or a null state adds nothing.
     */
    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        if (rows != null) {
            for (LayoutRow row : rows) {
                row.visitDependencies(visitor);
            }
        }

        if (getState() != null) {
            getState().visitDependencies(visitor);
        }
    }

    /**
     * Leaves this section untouched and returns a new one. The label is copied as is, each row is
     * replaced by its transformed copy, the state is transformed, and the id is rewritten.
     */
    @Override
    public LayoutSection transform(FieldPathTransformer fieldPathTransformer) {
        LayoutSection newSection = new LayoutSection();

        newSection.setLabel(label);

        if (rows != null) {
            // The new list is sized to the old one and keeps row order, so the row at index i of
            // the copy comes from row i of this section.
            List<LayoutRow> newRows = new ArrayList<LayoutRow>(rows.size());
            for (LayoutRow row : rows) {
                LayoutRow newRow = row.transform(fieldPathTransformer);
                newRows.add(newRow);
            }

            newSection.setRows(newRows);
        }

        if (getState() != null) {
            newSection.setState(getState().transform(fieldPathTransformer));
        }

        // The id goes through transformPath, so a section id is remapped the same way as a field
        // path; a null id stays null in the copy.
        if (id != null) {
            newSection.setId(fieldPathTransformer.transformPath(id));
        }

        return newSection;
    }

    public Iterable<FieldDefinition> getFields() {
        if (rows != null) {
            // Passes each row to a Multiplier that returns that row's getFields();
            // CollectionBuilder.multiply combines the results into one Iterable.
            return CollectionBuilder.create(rows).multiply(new Multiplier<LayoutRow, FieldDefinition>() {

                @Override
                public Iterable<FieldDefinition> transform(LayoutRow input) {
                    return input.getFields();
                }

            });
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public <T> T accept(LayoutElementVisitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * Compares by attributes, not identity. Null gives false and the same instance gives true;
     * after that id, label and state must match through ObjectUtil.equalObjects, and the rows must
     * match in count and pairwise. Example: a section whose rows are null equals an otherwise
     * identical section with an empty row list, because getRows turns null into an empty list.
     */
    public boolean equalsForAttributes(LayoutSection other) {
        if (other == null) {
            return false;
        }

        if (other == this) {
            return true;
        }

        if (!ObjectUtil.equalObjects(this.id, other.id)) {
            return false;
        }

        if (!ObjectUtil.equalObjects(this.label, other.label)) {
            return false;
        }

        if (!ObjectUtil.equalObjects(this.state, other.state)) {
            return false;
        }

        // This local hides the field; because getRows never returns null, the size check and
        // indexed loop below cannot fail on a missing list.
        List<LayoutRow> rows = getRows();
        final List<LayoutRow> otherRows = other.getRows();

        if (rows.size() != otherRows.size()) {
            return false;
        }

        // Order counts: rows [A, B] and [B, A] differ unless A and B match each other by
        // attributes.
        for (int i = 0; i < rows.size(); i++) {
            LayoutRow row = rows.get(i);
            LayoutRow otherRow = otherRows.get(i);

            if (!row.equalsForAttributes(otherRow)) {
                return false;
            }
        }

        return true;
    }
}
