package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;

import javax.xml.bind.annotation.XmlType;

/**
 * The IaaS property name of a field. Callers only test whether it is present.
 */
@XmlType(name = "iaasPropertyName")
public class IaasPropertyNameBehavior extends Constraint {
    private static final long serialVersionUID = 1L;

    /**
     * For JAXB; this leaves value null.
     */
    protected IaasPropertyNameBehavior() {
    }

    public IaasPropertyNameBehavior(Evaluator value) {
        super(value);
    }
}
