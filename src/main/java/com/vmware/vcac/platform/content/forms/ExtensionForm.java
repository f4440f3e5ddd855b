/*
 * Represents a form reference that names either an extension or an extension point. Each static
 * factory sets exactly one id and leaves the other null. Because both ids are optional XML
 * attributes with public setters, an instance built another way may carry both ids, either one or
 * neither. Visitors dispatch on it through accept, and equality and hashing cover the two ids
 * only.
 */
package com.vmware.vcac.platform.content.forms;

import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "extensionFormRef")
public class ExtensionForm extends FormReference {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(required = false)
    private String extensionId;

    @XmlAttribute(required = false)
    private String extensionPointId;

    /**
     * Rejects a null or blank id before creating the form, so forms from this factory start with a
     * non-empty extensionId.
     */
    public static ExtensionForm newExtensionId(String extensionId) {
        Assert.hasText(extensionId, "Extension id was null or empty");

        ExtensionForm form = new ExtensionForm();
        form.extensionId = extensionId;

        return form;
    }

    public static ExtensionForm newExtensionPoint(String extensionPointId) {
        Assert.hasText(extensionPointId, "Extension point id was null or empty");

        ExtensionForm form = new ExtensionForm();
        form.extensionPointId = extensionPointId;

        return form;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public String getExtensionPointId() {
        return extensionPointId;
    }

    public void setExtensionPointId(String extensionPointId) {
        this.extensionPointId = extensionPointId;
    }

    @Override
    public <T> T accept(FormReferenceVisitor<T> visitor) {
        Assert.notNull(visitor, "Visitor was null");
        return visitor.visited(this);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        // Example: with extensionId "a" and no extension point id, result is 31*1+97 = 128, then
        // 31*128+0 = 3968.
        result = prime * result
                + ((extensionId == null) ? 0 : extensionId.hashCode());
        result = prime * result
                + ((extensionPointId == null) ? 0 : extensionPointId.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null, so the identity check below never sees
        // null.
        if (!(obj instanceof ExtensionForm)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        ExtensionForm other = (ExtensionForm) obj;

        return ObjectUtil.equalObjects(this.extensionId, other.extensionId)
                && ObjectUtil.equalObjects(this.extensionPointId, other.extensionPointId);
    }

}
