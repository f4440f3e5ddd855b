/*
 * Visitor with one typed callback for each kind of flow element.
 */
package com.vmware.vcac.platform.content.layout;

public interface LayoutFlowElementVisitor<T> {
	T visit(LayoutField layoutField);
	T visit(LayoutText text);
}
