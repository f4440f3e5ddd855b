/*
 * Names a field by its path string instead of carrying the field itself. handle() sends it to the
 * handler's overload for references, and equality and hashing depend on the path alone.
 */
package com.vmware.vcac.platform.content.schema.definitions;

import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Refers to a field defined elsewhere by its path. Access type NONE means only the annotated path
 * attribute is bound.
 */
@XmlType(name = "fieldReferenceInsinuation")
@XmlAccessorType(XmlAccessType.NONE)
public class FieldReferenceInsinuation extends FieldInsinuation {
    @XmlAttribute(name = "path", required = true)
    protected String path;

    /**
     * Used by JAXB, which then sets path from the attribute; until then path is null.
     */
    public FieldReferenceInsinuation() {
    }

    public FieldReferenceInsinuation(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Double dispatch that selects the handler overload for field references.
     */
    @Override
    public <Result> Result handle(FieldInsinuationHandler<Result> handler) {
        return handler.handled(this);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, so a reference that has no path can still be hashed.
        return (path == null) ? 0 : path.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null, so equals(null) returns false.
        if (!(obj instanceof FieldReferenceInsinuation)) {
            return false;
        }
        FieldReferenceInsinuation other = (FieldReferenceInsinuation) obj;
        // Two references are equal exactly when ObjectUtil finds their paths equal.
        return ObjectUtil.equalObjects(path, other.getPath());
    }

    @Override
    public String toString() {
        return "FieldReferenceInsinuation[path=" + path + "]";
    }
}
