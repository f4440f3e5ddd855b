/*
 * Assembles a Form from a layout builder and a values builder, each created with this builder as
 * its parent. build builds the layout first and then the values. It hands both to the two-argument
 * Form constructor, so the result has no field prefixes.
 */
package com.vmware.vcac.platform.content.forms.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.layout.builder.LayoutBuilder;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.builder.ValuesBuilder;
import com.vmware.vcac.platform.util.Assert;

import java.util.Map;

public class FormBuilder extends AbstractBuilder<Form, Void> {

	private LayoutBuilder layout = new LayoutBuilder(this);

	private ValuesBuilder<FormBuilder> values = new ValuesBuilder<FormBuilder>(this);

	public FormBuilder() {
	}

	/**
	 * Rejects a null map and seeds the values builder with its entries.
	 */
	public FormBuilder(Map<String, Literal> values) {
		this();

		Assert.notNull(values, "Values is null");
		this.values.copyFrom(values);
	}

	public LayoutBuilder withLayout() {
		return layout;
	}

	public ValuesBuilder<FormBuilder> withValues() {
		return values;
	}

	@Override
	public Form build() {
		Layout builtLayout = layout.build();
		Map<String, Literal> builtValues = values.build();
		return new Form(builtLayout, builtValues);
	}

}
