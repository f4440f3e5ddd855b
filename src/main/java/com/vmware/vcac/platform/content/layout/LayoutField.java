/*
 * Models one field in a layout: id, label, description, data type, multiplicity, display advice,
 * permissible values, element state, label size, optional nested column fields, a detail layout
 * and an extension renderer context. Its data is read and written directly on the fields by JAXB
 * and Jackson, or set through the setters. visitDependencies passes the evaluators held in state,
 * permissible values and detail layout to a visitor. transform builds a new field whose id and
 * path-bearing parts are rewritten by a FieldPathTransformer. equalsForAttributesInternal compares
 * attributes one by one, and compares columns recursively and in order.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.HasColumns;
import com.vmware.vcac.platform.content.fields.PermissibleValueList;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.HasFieldPaths;
import com.vmware.vcac.platform.content.forms.ExtensionRendererContext;
import com.vmware.vcac.platform.content.params.ParameterMappingCollection;
import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.content.schema.DisplayAdvice;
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

/**
 * A field is a flow element, so it can sit in a LayoutFlow and also holds a size inherited from
 * LayoutCell.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layoutField")
public class LayoutField extends LayoutFlowElement implements
		FieldDefinition, HasColumns<LayoutField> {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Required in XML; transform rewrites it as a field path, and equality compares it exactly.
	 */
	@XmlAttribute(required = true)
	protected String id;
	
	@XmlElement
	protected String label;
	
	@XmlElement
	protected String description;
	
	@XmlElement
	protected DataType dataType;
	
	/**
	 * Named isMultiValued in XML and in JSON for both the codehaus and fasterxml Jackson
	 * libraries, so both mappers use the same property name.
	 */
	@XmlAttribute(name = "isMultiValued")
	@JsonProperty("isMultiValued")
	@com.fasterxml.jackson.annotation.JsonProperty("isMultiValued")
	protected boolean multiValued;
	
	@XmlAttribute
	protected DisplayAdvice displayAdvice;

	@XmlElement
	protected PermissibleValueList permissibleValues;
	
	/**
	 * Starts as ElementState.DEFAULT, but setState accepts null, so visitDependencies and
	 * transform check for null before using it.
	 */
	@XmlElement
	protected ElementState state = ElementState.DEFAULT;
	
	/**
	 * Exposed as getLabelDisplaySize and setLabelDisplaySize, not by the field's own name.
	 */
	@XmlAttribute(required = false)
	protected Integer labelSize;

	/**
	 * Nested fields, written as column elements inside a columns wrapper; may be null, which
	 * getColumns hides.
	 */
	@XmlElementWrapper(name = "columns", required = false)
	@XmlElement(name = "column", 
				type = LayoutField.class)
	@JsonProperty("columns")
	@com.fasterxml.jackson.annotation.JsonProperty("columns")
	protected List<LayoutField> columns;

	@XmlElement
	protected LayoutReference detailLayout;
	
	@XmlElement
	protected ExtensionRendererContext extensionRendererContext;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	@Override 
	public String getLabel() {
		return this.label;
	}
	
	@Override 
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String getDescription() {
		return this.description;
	}
	
	@Override 
	public void setDescription(String description) {
		this.description = description;
	}
	
	@Override 
	public DataType getDataType() {
		return this.dataType;
	}
	
	@Override 
	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	@Override
	public boolean isMultiValued() {
		return this.multiValued;
	}
	
	@Override 
	public void setMultiValued(boolean isMultiValued) {
		this.multiValued = isMultiValued;
	}	

	@Override
	public DisplayAdvice getDisplayAdvice() {
		return this.displayAdvice;
	}

	@Override
	public void setDisplayAdvice(DisplayAdvice displayAdvice) {
		this.displayAdvice = displayAdvice;
	}

    @Override 
	public PermissibleValueList getPermissibleValues() {
		return this.permissibleValues;
	}
	
	@Override 
	public void setPermissibleValues(PermissibleValueList permissibleValues) {
		this.permissibleValues = permissibleValues;
	}

	
	@Override 
	public ElementState getState() {
		return this.state;
	}

	@Override
	public void setState(ElementState state) {
		this.state = state;
	}

	@Override
	public List<LayoutField> getColumns() {
		// Gives callers an immutable empty list, so they can iterate without a null check but
		// cannot add to it; use setColumns instead.
		if (this.columns == null) {
			return Collections.emptyList();
		}
		else {
			return this.columns;
		}
	}

	public void setColumns(List<LayoutField> columns) {
		this.columns = columns;
	}

	public LayoutReference getDetailLayout() {
		return detailLayout;
	}

	public void setDetailLayout(LayoutReference detailLayout) {
		this.detailLayout = detailLayout;
	}
	
	public ExtensionRendererContext getExtensionRendererContext() {
		return extensionRendererContext;
	}

	public void setExtensionRendererContext(ExtensionRendererContext extensionRendererContext) {
		this.extensionRendererContext = extensionRendererContext;
	}

	/**
	 * Visits the state first, then the permissible values, then the detail layout if it implements
	 * HasFieldDependencies; each null source is skipped.
	 */
	@Override 
	public void visitDependencies(EvaluatorDependencyVisitor visitor) {
		if (state != null) {
			state.visitDependencies(visitor);
		}
		if (permissibleValues != null) {
			permissibleValues.visitDependencies(visitor);
		}
		if (detailLayout instanceof HasFieldDependencies) {
			((HasFieldDependencies) detailLayout).visitDependencies(visitor);
		}
	}

	/**
	 * Plain attributes and size are copied as they are, while the id, state, permissible values,
	 * detail layout and extension parameter mappings go through the transformer.
	 */
	@Override 
	public LayoutField transform(FieldPathTransformer transformation) {
		final LayoutField item = new LayoutField();

		if (state != null) {
			item.setState(state.transform(transformation));
		}
		if (id != null) {
			item.setId(transformation.transformPath(id));
		}

		// Size belongs to the superclass and is not set by the constructor, so it has to be copied
		// here.
		item.setSize(getSize());
		item.setLabel(label);
		item.setDescription(description);
		item.setDataType(dataType);
		item.setMultiValued(multiValued);
		item.setDisplayAdvice(displayAdvice);
		item.setLabelDisplaySize(getLabelDisplaySize());

		if (permissibleValues != null) {
			item.setPermissibleValues(permissibleValues.transform(transformation));
		}
		// The copy gets the same list object, not transformed copies, so later edits to that list
		// show in both fields.
		item.setColumns(columns);
		if (detailLayout instanceof HasFieldPaths) {
			Object transformedDetailLayout = ((HasFieldDependencies) detailLayout).transform(transformation);
			item.setDetailLayout((LayoutReference) transformedDetailLayout);
		} else {
			item.setDetailLayout(detailLayout);
		}
		// A new context is built that keeps the extension id; its mappings stay null when the
		// source has no mappings.
		if (extensionRendererContext != null) {
			ParameterMappingCollection transformedMappings = null;
			if (extensionRendererContext.getParameterMappings() != null) {
				transformedMappings = extensionRendererContext.getParameterMappings().transform(transformation);
			}
			item.setExtensionRendererContext(new ExtensionRendererContext(extensionRendererContext.getExtensionId(), transformedMappings));
		}
		return item;
    }

    public Integer getLabelDisplaySize() { 
        return this.labelSize; 
    }
    
    public void setLabelDisplaySize(Integer size) {
        this.labelSize = size;
    }
	
	/**
	 * A field contributes only itself, so containers that flatten their parts' fields list each
	 * field once, without its columns.
	 */
	@Override 
	public Iterable<FieldDefinition> getFields() {
		return Collections.<FieldDefinition>singletonList(this);
	}
	
	@Override
	public <T> T accept(LayoutElementVisitor<T> visitor) {
		return visitor.visit(this);
	}	
	
	@Override 
	public <T> T accept(LayoutFlowElementVisitor<T> visitor) {
		return visitor.visit(this);
	}
	
	/**
	 * Checks stop at the first difference. Label and description use equivalentStrings, while
	 * other values use equalObjects.
	 */
	@Override
	protected boolean equalsForAttributesInternal(LayoutCell other) {
		if (!(other instanceof LayoutField)) {
			return false;
		}
		else if (other == this) {
			return true;
		}

		// Private fields of the other instance can be read directly because it is the same class.
		final LayoutField otherField = (LayoutField) other;

		if (!ObjectUtil.equalObjects(this.id, otherField.id)) {
			return false;
		} 
		else if (!ObjectUtil.equivalentStrings(this.label, otherField.label)) {
			return false;
		}
		else if (!ObjectUtil.equivalentStrings(this.description, otherField.description)) {
			return false;
		}
		else if (!ObjectUtil.equalObjects(this.dataType, otherField.dataType)) {
			return false;
		}
		else if (!ObjectUtil.equalObjects(this.multiValued, otherField.multiValued)) {
			return false;
		}
		else if (!ObjectUtil.equalObjects(this.displayAdvice, otherField.displayAdvice)) {
			return false;
		}
		else if (!ObjectUtil.equalObjects(this.state, otherField.state)) {
			return false;
		}
		else if (!ObjectUtil.equalObjects(this.permissibleValues, otherField.permissibleValues)) {
			return false;
		}
		else if (!ObjectUtil.equalObjects(this.getSize(), otherField.getSize())) {
			return false;
		}
		else {
			// getColumns turns null into an empty list, so a field with null columns equals one
			// with an empty list.
			final List<LayoutField> columns = this.getColumns();
			final List<LayoutField> otherColumns = otherField.getColumns();
			
			// Columns must match by position: fields with columns [a, b] and [b, a] compare
			// unequal even though they hold the same columns.
			if (columns.size() != otherColumns.size()) {
				return false;
			}
			for (int idx = 0; idx < this.getColumns().size(); ++idx) {
				if (!columns.get(idx).equalsForAttributes(otherColumns.get(idx))) {
					return false;
				}
			}
		}
		
		// Compared only after the columns match.
		if (!ObjectUtil.equalObjects(this.detailLayout, otherField.detailLayout)) {
			return false;
		}
		
		if (!ObjectUtil.equalObjects(this.labelSize, otherField.labelSize)) {
			return false;
		}

		return true;
	}
}
