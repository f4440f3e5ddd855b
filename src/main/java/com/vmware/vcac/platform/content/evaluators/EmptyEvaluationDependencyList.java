/*
 * Shared dependency list that discards every field path added to it.
 */
package com.vmware.vcac.platform.content.evaluators;

public enum EmptyEvaluationDependencyList implements EvaluationDependencyList {
    INSTANCE;

    @Override
    public void addFieldPath(String fieldPath) {
        // No-op
    }
}
