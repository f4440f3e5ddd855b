/*
 * Serializable wrapper around a list of FieldInsinuation entries, exposed to JAXB and both Jackson
 * versions under the name fields. The list may be null when set or passed in, so size and isEmpty
 * treat null as empty, while equality and hashing compare the list itself.
 */
package com.vmware.vcac.platform.content.schema.definitions;

import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlRootElement
@XmlType(
    name = "fieldList"
)
@XmlAccessorType(XmlAccessType.NONE)
public class FieldList {
    protected List<FieldInsinuation> fields;

    public FieldList() {
        this.fields = new ArrayList<FieldInsinuation>();
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through here; null
     * is accepted.
     */
    public FieldList(List<FieldInsinuation> fields) {
        this.fields = fields;
    }

    /**
     * XmlTransient keeps this derived flag out of the XML form, leaving getFields as the only
     * bound property.
     */
    @XmlTransient
    public boolean isEmpty() {
        return fields == null || fields.isEmpty();
    }

    public int size() {
        return fields == null ? 0 : fields.size();
    }

    @XmlElement(
        name = "fields",
        type = FieldInsinuation.class
    )
    @JsonProperty("fields")
    @com.fasterxml.jackson.annotation.JsonProperty("fields")
    public List<FieldInsinuation> getFields() {
        return fields;
    }

    public void setFields(List<FieldInsinuation> fields) {
        this.fields = fields;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For a null list the result is 31, while an empty ArrayList hashes to 1, giving 32.
        result = prime * result + ((fields == null) ? 0 : fields.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldList)) {
            return false;
        }
        FieldList other = (FieldList) obj;
        return ObjectUtil.equalObjects(fields, other.getFields());
    }

    @Override
    public String toString() {
        return "FieldList[" + fields + "]";
    }
}
