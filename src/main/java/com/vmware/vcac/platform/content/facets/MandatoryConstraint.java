package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;

import javax.xml.bind.annotation.XmlType;

/**
 * A boolean value: true when the element must be given a value.
 */
@XmlType(name = "mandatory")
public class MandatoryConstraint extends Constraint {
    private static final long serialVersionUID = 1L;

    /**
     * For JAXB; this leaves value null.
     */
    protected MandatoryConstraint() {
    }

    public MandatoryConstraint(Evaluator value) {
        super(value);
    }
}
