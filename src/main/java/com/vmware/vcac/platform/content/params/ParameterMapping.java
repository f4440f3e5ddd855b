/*
 * Holds one named parameter: a string key bound to an optional evaluator. JAXB maps it by field,
 * with the key as a required attribute and the evaluator as an optional element. It takes part in
 * field-dependency handling by passing transform and visitDependencies on to the evaluator when
 * one is set. Equality, hashing and text use the key and the evaluator.
 */
package com.vmware.vcac.platform.content.params;

import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "parameterMapping")
@XmlAccessorType(XmlAccessType.FIELD)
public class ParameterMapping implements Serializable, HasFieldDependencies {

	private static final long serialVersionUID = 1L;

	@XmlAttribute(required = true)
	private String key;

	@XmlElement(required = false)
	private Evaluator value;

	/**
	 * JAXB needs this no-argument constructor; it leaves both fields null until unmarshalling or
	 * the setters fill them.
	 */
	public ParameterMapping() {
	}

	public ParameterMapping(String key, Evaluator value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Evaluator getValue() {
		return value;
	}

	public void setValue(Evaluator value) {
		this.value = value;
	}

	@Override
	public ParameterMapping transform(FieldPathTransformer transformation) {
		// Returns a new mapping and leaves this one unchanged; a null evaluator stays null in the
		// copy.
		ParameterMapping param = new ParameterMapping();
		param.setKey(key);
		if (value != null) {
			param.setValue(value.transform(transformation));
		}
		return param;
	}

	@Override
	public void visitDependencies(EvaluatorDependencyVisitor visitor) {
		if (value != null) {
			value.visitDependencies(visitor);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines the key and then the evaluator with the usual multiplier 31, with null counting
		// as 0, so the hash agrees with equals.
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ParameterMapping)) {
			return false;
		}
		ParameterMapping other = (ParameterMapping) obj;
		return ObjectUtil.equalObjects(key, other.getKey()) &&
				ObjectUtil.equalObjects(value, other.getValue());
	}

	@Override
	public String toString() {
		return "ParameterMapping[" + key + "=" + value + "]";
	}
}
