/*
 * Holds a list of layout sections together with a map of literal values. Like Form, it forwards
 * dependency visits to its parts and rebuilds itself through a path transformer.
 */
package com.vmware.vcac.platform.content.forms;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.content.layout.LayoutSection;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.util.Assert;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FormFragment implements HasFieldDependencies {

    protected List<LayoutSection> sections;

    protected LiteralMap values;

    protected FormFragment() {
    }

    public FormFragment(List<LayoutSection> sections, Map<String, Literal> values) {
        Assert.notNull(sections, "Sections was null");
        Assert.notNull(values, "Values was null");

        // The sections list is stored as given, while the values are copied into a new LiteralMap.
        this.sections = sections;
        this.values = new LiteralMap();
        this.values.putAll(values);
    }

    public List<LayoutSection> getSections() {
        return this.sections;
    }

    public LiteralMap getValues() {
        return this.values;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        // The no-argument constructor leaves sections null, so this guard lets such an instance
        // visit nothing instead of failing.
        if (sections != null) {
            for (LayoutSection section : sections) {
                section.visitDependencies(visitor);
            }
        }
    }

    @Override
    public FormFragment transform(FieldPathTransformer transformation) {
        // Sections and values go through the same transformer, and the results are wrapped in a
        // new fragment.
        List<LayoutSection> newSections = FieldUtil.transformAll(sections,
                transformation);
        Map<String, Literal> newValues = FieldUtil.transformValues(
                values.asMap(), transformation);
        return new FormFragment(newSections, newValues);
    }

    /**
     * Creates a fragment with no sections and no values; its sections list is the immutable empty
     * list, so adding to it throws.
     */
    public static FormFragment empty() {
        return new FormFragment(Collections.<LayoutSection> emptyList(),
                Collections.<String, Literal> emptyMap());
    }

}
