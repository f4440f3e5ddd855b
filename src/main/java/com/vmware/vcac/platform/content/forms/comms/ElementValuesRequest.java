package com.vmware.vcac.platform.content.forms.comms;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Binds fields directly. The XML root name is "elementValuesRequest".
 */
@XmlRootElement(name = "elementValuesRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class ElementValuesRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(nillable = false, required = false)
    protected String text;

    @XmlElement(nillable = false, required = false)
    protected String tenantId;

    @XmlElement(nillable = false, required = false)
    protected String userId;

    @XmlElement(nillable = false, required = false)
    protected LiteralMap dependencyValues;

    /**
     * May be null. It is stored exactly as passed.
     */
    @XmlElement(nillable = false, required = false)
    protected ElementValuesPagingInfo pagingInfo;
    
    /**
     * A null associated value is written as an explicit nil element.
     */
    @XmlElement(nillable = true, required = false)
    protected Literal associateValue;

    /**
     * Only for binding and deserialization. It leaves dependencyValues null, unlike the public
     * constructors.
     */
    protected ElementValuesRequest() {
    }

    /**
     * Construct a new <code>ElementValuesRequest</code>.
     * 
     * @param text
     *            Searching string
     * @param dependencyValues
     *            The map of values for other fields on the form
     */
    public ElementValuesRequest(String text, Map<String, Literal> dependencyValues, ElementValuesPagingInfo pagingInfo) {
        // tenantId, userId and associateValue all stay null.
        this(text, null, dependencyValues, pagingInfo);
    }

    /**
     * Construct a new <code>ElementValuesRequest</code> with tenantId
     * specified.
     * 
     * @param text
     *            Searching string
     * @param tenantId
     *            ID of selected tenant
     * @param dependencyValues
     *            The map of values for other fields on the form
     * @param pagingInfo
     *            the page size informaton
     */
    public ElementValuesRequest(String text, String tenantId, Map<String, Literal> dependencyValues, ElementValuesPagingInfo pagingInfo) {
        // userId and associateValue stay null.
        this(text, tenantId, null, dependencyValues, null, pagingInfo);
    }

    /**
     * Construct a new <code>ElementValuesRequest</code> with tenantId/userId
     * specified.
     * 
     * @param text
     *            Searching string
     * @param tenantId
     *            ID of selected tenant
     * @param userId    ID of selected user
     * @param dependencyValues
     *            The map of values for other fields on the form
     * @param pagingInfo
     *            the page size informaton
     */
    public ElementValuesRequest(String text, String tenantId, String userId, Map<String, Literal> dependencyValues, ElementValuesPagingInfo pagingInfo) {
        // associateValue stays null.
        this(text, tenantId, userId, dependencyValues, null, pagingInfo);
    }

    /**
     * Construct a new <code>ElementValuesRequest</code> with tenantId and
     * associated element value specified.
     * 
     * @param text
     *            Searching string
     * @param tenantId
     *            ID of selected tenant
     * @param dependencyValues
     *            The map of values for other fields on the form
     * @param associateValue
     *            Associated element value
     * @param pagingInfo
     *            the page size informaton
     */
    public ElementValuesRequest(String text, String tenantId, Map<String, Literal> dependencyValues, Literal associateValue, ElementValuesPagingInfo pagingInfo) {
        // userId stays null.
        this(text, tenantId, null, dependencyValues, associateValue, pagingInfo);
    }

    /**
     * Construct a new <code>ElementValuesRequest</code> with tenantId & userId
     * specified.
     * 
     * @param text
     *            Searching string
     * @param tenantId
     *            ID of selected tenant
     * @param userId    ID of selected user
     * @param dependencyValues
     *            The map of values for other fields on the form
     * @param associateValue
     *            Associated element value
     * @param pagingInfo
     *            the page size informaton
     */
    public ElementValuesRequest(String text, String tenantId, String userId, Map<String, Literal> dependencyValues, Literal associateValue,
            ElementValuesPagingInfo pagingInfo) {
        this.text = text;
        this.tenantId = tenantId;
        this.userId = userId;
        // A new map is always created and the entries are added into it, so the caller's map
        // object is not kept. A null argument gives an empty map. As a result, getDependencyValues
        // never returns null for instances built through the public constructors.
        this.dependencyValues = new LiteralMap();
        if (dependencyValues != null) {
            this.dependencyValues.putAll(dependencyValues);
        }
        this.associateValue = associateValue;
        this.pagingInfo = pagingInfo;
    }

    public String getText() {
        return this.text;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUserId() {
        return userId;
    }

    public LiteralMap getDependencyValues() {
        return this.dependencyValues;
    }
    
    public Literal getAssociateValue() {
        return this.associateValue;
    }
    
    public ElementValuesPagingInfo getPagingInfo() {
        return this.pagingInfo;
    }

    /**
     * Get the text representation of the request.
     * 
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // userId and associateValue are left out of this text.
        return "ElementValuesRequest [text=" + text + ", tenantId=" + tenantId + ", dependencyValues=" + dependencyValues
                + ", pagingInfo=" + pagingInfo + "]";
    }
}
