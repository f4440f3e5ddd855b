/*
 * Carries the values of other form fields that are needed to refresh one element's state. It is
 * bound to XML as "refreshElementStateRequest" and is Java-serializable.
 */
package com.vmware.vcac.platform.content.forms.comms;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.util.Assert;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "refreshElementStateRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class RefreshElementStateRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(nillable = false, required = true)
    protected LiteralMap dependencyValues;

    /**
     * Used by JAXB when unmarshalling, and leaves dependencyValues null.
     */
    protected RefreshElementStateRequest() {
    }

    /**
     * Checks the map with Assert.notNull, then fills a new LiteralMap with putAll instead of
     * keeping the caller's map; an empty map gives an empty LiteralMap.
     */
    public RefreshElementStateRequest(Map<String, Literal> dependencyValues) {
        Assert.notNull(dependencyValues, "Dependency values cannot be null.");

        this.dependencyValues = new LiteralMap();
        this.dependencyValues.putAll(dependencyValues);
    }

    public LiteralMap getDependencyValues() {
        return this.dependencyValues;
    }

}
