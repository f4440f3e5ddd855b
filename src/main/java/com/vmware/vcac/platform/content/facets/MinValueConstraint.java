/*
 * A facet whose evaluator gives a field's lower bound, registered as "minValue" in
 * FacetTypeRegistry.
 */
package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;

import javax.xml.bind.annotation.XmlType;

/**
 * The smallest value the field accepts.
 */
@XmlType(name = "minValue")
public class MinValueConstraint extends Constraint {
    private static final long serialVersionUID = 1L;

    protected MinValueConstraint() {
    }

    /**
     * Required by FacetTypeRegistry.newWithValue, which looks up this constructor by reflection.
     */
    public MinValueConstraint(Evaluator value) {
        super(value);
    }
}
