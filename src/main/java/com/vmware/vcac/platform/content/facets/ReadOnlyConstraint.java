package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;

import javax.xml.bind.annotation.XmlType;

/**
 * A boolean value: true when the element's value cannot be changed.
 */
@XmlType(name = "readOnly")
public class ReadOnlyConstraint extends Constraint {
    private static final long serialVersionUID = 1L;

    /**
     * For JAXB; this leaves value null.
     */
    protected ReadOnlyConstraint() {
    }

    public ReadOnlyConstraint(Evaluator value) {
        super(value);
    }
}
