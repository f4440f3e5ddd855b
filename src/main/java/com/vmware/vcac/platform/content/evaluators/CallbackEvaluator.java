/*
 * Evaluator that never yields a value: resolving it always reports a callback result, and partial
 * resolution and path transformation hand back the same object, so it passes through those steps
 * untouched. It has no dependencies and is never constant, so getConstantValue must not be called
 * on it.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "callback")
public class CallbackEvaluator extends Evaluator {
    private static final long serialVersionUID = 1L;
    
    public static final CallbackEvaluator INSTANCE = new CallbackEvaluator();

    protected CallbackEvaluator() {
    };
    
    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        return EvaluationResult.callback();
    }

    @Override
    public Evaluator partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry) {
        return this;
    }
    
    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
    }

    @Override
    public boolean isConstant() {
        return false;
    }

    @Override
    public Literal getConstantValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CallbackEvaluator transform(FieldPathTransformer transformation) {
        return this;
    }
    
    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        return CallbackEvaluator.class.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any CallbackEvaluator equals any other, matching hashCode's use of the class hash alone,
        // so instances made through the protected constructor still equal INSTANCE.
        return obj instanceof CallbackEvaluator;
    }

    @Override
    public String toString() {
        return "callback";
    }
}
