/*
 * Plain holder for the extra settings of an entity-reference or complex field type, which
 * SchemaGenerator.getDataType reads when it builds the matching DataType.
 */
package com.vmware.vcac.platform.content.util;

public class TypeDetails {
	private String componentTypeId;
	private String classId;
	private String typeFilter;
	private String label;
	/**
	 * A nested document read only in the complex case; when it is null, the complex type is
	 * created without an inline schema.
	 */
	private SchemaDocument schema;

	public String getComponentTypeId() {
		return componentTypeId;
	}

	public void setComponentTypeId(String componentTypeId) {
		this.componentTypeId = componentTypeId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getTypeFilter() {
		return typeFilter;
	}

	public void setTypeFilter(String typeFilter) {
		this.typeFilter = typeFilter;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public SchemaDocument getSchema() {
		return schema;
	}

	public void setSchema(SchemaDocument schema) {
		this.schema = schema;
	}
}
