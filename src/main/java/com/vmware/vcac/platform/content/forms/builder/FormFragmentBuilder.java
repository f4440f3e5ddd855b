/*
 * Assembles a FormFragment from any number of section builders plus a values builder, all tied to
 * this builder as their parent.
 */
package com.vmware.vcac.platform.content.forms.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.BuilderUtil;
import com.vmware.vcac.platform.content.forms.FormFragment;
import com.vmware.vcac.platform.content.layout.builder.LayoutSectionBuilder;
import com.vmware.vcac.platform.content.literals.builder.ValuesBuilder;

import java.util.ArrayList;
import java.util.List;

public class FormFragmentBuilder extends AbstractBuilder<FormFragment, Void> {

	private List<LayoutSectionBuilder<FormFragmentBuilder>> sections =
			new ArrayList<LayoutSectionBuilder<FormFragmentBuilder>>();

	private ValuesBuilder<FormFragmentBuilder> values = new ValuesBuilder<FormFragmentBuilder>(this);

	/**
	 * Each call appends a new section builder and returns it for filling in; the sections are
	 * built from this list when build runs.
	 */
	public LayoutSectionBuilder<FormFragmentBuilder> addSection() {
		LayoutSectionBuilder<FormFragmentBuilder> section = new LayoutSectionBuilder<FormFragmentBuilder>(this);
		sections.add(section);
		return section;
	}

	public ValuesBuilder<FormFragmentBuilder> withValues() {
		return values;
	}

	@Override
	public FormFragment build() {
		// Every call to build builds all current section builders and the values again and returns
		// a new fragment.
		return new FormFragment(BuilderUtil.buildAllAsList(sections), values.build());
	}

}
