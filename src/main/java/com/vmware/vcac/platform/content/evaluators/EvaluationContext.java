/*
 * Source of field values for evaluators, looked up by field path string.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.literals.Literal;

public interface EvaluationContext {
    Literal getFieldValueByPath(String fieldPath);

    boolean canEvaluateFieldPath(String fieldPath);
}
