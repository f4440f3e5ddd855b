/*
 * Root of the layout tree: an ordered list of pages, serialized under "pages". Dependency visits,
 * path transforms and field listing are delegated page by page. It also serves as a schema,
 * looking fields up by id through a map built on the first getField call. Equality compares pages
 * pairwise in order.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.HasSchema;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.util.CollectionBuilder;
import com.vmware.vcac.platform.util.Multiplier;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlRootElement(name = "layout")
@XmlType(name = "layout")
@XmlAccessorType(XmlAccessType.NONE)
public class Layout implements LayoutElement, HasSchema {

    private static final long serialVersionUID = 1L;

    @XmlElementWrapper(name = "pages")
    @XmlElement(name = "page", type = LayoutPage.class)
    @JsonProperty(value = "pages")
    @com.fasterxml.jackson.annotation.JsonProperty(value = "pages")
    private List<LayoutPage> pages;

    /**
     * Id-to-field map filled on the first getField call. It is transient, so it is not serialized,
     * and a deserialized layout builds it anew.
     */
    private transient Map<String, FieldDefinition> fields;

    /**
     * A null list reads as empty; otherwise the stored list itself is returned, so edits to it
     * change this layout.
     */
    public List<LayoutPage> getPages() {
        if (pages == null) {
            return Collections.emptyList();
        }
        return pages;
    }

    public void setPages(List<LayoutPage> pages) {
        this.pages = pages;
    }

    @Override
    public void visitDependencies(com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor visitor) {
        FieldUtil.visitAll(pages, visitor);
    }

    /**
     * The copy starts with no field map, so its lookups reflect the transformed pages.
     */
    @Override
    public Layout transform(FieldPathTransformer transformation) {
        Layout newLayout = new Layout();
        newLayout.setPages(FieldUtil.transformAll(pages, transformation));

        return newLayout;
    }

    /**
     * Maps each page to its own fields through the Multiplier and yields them in page order; with
     * no pages it yields an empty list.
     */
    @Override
    public Iterable<? extends FieldDefinition> getFields() {
        if (pages != null) {
            return CollectionBuilder.create(getPages()).multiply(new Multiplier<LayoutPage, FieldDefinition>() {

                @Override
                public Iterable<FieldDefinition> transform(LayoutPage input) {
                    return input.getFields();
                }
            });
        }
        return Collections.emptyList();
    }

    /**
     * Builds the map once from getFields. If two fields share an id, the later one wins because
     * put overwrites. An id absent from the map throws UnknownFieldException instead of returning
     * null.
     */
    @Override
    public FieldDefinition getField(String fieldId) {
        if (fields == null) {
            fields = new HashMap<String, FieldDefinition>();
            for (FieldDefinition field : getFields()) {
                fields.put(field.getId(), field);
            }
        }
        if (!fields.containsKey(fieldId)) {
            throw new UnknownFieldException(fieldId);
        }
        return fields.get(fieldId);
    }

    @Override
    public <T> T accept(LayoutElementVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // getPages maps null to empty, as equals does.
        result = prime * result + getPages().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Layout)) {
            return false;
        }
        Layout other = (Layout) obj;
        return equalsForAttributes(other);
    }

    /**
     * Pages are compared by position. For example [P1, P2] and [P2, P1] are unequal unless P1
     * matches P2. A layout with null pages equals one with an empty list, since both read through
     * getPages.
     */
    public boolean equalsForAttributes(Layout other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        List<LayoutPage> pages = getPages();
        List<LayoutPage> otherPages = other.getPages();
        if (pages.size() != otherPages.size()) {
            return false;
        }
        for (int i = 0; i < pages.size(); i++) {
            LayoutPage page = pages.get(i);
            LayoutPage otherPage = otherPages.get(i);
            if (!page.equalsForAttributes(otherPage)) {
                return false;
            }
        }
        return true;
    }

}
