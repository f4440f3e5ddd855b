/*
 * Visitor with one callback for each layout reference kind.
 */
package com.vmware.vcac.platform.content.layout;

public interface LayoutReferenceVisitor<T> {
	T visited(StaticLayout staticLayout);
	T visited(DynamicLayoutReference dynamicLayoutReference);
}
