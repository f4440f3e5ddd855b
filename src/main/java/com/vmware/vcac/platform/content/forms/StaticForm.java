/*
 * Embeds a form layout directly in the reference instead of pointing elsewhere. Equality is
 * delegated to the layout's attribute comparison.
 */
package com.vmware.vcac.platform.content.forms;

import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.util.Assert;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "staticFormRef")
public class StaticForm extends FormReference {

	private static final long serialVersionUID = 1L;

	@XmlElement(required = true)
	private Layout layout;

	/**
	 * Leaves layout null; only the layout-taking constructor rejects null.
	 */
	public StaticForm() {
		/* JAXB */
	}

	public StaticForm(Layout layout) {
		Assert.notNull(layout, "Extension was null or empty");

		this.layout = layout;
	}

	public Layout getLayout() {
		return this.layout;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	@Override
	public <T> T accept(FormReferenceVisitor<T> visitor) {
		Assert.notNull(visitor, "Visitor was null");
		return visitor.visited(this);
	}

	public boolean equalsForAttributes(StaticForm other) {
		if (other == null) {
			return false;
		}

		if (other == this) {
			return true;
		}

		// Two forms whose layouts are both null are equal; otherwise the layout decides, and it
		// may receive a null layout from other.
		if (this.layout == null) {
			return other.layout == null;
		} else {
			return this.layout.equalsForAttributes(other.layout);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;

		// Example: a null layout gives 31*1+0 = 31.
		result = prime * result + ((layout == null) ? 0 : layout.hashCode());

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof StaticForm)) {
			return false;
		}

		return equalsForAttributes((StaticForm) obj);
	}

}
