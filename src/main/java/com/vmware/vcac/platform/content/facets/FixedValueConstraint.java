package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;

import javax.xml.bind.annotation.XmlType;

/**
 * The value the field always has. It takes precedence over a default value.
 */
@XmlType(name = "valueFixed")
public class FixedValueConstraint extends Constraint {
    private static final long serialVersionUID = 1L;

    /**
     * For JAXB; this leaves value null.
     */
    protected FixedValueConstraint() {
    }

    public FixedValueConstraint(Evaluator value) {
        super(value);
    }
}
