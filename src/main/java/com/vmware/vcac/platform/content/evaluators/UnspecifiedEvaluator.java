/*
 * Evaluator for an unspecified value. It always resolves to an UNSPECIFIED result, has no
 * dependencies, is not constant, and comes back unchanged from partial resolution and path
 * transformation. Equality holds across all instances of the class.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.Literal;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "unspecifiedEvaluator")
public final class UnspecifiedEvaluator extends Evaluator {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance. Because equals and hashCode treat every UnspecifiedEvaluator alike, an
	 * instance made through the protected constructor still equals this one.
	 */
	public static final UnspecifiedEvaluator INSTANCE = new UnspecifiedEvaluator();

    protected UnspecifiedEvaluator() {
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        return EvaluationResult.unspecified();
    }

    @Override
    public Evaluator partiallyResolveValue(EvaluationContext context,
            EvaluationDependencyList dependencyRegistry) {
        // Returned as is, with nothing registered, because it depends on no field.
        return this;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
    	// Do nothing
    }

    @Override
    public boolean isConstant() {
        // Never constant, so callers must not call getConstantValue, which always throws.
        return false;
    }

    @Override
    public Literal getConstantValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public UnspecifiedEvaluator transform(FieldPathTransformer transformation) {
        // Has no paths, so the same instance is returned.
        return this;
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        return UnspecifiedEvaluator.class.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UnspecifiedEvaluator;
    }

    @Override
    public String toString() {
        return "unspecified";
    }
}
