package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;

import javax.xml.bind.annotation.XmlType;

/**
 * A boolean value: true when the field is for internal use only.
 */
@XmlType(name = "internal")
public class InternalConstraint extends Constraint {
    private static final long serialVersionUID = 1L;

    /**
     * For JAXB; this leaves value null.
     */
    protected InternalConstraint() {
    }

    public InternalConstraint(Evaluator value) {
        super(value);
    }
}
