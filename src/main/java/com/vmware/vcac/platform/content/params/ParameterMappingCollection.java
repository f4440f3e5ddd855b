/*
 * Stores named parameter evaluators as a key-to-evaluator map through PseudoMap and presents them
 * as a list of ParameterMapping objects for XML and JSON. The two conversion hooks turn each map
 * entry into a mapping when that list is built, and turn each mapping back into an entry when it
 * is loaded. transform and visitDependencies walk every entry and skip null evaluators. Equality,
 * hashing and text all go through asMap(), so two collections match exactly when their
 * key-to-evaluator maps match.
 */
package com.vmware.vcac.platform.content.params;

import com.vmware.vcac.platform.content.common.PseudoMap;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlType(name = "parameterMappingCollection")
@XmlAccessorType(XmlAccessType.NONE)
public class ParameterMappingCollection extends PseudoMap<String, Evaluator, ParameterMapping>
		implements HasFieldDependencies {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance with no mappings, built from an empty map.
	 */
	public static final ParameterMappingCollection EMPTY =
			new ParameterMappingCollection(Collections.<String, Evaluator> emptyMap());

	public ParameterMappingCollection() {
		super();
	}

	public ParameterMappingCollection(Collection<ParameterMapping> collection) {
		super(collection);
	}

	public ParameterMappingCollection(Map<String, Evaluator> inner) {
		super(inner);
	}

	/**
	 * The serialized form is a list of "param" elements wrapped in "params" in both XML and JSON.
	 * JSON reads that list back through setMappings; XML through PseudoMap's afterUnmarshal.
	 */
	@XmlElement(name = "param", type = ParameterMapping.class)
	@XmlElementWrapper(name = "params")
	@JsonProperty("params")
	@com.fasterxml.jackson.annotation.JsonProperty("params")
	public List<ParameterMapping> getMappings() {
		return buildCollection();
	}

	public void setMappings(List<ParameterMapping> mappings) {
		loadFromCollection(mappings);
	}

	@Override
	protected ParameterMapping buildCollectionElement(Map.Entry<String, Evaluator> entry) {
		return new ParameterMapping(entry.getKey(), entry.getValue());
	}

	@Override
	protected PseudoMapEntry loadFromCollectionElement(ParameterMapping mapping) {
		return new PseudoMapEntry(mapping.getKey(), mapping.getValue());
	}

	@Override
	public ParameterMappingCollection transform(FieldPathTransformer transformation) {
		// The TreeMap gives the new collection its entries sorted by key, whatever order this one
		// had. Null evaluators stay as null values under their key, and this collection is left
		// unchanged.
		Map<String, Evaluator> transformed = new TreeMap<String, Evaluator>();
		for (Map.Entry<String, Evaluator> entry : this.entrySet()) {
			String key = entry.getKey();
			Evaluator value = entry.getValue();
			Evaluator transformedValue = null;
			if (value != null) {
				transformedValue = value.transform(transformation);
			}
			transformed.put(key, transformedValue);
		}
		return new ParameterMappingCollection(transformed);
	}

	@Override
	public void visitDependencies(EvaluatorDependencyVisitor visitor) {
		for (Map.Entry<String, Evaluator> entry : this.entrySet()) {
			Evaluator value = entry.getValue();
			if (value != null) {
				value.visitDependencies(visitor);
			}
		}
	}

	@Override
	public int hashCode() {
		// Hashing the same map that equals compares keeps the two methods consistent.
		return asMap().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ParameterMappingCollection)) {
			return false;
		}
		ParameterMappingCollection other = (ParameterMappingCollection) obj;
		return ObjectUtil.equalObjects(this.asMap(), other.asMap());
	}

	@Override
	public String toString() {
		return "ParameterMappingCollection[" + asMap() + "]";
	}
}
