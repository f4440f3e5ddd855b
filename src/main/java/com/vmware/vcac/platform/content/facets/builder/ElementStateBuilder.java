package com.vmware.vcac.platform.content.facets.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.evaluators.ConstantValue;
import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.DefaultValueBehavior;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.FixedValueConstraint;
import com.vmware.vcac.platform.content.facets.MandatoryConstraint;
import com.vmware.vcac.platform.content.facets.VisibilityConstraint;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ElementStateBuilder<Parent> extends AbstractBuilder<ElementState, Parent> {

    /**
     * One facet per constraint class: a later facet of a class replaces the earlier one, in the
     * earlier one's place.
     */
    private final Map<Class<? extends Constraint>, Constraint> facets =
            new LinkedHashMap<Class<? extends Constraint>, Constraint>();

    private final Set<String> dependencies = new LinkedHashSet<String>();

    public ElementStateBuilder() {
        super();
    }

    public ElementStateBuilder(Parent parent) {
        super(parent);
    }

    /**
     * Adds the facets and dependencies of the given state to those already set. A null state adds
     * nothing.
     */
    public ElementStateBuilder<Parent> copyFrom(ElementState state) {
        if (state != null) {
            for (Constraint facet : state.getFacets()) {
                withFacet(facet);
            }
            for (String dependency : state.getDependencies()) {
                withDependency(dependency);
            }
        }
        return this;
    }

    public ElementStateBuilder<Parent> withFacet(Constraint facet) {
        facets.put(facet.getClass(), facet);
        return this;
    }

    /**
     * Adding the same field id twice keeps one.
     */
    public ElementStateBuilder<Parent> withDependency(String fieldId) {
        dependencies.add(fieldId);
        return this;
    }

    public ElementStateBuilder<Parent> withDefaultValue(Literal value) {
        return withFacet(new DefaultValueBehavior(new ConstantValue(value)));
    }

    public ElementStateBuilder<Parent> whereValueFixed(Literal value) {
        return withFacet(new FixedValueConstraint(new ConstantValue(value)));
    }

    public ElementStateBuilder<Parent> whereMandatory(boolean value) {
        return withFacet(new MandatoryConstraint(ConstantValue.from(value)));
    }

    public ElementStateBuilder<Parent> whereVisible(boolean value) {
        return withFacet(new VisibilityConstraint(ConstantValue.from(value)));
    }

    /**
     * Can be called more than once; each call gives a new state.
     */
    @Override
    public ElementState build() {
        return new ElementState(facets.values(), dependencies);
    }
}
