/*
 * One visit overload per layout node type, each returning T. A node calls visitor.visit(this), so
 * the overload is chosen by the node's own class.
 */
package com.vmware.vcac.platform.content.layout;

/**
 * All the known possible elements of a layout
 *
 */
public interface LayoutElementVisitor<T> {

    T visit(Layout layout);

    T visit(LayoutPage page);

    T visit(LayoutSection section);

    T visit(LayoutRow row);

    T visit(LayoutFlow flow);

    T visit(LayoutPlaceholderCell placeholder);

    T visit(LayoutField field);

    T visit(LayoutText text);

    T visit(LayoutExtension extension);
}
