/*
 * Receiver for field paths reported during partial resolution of evaluators.
 */
package com.vmware.vcac.platform.content.evaluators;

public interface EvaluationDependencyList {
    void addFieldPath(String fieldPath);
}
