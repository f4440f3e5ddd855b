package com.vmware.vcac.platform.content.util;

import com.vmware.vcac.platform.content.fields.PermissibleValueList;
import com.vmware.vcac.platform.content.schema.DisplayAdvice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One field of a {@link SchemaDocument}. The type is a data type id; typeDetails is needed only for
 * ENTITY_REFERENCE and COMPLEX. The facets are keyed by facet name. Facets and dependencies start
 * empty, so a document may leave them out.
 */
public class FieldSpec {
	private String type;
	private TypeDetails typeDetails;
	private DisplayAdvice displayAdvice;
	private String description;
	private String label;
	private boolean multiValued;
	private PermissibleValueList permittedValues;
	private Map<String, EvaluatorProxy> facets = new LinkedHashMap<String, EvaluatorProxy>();
	private List<String> dependencies = new ArrayList<String>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public TypeDetails getTypeDetails() {
		return typeDetails;
	}

	public void setTypeDetails(TypeDetails typeDetails) {
		this.typeDetails = typeDetails;
	}

	public DisplayAdvice getDisplayAdvice() {
		return displayAdvice;
	}

	public void setDisplayAdvice(DisplayAdvice displayAdvice) {
		this.displayAdvice = displayAdvice;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isMultiValued() {
		return multiValued;
	}

	public void setMultiValued(boolean multiValued) {
		this.multiValued = multiValued;
	}

	public PermissibleValueList getPermittedValues() {
		return permittedValues;
	}

	public void setPermittedValues(PermissibleValueList permittedValues) {
		this.permittedValues = permittedValues;
	}

	public Map<String, EvaluatorProxy> getFacets() {
		return facets;
	}

	public void setFacets(Map<String, EvaluatorProxy> facets) {
		this.facets = facets;
	}

	public List<String> getDependencies() {
		return dependencies;
	}

	public void setDependencies(List<String> dependencies) {
		this.dependencies = dependencies;
	}

	/**
	 * Names the field in SchemaGenerator's error messages.
	 */
	@Override
	public String toString() {
		return "FieldSpec[label=" + label + ", type=" + type + "]";
	}
}
