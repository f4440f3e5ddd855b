/*
 * Resolves field paths by looking them up in a fixed map of literals, given either directly or
 * taken from a LiteralMap.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.util.Assert;

import java.util.Map;

public class EntityDataEvaluationContext implements EvaluationContext {
    private final Map<String, Literal> values;

    public EntityDataEvaluationContext(Map<String, Literal> values) {
        Assert.notNull(values, "Values was null");

        this.values = values;
    }

    public EntityDataEvaluationContext(LiteralMap values) {
        Assert.notNull(values, "Values was null");

        this.values = values.asMap();
    }

    @Override
    public Literal getFieldValueByPath(String fieldPath) {
        // Checking containsKey rather than testing for a null result lets a path mapped to null
        // return null, while an absent path throws UnknownFieldException.
        if (!values.containsKey(fieldPath)) {
            throw new UnknownFieldException(fieldPath);
        }

        return values.get(fieldPath);
    }

    @Override
    public boolean canEvaluateFieldPath(String fieldPath) {
        return values.containsKey(fieldPath);
    }
}
