/*
 * EvaluationContext wrapper that puts a fixed prefix in front of every field path before passing
 * value lookups and evaluability checks to the wrapped context. This makes relative paths resolve
 * under that prefix.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.StringUtil;

import org.springframework.util.Assert;

public class PrefixedEvaluationContext implements EvaluationContext {

    private final String prefix;
    private final EvaluationContext wrappedContext;

    public PrefixedEvaluationContext(String prefix, EvaluationContext wrappedContext) {
        Assert.hasText(prefix, "Prefix was null or empty");
        Assert.notNull(wrappedContext, "Wrapped context was null");
        this.prefix = prefix;
        this.wrappedContext = wrappedContext;
    }

    @Override
    public Literal getFieldValueByPath(String fieldPath) {
        return this.wrappedContext.getFieldValueByPath(applyPrefixTo(fieldPath));
    }

    @Override
    public boolean canEvaluateFieldPath(String fieldPath) {
        return this.wrappedContext.canEvaluateFieldPath(applyPrefixTo(fieldPath));
    }

    /**
     * Plain concatenation with no separator added: prefix "a.b." and path "c" give "a.b.c". A
     * blank path maps to the prefix alone.
     */
    protected String applyPrefixTo(String fieldPath) {
        if (StringUtil.isBlank(fieldPath)) {
            return this.prefix;
        }
        return this.prefix + fieldPath;
    }

}
