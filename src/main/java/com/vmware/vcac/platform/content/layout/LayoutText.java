/*
 * Describes a piece of fixed text inside a layout flow: a string value, an optional id and an
 * ElementState, with no fields of its own. transform builds a new text with the same size and
 * value, a transformed state and a remapped id. visitDependencies reports only the state's
 * dependencies. Attribute comparison checks id, value and state.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.HasElementState;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.Collections;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "layoutText")
public class LayoutText extends LayoutFlowElement implements HasElementState {
    private static final long serialVersionUID = 1L;

    @XmlAttribute(required = false)
    private String id;

    @XmlElement
    private String value;

    /**
     * Starts as ElementState.DEFAULT; setState can set null, and transform and visitDependencies
     * then skip the state.
     */
    @XmlElement
    private ElementState state = ElementState.DEFAULT;

    public LayoutText() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public ElementState getState() {
        return state;
    }

    @Override
    public void setState(ElementState state) {
        this.state = state;
    }

    @Override
    public LayoutText transform(FieldPathTransformer fieldPathTransformer) {
        // Builds a new instance rather than changing this one; the size comes from the inherited
        // getSize.
        LayoutText item = new LayoutText();

        item.setSize(getSize());

        if (state != null) {
            item.setState(state.transform(fieldPathTransformer));
        }

        // The id is remapped through transformPath like a field path; a null id stays null.
        if (id != null) {
            item.setId(fieldPathTransformer.transformPath(id));
        }

        // The text value is copied unchanged, because it holds no field path.
        item.setValue(getValue());

        return item;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        if (state != null) {
            state.visitDependencies(visitor);
        }
    }

    /**
     * Text never holds field definitions, so this is always empty.
     */
    @Override
    public Iterable<FieldDefinition> getFields() {
        return Collections.emptyList();
    }

    @Override
    public <T> T accept(LayoutElementVisitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * Second dispatch entry, so a text can be visited both as a general layout element and as a
     * flow element.
     */
    @Override
    public <T> T accept(LayoutFlowElementVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    protected boolean equalsForAttributesInternal(LayoutCell other) {
        // Any other cell type, or null (instanceof is false for null), gives false before the
        // identity check. This method does not compare size.
        if (!(other instanceof LayoutText)) {
            return false;
        }

        if (other == this) {
            return true;
        }

        LayoutText otherText = (LayoutText) other;

        if (!ObjectUtil.equalObjects(id, otherText.id)) {
            return false;
        }

        if (!ObjectUtil.equalObjects(value, otherText.value)) {
            return false;
        }

        if (!ObjectUtil.equalObjects(state, otherText.state)) {
            return false;
        }

        return true;
    }
}
