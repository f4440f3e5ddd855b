/*
 * Models one page of a layout: an optional id, a label, an element state and an ordered list of
 * sections. Because it implements LayoutElement directly instead of extending LayoutCell, it has
 * its own equalsForAttributes that takes a LayoutPage. visitDependencies, transform and getFields
 * each delegate to every section, and all of them allow a null sections list.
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

@XmlType(name = "layoutPage")
@XmlAccessorType(XmlAccessType.FIELD)
public class LayoutPage implements LayoutElement, HasElementState {
	private static final long serialVersionUID = 1L;

	@XmlAttribute(required = false)
	private String id;
	
	@XmlElement
	private String label;

	/**
	 * Written as section elements inside a sections wrapper; the field may be null, and
	 * getSections hides that.
	 */
	@XmlElementWrapper(name = "sections")
	@XmlElement(name = "section", type = LayoutSection.class)
	@JsonProperty("sections")
	@com.fasterxml.jackson.annotation.JsonProperty("sections")
	private List<LayoutSection> sections;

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
	
	/**
	 * Returns an immutable empty list when unset, so callers that want to add sections must call
	 * setSections.
	 */
	public List<LayoutSection> getSections() {
		if (this.sections == null) {
			return Collections.emptyList();
		}
		else {
			return this.sections;
		}
	}

	public void setSections(List<LayoutSection> sections) {
		this.sections = sections;
	}
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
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
	 * Visits the sections before the state, the reverse of the order LayoutField and LayoutFlow
	 * use.
	 */
	@Override
	public void visitDependencies(EvaluatorDependencyVisitor visitor) {
		if (sections != null) {
			for (LayoutSection section : sections) {
				section.visitDependencies(visitor);
			}
		}
		if (getState() != null) {
			getState().visitDependencies(visitor);
		}
	}
	
	/**
	 * The label is copied as it is, while sections, state and id go through the transformer; a
	 * null sections list stays null in the copy.
	 */
	@Override
	public LayoutPage transform(FieldPathTransformer transformation) {
		final LayoutPage newPage = new LayoutPage();
		newPage.setLabel(this.label);

		if (sections != null) {
			// Sized to the source so the transformed sections keep the same count and order.
			List<LayoutSection> newSections = new ArrayList<>(sections.size());
			for (LayoutSection section : sections) {
				LayoutSection newSection = section.transform(transformation);
				newSections.add(newSection);
			}
			newPage.setSections(newSections);
		}

		if (getState() != null) {
			newPage.setState(getState().transform(transformation));
		}
		if (id != null) {
			newPage.setId(transformation.transformPath(id));
		}
		
		return newPage;
	}
	
	/**
	 * Collects the fields of each section through CollectionBuilder multiply; a page with no
	 * sections gives an empty iterable.
	 */
	public Iterable<FieldDefinition> getFields() {
		if (sections != null) {
			return CollectionBuilder.create(sections).multiply(new Multiplier<LayoutSection, FieldDefinition>() {
				@Override
				public Iterable<FieldDefinition> transform(LayoutSection input) {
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
	 * Returns false for null and true for the same instance. Label is compared with equalObjects,
	 * unlike LayoutField, which uses equivalentStrings. Sections are then compared by position,
	 * and null sections equal an empty list.
	 */
	public boolean equalsForAttributes(LayoutPage other) {
		if (other == null) {
			return false;
		} 
		else if (other == this) {
			return true;
		}

		if (!ObjectUtil.equalObjects(this.id, other.id)) {
			return false;
		}
		else if (!ObjectUtil.equalObjects(this.label, other.label)) {
			return false;
		}
		else if (!ObjectUtil.equalObjects(this.state, other.state)) {
			return false;
		}
		else {
			final List<LayoutSection> sections = this.getSections();
			final List<LayoutSection> otherSections = other.getSections();

			if (sections.size() != otherSections.size()) {
				return false;
			}
		
			for (int idx = 0; idx < sections.size(); ++idx) {
				final LayoutSection section = sections.get(idx);
				final LayoutSection otherSection = otherSections.get(idx);

				if (!section.equalsForAttributes(otherSection)) {
					return false;
				}
			}
		}
		
		return true;
	}
}
