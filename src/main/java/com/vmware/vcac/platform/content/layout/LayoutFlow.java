/*
 * Groups an ordered list of flow elements under an id and an element state, as one layout cell.
 * visitDependencies, transform and getFields all delegate to each part. Equality compares id and
 * state, then compares the parts position by position. The parts list may be null; getParts and
 * the equality check treat that the same as an empty list.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.HasElementState;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.util.CollectionBuilder;
import com.vmware.vcac.platform.util.Multiplier;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layoutFlow")
public class LayoutFlow extends LayoutCell implements HasElementState {
    private static final long serialVersionUID = 1L;

	@XmlAttribute(required = true)
	protected String id;

    /**
     * Parts are flow elements, so JSON uses their type property to pick the subclass.
     */
    @XmlElementWrapper(name = "parts", required = false)
	@XmlElement(name = "part", type = LayoutFlowElement.class)
	@JsonProperty("parts")
	@com.fasterxml.jackson.annotation.JsonProperty("parts")
    protected List<LayoutFlowElement> parts;

	@XmlElement
	protected ElementState state = ElementState.DEFAULT;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Returns an immutable empty list when no parts are set, so callers that want to add parts
	 * must call setParts.
	 */
	public List<LayoutFlowElement> getParts() {
		if (this.parts == null) {
			return Collections.emptyList();
		}
		else {
			return this.parts;
		}
    }

    public void setParts(List<LayoutFlowElement> parts) {
    	this.parts = parts;
    }

    /**
     * Visits the state first, then every part through FieldUtil.visitAll.
     */
    @Override
	public void visitDependencies(EvaluatorDependencyVisitor visitor) {
		if (state != null) {
			state.visitDependencies(visitor);
		}
		if (parts != null) {
			FieldUtil.visitAll(parts, visitor);
		}
	}

	@Override 
	public ElementState getState() {
		return this.state;
	}
	
	@Override 
	public void setState(ElementState state) {
		this.state = state;
	}

	/**
	 * A null parts list stays null in the copy rather than becoming an empty list. Any difference
	 * disappears in getParts and in equality.
	 */
	@Override
	public LayoutFlow transform(FieldPathTransformer transformation) {
		final LayoutFlow item = new LayoutFlow();

		if (state != null) {
			item.setState(state.transform(transformation));
		}
		if (id != null) {
			item.setId(transformation.transformPath(id));
		}
		if (parts != null) {
			item.setParts(FieldUtil.transformAll(parts, transformation));
		}

		// Size comes from LayoutCell and is copied last.
		item.setSize(getSize());

		return item;
	}

	/**
	 * Collects whatever each part's getFields returns. A LayoutField part returns itself, so a
	 * flow of two field parts gives those two fields.
	 */
	@Override 
	public Iterable<FieldDefinition> getFields() {
        if (parts != null) {
        	return CollectionBuilder.create(parts).multiply(new Multiplier<LayoutFlowElement, FieldDefinition>() {
        		@Override
        		public Iterable<FieldDefinition> transform(LayoutFlowElement input) {
        			return input.getFields();
        		}
        	});
        }
        else {
        	return Collections.emptyList();
        }	
	}

	@Override
	public <T> T accept(LayoutElementVisitor<T> visitor) {
		return visitor.visit(this);
	}

	/**
	 * Compares id, then state, then the parts in order; a flow with no parts equals one with an
	 * empty parts list.
	 */
	@Override
	protected boolean equalsForAttributesInternal(LayoutCell other) {
		if (!(other instanceof LayoutFlow)) {
			return false;
		} else if (other == this) {
			return true;
		}

		final LayoutFlow otherFlow = (LayoutFlow) other;
		
		if (!ObjectUtil.equalObjects(this.id, otherFlow.id)) {
			return false;
		}
		else if (!ObjectUtil.equalObjects(this.state, otherFlow.state)) {
			return false;
		}
		else {
			final List<LayoutFlowElement> parts = this.getParts();
			final List<LayoutFlowElement> otherParts = otherFlow.getParts();

			if (!ObjectUtil.equalObjects(parts.size(), otherParts.size())) {
				return false;
			}
	
			// Each part compares itself with the part at the same index, so the same parts in a
			// different order compare unequal.
			for (int idx = 0; idx < parts.size(); ++idx) {
				final LayoutFlowElement myPart = parts.get(idx);
				final LayoutFlowElement otherPart = otherParts.get(idx);
				
				if (!myPart.equalsForAttributes(otherPart)) {
					return false;
				}
			}
		}
		
		return true;
	}
}
