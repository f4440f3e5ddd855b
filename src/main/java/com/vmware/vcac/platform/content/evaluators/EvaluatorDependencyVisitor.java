/*
 * Receives each field path that an evaluator or case depends on.
 */
package com.vmware.vcac.platform.content.evaluators;

public interface EvaluatorDependencyVisitor {
    void registerFieldPath(String fieldPath);
}
