/*
 * A layout cell that stands for an extension, identified by id, extensionId and extensionPointId,
 * with an optional field prefix and an element state. It contributes no fields, and its
 * dependencies come only from its state. transform builds a new cell in which the id, prefix and
 * state are rewritten by the transformer while the extension ids are copied unchanged. Attribute
 * equality compares all five values, after LayoutCell has compared size.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.HasElementState;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.Collections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "layoutExtension")
@XmlAccessorType(XmlAccessType.FIELD)
public class LayoutExtension extends LayoutCell implements HasElementState {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(required = false)
    private String id;
    @XmlAttribute(required = false)
    private String extensionId;
    @XmlAttribute(required = false)
    private String extensionPointId;
    @XmlAttribute(required = false)
    // TODO be able to mark remainder of field id as optional
    private String fieldPrefix;
    /**
     * Starts as ElementState.DEFAULT but may be set to null, which transform and visitDependencies
     * both tolerate.
     */
    @XmlElement
    private ElementState state = ElementState.DEFAULT;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public String getExtensionPointId() {
        return extensionPointId;
    }

    public void setExtensionPointId(String extensionPointId) {
        this.extensionPointId = extensionPointId;
    }

    /**
     * Null reads as the empty string. Equality and toString use the raw field, so a null prefix
     * and an empty one compare unequal there.
     */
    public String getFieldPrefix() {
        if (fieldPrefix == null) {
            return "";
        }
        return fieldPrefix;
    }

    public void setFieldPrefix(String fieldPrefix) {
        this.fieldPrefix = fieldPrefix;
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
     * Always a new cell with the same size. The id is transformed only when set, but the prefix
     * always goes through transformPath, as the empty string when unset.
     */
    @Override
    public LayoutExtension transform(FieldPathTransformer transformation) {
        LayoutExtension item = new LayoutExtension();
        item.setSize(getSize());
        item.setExtensionId(extensionId);
        item.setExtensionPointId(extensionPointId);
        if (id != null) {
            item.setId(transformation.transformPath(id));
        }
        item.setFieldPrefix(transformation.transformPath(getFieldPrefix()));
        // When this cell's state is null, the copy keeps its initial ElementState.DEFAULT rather
        // than null.
        if (state != null) {
            item.setState(state.transform(transformation));
        }
        return item;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        if (state != null) {
            state.visitDependencies(visitor);
        }
    }

    /**
     * Extensions never define fields of their own.
     */
    @Override
    public Iterable<FieldDefinition> getFields() {
        return Collections.emptyList();
    }

    @Override
    public <T> T accept(LayoutElementVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "LayoutExtension [id=" + id + ", extensionId=" + extensionId + ", extensionPointId=" + extensionPointId + ", fieldPrefix="
                + fieldPrefix + ", state=" + state + "]";
    }

    /**
     * Type is checked before identity, so any non-extension cell fails at once. Size is not
     * compared here, because LayoutCell.equalsForAttributes already did.
     */
    @Override
    protected boolean equalsForAttributesInternal(LayoutCell cell) {
        if (!(cell instanceof LayoutExtension)) {
            return false;
        }
        if (cell == this) {
            return true;
        }
        LayoutExtension other = (LayoutExtension) cell;
        if (!ObjectUtil.equalObjects(extensionId, other.extensionId)) {
            return false;
        }
        if (!ObjectUtil.equalObjects(extensionPointId, other.extensionPointId)) {
            return false;
        }
        if (!ObjectUtil.equalObjects(id, other.id)) {
            return false;
        }
        if (!ObjectUtil.equalObjects(fieldPrefix, other.fieldPrefix)) {
            return false;
        }
        if (!ObjectUtil.equalObjects(state, other.state)) {
            return false;
        }

        return true;
    }

}
