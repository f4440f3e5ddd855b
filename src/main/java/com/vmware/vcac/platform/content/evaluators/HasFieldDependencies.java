/*
 * Objects that report the field paths they depend on to a visitor.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.fields.paths.HasFieldPaths;

public interface HasFieldDependencies extends HasFieldPaths {

    void visitDependencies(EvaluatorDependencyVisitor visitor);
}
