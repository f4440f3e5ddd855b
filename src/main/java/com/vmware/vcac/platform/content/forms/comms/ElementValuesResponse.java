/*
 * Holds the list of permissible values sent back for a request for element values. It is
 * marshalled as "elementValues", with each entry as a "value" element inside a wrapper and as
 * "values" in JSON. The public constructors check the argument with Assert.notNull before storing
 * it, while the protected no-arg constructor used by JAXB leaves the list null.
 */
package com.vmware.vcac.platform.content.forms.comms;

import com.vmware.vcac.platform.content.fields.PermissibleValue;
import com.vmware.vcac.platform.content.fields.StaticPermissibleValueList;
import com.vmware.vcac.platform.util.Assert;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlRootElement(name = "elementValues")
@XmlAccessorType(XmlAccessType.FIELD)
public class ElementValuesResponse {

    @XmlElement(name = "value", type = PermissibleValue.class)
    @XmlElementWrapper
    @JsonProperty("values")
    @com.fasterxml.jackson.annotation.JsonProperty("values")
    protected List<PermissibleValue> values;

    protected ElementValuesResponse() {

    }

    /**
     * Keeps the caller's list by reference after the null check.
     */
    public ElementValuesResponse(List<PermissibleValue> values) {
        Assert.notNull(values, "Values was null");

        this.values = values;
    }

    /**
     * Takes the list from getValues of the static list; only the wrapper object is null-checked,
     * not the list it returns.
     */
    public ElementValuesResponse(StaticPermissibleValueList values) {
        Assert.notNull(values, "Values was null");

        this.values = values.getValues();
    }

    public List<PermissibleValue> getValues() {
        return this.values;
    }
}
