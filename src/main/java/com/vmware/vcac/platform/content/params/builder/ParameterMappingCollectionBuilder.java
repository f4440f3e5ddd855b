/*
 * Builds a ParameterMappingCollection step by step and can return to a parent builder in a fluent
 * chain. Each add records a key together with a builder for its evaluator. A finished evaluator is
 * wrapped in a PrebuiltBuilder, while add(key) returns an EvaluatorBuilderFactory tied to this
 * builder, so the caller can define the evaluator and come back here. build() runs every recorded
 * builder in insertion order and puts the results into a key-sorted map, so the evaluators are
 * only created at that point.
 */
package com.vmware.vcac.platform.content.params.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.common.builders.PrebuiltBuilder;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.builder.EvaluatorBuilderFactory;
import com.vmware.vcac.platform.content.params.ParameterMapping;
import com.vmware.vcac.platform.content.params.ParameterMappingCollection;
import com.vmware.vcac.platform.util.Assert;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ParameterMappingCollectionBuilder<Parent> extends
		AbstractBuilder<ParameterMappingCollection, Parent> {

	/**
	 * The list accepts repeated keys; in build a later entry replaces an earlier one in the map,
	 * so {a=x, a=y} yields a=y.
	 */
	private List<ParameterMappingEntry> entries = new ArrayList<ParameterMappingEntry>();

	public ParameterMappingCollectionBuilder() {
	}

	public ParameterMappingCollectionBuilder(Parent parent) {
		super(parent);
	}

	public ParameterMappingCollectionBuilder<Parent> add(ParameterMapping mapping) {
		Assert.notNull(mapping, "mapping was null");
		// The key is checked in ParameterMappingEntry, so an empty key from a mapping fails there
		// as well.
		return add(mapping.getKey(), mapping.getValue());
	}

	public ParameterMappingCollectionBuilder<Parent> add(String key, Evaluator value) {
		entries.add(new ParameterMappingEntry(key, new PrebuiltBuilder<>(value)));
		return this;
	}

	public EvaluatorBuilderFactory<ParameterMappingCollectionBuilder<Parent>> add(String key) {
		Assert.hasText(key, "Key was null or empty");
		EvaluatorBuilderFactory<ParameterMappingCollectionBuilder<Parent>> value =
				new EvaluatorBuilderFactory<ParameterMappingCollectionBuilder<Parent>>(this);
		entries.add(new ParameterMappingEntry(key, value));
		return value;
	}

	@Override
	public ParameterMappingCollection build() {
		Map<String, Evaluator> built = new TreeMap<String, Evaluator>();
		for (ParameterMappingEntry entry : entries) {
			built.put(entry.getKey(), entry.getValue().build());
		}
		return new ParameterMappingCollection(built);
	}

	private static class ParameterMappingEntry {
		private final String key;
		private final Builder<Evaluator, ?> value;

		public ParameterMappingEntry(String key, Builder<Evaluator, ?> value) {
			Assert.hasText(key, "Key was null or empty");
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public Builder<Evaluator, ?> getValue() {
			return value;
		}
	}
}
