package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;

import javax.xml.bind.annotation.XmlType;

/**
 * A boolean value: false when the element is not shown.
 */
@XmlType(name = "visible")
public class VisibilityConstraint extends Constraint {
    private static final long serialVersionUID = 1L;

    /**
     * For JAXB; this leaves value null.
     */
    protected VisibilityConstraint() {
    }

    public VisibilityConstraint(Evaluator value) {
        super(value);
    }
}
