/*
 * A facet holding the evaluator of a field's starting value, named "defaultValue" in
 * FacetTypeRegistry.
 */
package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;

import javax.xml.bind.annotation.XmlType;

/**
 * The value a field starts with.
 */
@XmlType(name = "defaultValue")
public class DefaultValueBehavior extends Constraint {
    private static final long serialVersionUID = 1L;

    protected DefaultValueBehavior() {
    }

    /**
     * FacetTypeRegistry.newWithValue finds and calls this public constructor by reflection.
     */
    public DefaultValueBehavior(Evaluator value) {
        super(value);
    }
}
