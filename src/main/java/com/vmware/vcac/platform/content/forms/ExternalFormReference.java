/*
 * Refers to a form stored elsewhere by its form id, which the XML mapping marks as required.
 * Equality and hash depend on the id alone, and a null id hashes to 0.
 */
package com.vmware.vcac.platform.content.forms;

import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "externalFormRef")
public class ExternalFormReference extends FormReference {

	private static final long serialVersionUID = 1L;

	@XmlAttribute(required = true)
	protected String formId;

	/**
	 * Leaves formId null; only the id-taking constructor rejects a null or blank id.
	 */
	public ExternalFormReference() {
		/* JAXB */
	}

	public ExternalFormReference(String formId) {
		Assert.hasText(formId, "Form id was null or empty");
		this.formId = formId;
	}

	public String getFormId() {
		return this.formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	@Override
	public <T> T accept(FormReferenceVisitor<T> visitor) {
		Assert.notNull(visitor, "Visitor was null");
		return visitor.visited(this);
	}

	@Override
	public int hashCode() {
		return (formId == null) ? 0 : formId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		// Also false for null; an instance of a subclass with an equal form id counts as equal.
		if (!(obj instanceof ExternalFormReference)) {
			return false;
		}

		ExternalFormReference other = (ExternalFormReference) obj;

		return ObjectUtil.equalObjects(formId, other.getFormId());
	}

	@Override
	public String toString() {
		return "ExternalFormReference[" + "formId=" + formId + "]";
	}

}
