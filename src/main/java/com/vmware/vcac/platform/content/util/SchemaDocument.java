package com.vmware.vcac.platform.content.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A schema as read from a JSON document: the field specifications by field id, in document order.
 */
public class SchemaDocument {
	private Map<String, FieldSpec> fields = new LinkedHashMap<String, FieldSpec>();

	public Map<String, FieldSpec> getFields() {
		return fields;
	}

	public void setFields(Map<String, FieldSpec> fields) {
		this.fields = fields;
	}
}
