/*
 * Common type of layout nodes: a visitor entry point, field dependencies, and Java serialization.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;

import java.io.Serializable;

public interface LayoutElement extends HasFieldDependencies, Serializable {

    <T> T accept(LayoutElementVisitor<T> visitor);

}
