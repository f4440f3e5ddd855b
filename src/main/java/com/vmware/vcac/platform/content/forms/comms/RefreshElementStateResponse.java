/*
 * Returns an element's refreshed facet values, keyed by Constraint subclass, bound to XML as
 * "refreshedElementState" and Java-serializable.
 */
package com.vmware.vcac.platform.content.forms.comms;

import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.FacetValueMap;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "refreshedElementState")
@XmlAccessorType(XmlAccessType.FIELD)
public class RefreshElementStateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(nillable = false, required = true)
    protected FacetValueMap facetValues;

    /**
     * The no-arg constructor exists for JAXB and leaves facetValues null until unmarshalling fills
     * it.
     */
    protected RefreshElementStateResponse() {
    }

    /**
     * Checks the map with Assert.notNull, then copies its entries with putAll into a new
     * FacetValueMap, so the caller's map is not stored.
     */
    public RefreshElementStateResponse(Map<Class<? extends Constraint>, Literal> facetValues) {
        Assert.notNull(facetValues, "Facet values was null");

        this.facetValues = new FacetValueMap();
        this.facetValues.putAll(facetValues);
    }

    public FacetValueMap getFacetValues() {
        return this.facetValues;
    }

}
