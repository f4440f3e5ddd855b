/*
 * Distinguishes a resolved value from callback and unspecified evaluation results.
 */
package com.vmware.vcac.platform.content.evaluators;

public enum EvaluationResultType {
    VALUE,
    CALLBACK,
    UNSPECIFIED
}
