/*
 * Provides a shared context with no fields: every lookup throws UnknownFieldException, and
 * canEvaluateFieldPath reports false for every path.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.literals.Literal;

public enum EmptyEvaluationContext implements EvaluationContext {
    INSTANCE;

    @Override
    public Literal getFieldValueByPath(String fieldPath) {
        throw new UnknownFieldException(fieldPath);
    }

    @Override
    public boolean canEvaluateFieldPath(String fieldPath) {
        return false;
    }
}
