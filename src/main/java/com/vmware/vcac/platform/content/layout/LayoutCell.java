/*
 * Abstract base for items placed in rows and flows. It holds the cell's size and declares
 * polymorphic serialization: in JSON, both Jackson flavors write a "type" property naming the
 * subtype ("field", "text", "flow", "extension" or "null" for placeholders), while XML learns the
 * subtypes through XmlSeeAlso. Attribute equality is split in two: size is compared here, and each
 * subclass compares the rest.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

@XmlType(name = "layoutCell")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ LayoutField.class, LayoutText.class, LayoutFlow.class, LayoutExtension.class, LayoutFlowElement.class,
        LayoutPlaceholderCell.class })
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({ @JsonSubTypes.Type(value = LayoutField.class, name = "field"),
        @JsonSubTypes.Type(value = LayoutText.class, name = "text"), @JsonSubTypes.Type(value = LayoutFlow.class, name = "flow"),
        @JsonSubTypes.Type(value = LayoutExtension.class, name = "extension"), @JsonSubTypes.Type(value = LayoutPlaceholderCell.class, name = "null") })
@com.fasterxml.jackson.annotation.JsonSubTypes({ @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = LayoutField.class, name = "field"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = LayoutText.class, name = "text"), @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = LayoutFlow.class, name = "flow"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = LayoutExtension.class, name = "extension"), @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = LayoutPlaceholderCell.class, name = "null") })
public abstract class LayoutCell implements LayoutElement {

    private static final long serialVersionUID = 1L;

    public static final int SIZE_NARROW = 1;

    public static final int SIZE_MEDIUM = 2;

    public static final int SIZE_WIDE = 4;

    public static final int SIZE_FILL = -1;

    public static final int DEFAULT_SIZE = SIZE_MEDIUM;

    // A cell built without setSize has size SIZE_MEDIUM, which is 2.
    @XmlAttribute
    private int size = DEFAULT_SIZE;

    public int getSize() {
        return size;
    }

    // Any int is accepted; nothing checks it against the SIZE constants.
    public void setSize(int size) {
        this.size = size;
    }

    // Narrowed to LayoutCell so a transformed row or flow still holds cells.
    @Override
    public abstract LayoutCell transform(FieldPathTransformer transformation);

    public abstract Iterable<FieldDefinition> getFields();

    // Null and size are checked first, so subclasses only see a non-null cell of equal size. For
    // example sizes 2 and 4 return false before the subclass runs.
    public boolean equalsForAttributes(LayoutCell other) {
        if (other == null) {
            return false;
        }
        if (other.size != this.size) { // == null covered
            return false;
        }

        return equalsForAttributesInternal(other);
    }

    // Subclasses must check the other cell's type themselves, since only null and size have been
    // checked.
    protected abstract boolean equalsForAttributesInternal(LayoutCell other);

}
