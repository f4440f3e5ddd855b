/*
 * A layout reference that carries a complete Layout inline, marked as a required XML element. The
 * one-argument constructor rejects null, while the no-argument constructor and setLayout leave or
 * allow null. Visitors are dispatched through visited, and equality by attributes is handed to the
 * embedded Layout.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.util.Assert;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "staticLayoutRef")
public class StaticLayout extends LayoutReference {
	
	private static final long serialVersionUID = 1L;

	@XmlElement(required=true)
	private Layout layout;

	public StaticLayout() {
		super();
	}
	
    public StaticLayout(Layout layout) {
        super();
        Assert.notNull(
                layout,
                "Layout was null or empty");
        this.layout = layout;
    }

	public Layout getLayout() {
		return layout;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}
	
	@Override
	public <T> T accept(LayoutReferenceVisitor<T> visitor) {
		// Checks the visitor for null first, then dispatches to visited, not visit.
		Assert.notNull(visitor, "Visitor was null");
		return visitor.visited(this);
	}
	
	/**
	 * Null gives false and the same instance gives true. Two references without a layout are
	 * equal. Otherwise the other side's layout, which may be null, is passed to
	 * Layout.equalsForAttributes.
	 */
	public boolean equalsForAttributes(StaticLayout other) {
        if (other == null) {
            return false;
        }

        if (other == this) {
            return true;
        }

        if (this.layout == null) {
            return other.layout == null;
        } else {
            return this.layout.equalsForAttributes(other.layout);
        }
	}
}
