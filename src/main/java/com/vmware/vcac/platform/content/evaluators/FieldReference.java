/*
 * Evaluator that reads one field value by its path from an EvaluationContext. Full resolution
 * returns a VALUE result holding whatever the context yields. Partial resolution either folds the
 * reference into a ConstantValue, when the context can already evaluate the path, or keeps it and
 * records the path as a dependency. Transformation produces a new reference, and equality and
 * hashing use the path only.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "fieldReference")
public class FieldReference extends Evaluator {

    private static final long serialVersionUID = 1L;

    @XmlAttribute
    protected String path;

    protected FieldReference() {
    }

    public FieldReference(String path) {
        // Rejects null or empty text, so every instance built through this constructor has a
        // usable path.
        Assert.hasText(path, "Path is null or empty");
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        Assert.notNull(context, "Context was null");
        return new EvaluationResult(EvaluationResultType.VALUE,
                context.getFieldValueByPath(getPath()));
    }

    @Override
    public Evaluator partiallyResolveValue(EvaluationContext context,
            EvaluationDependencyList dependencyRegistry) {

        // The value becomes a constant only when the context reports the path as evaluable.
        // Otherwise the path is registered, so the caller learns which field this still-unresolved
        // reference waits on.
        if (context.canEvaluateFieldPath(this.path)) {
            Literal fieldValue = context.getFieldValueByPath(this.path);
            return new ConstantValue(fieldValue);
        }

        dependencyRegistry.addFieldPath(this.path);
        return this;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        visitor.registerFieldPath(this.path);
    }

    @Override
    public final boolean isConstant() {
        // A field reference is never constant, so callers must check isConstant before calling
        // getConstantValue, which always throws.
        return false;

    }

    @Override
    public final Literal getConstantValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public FieldReference transform(FieldPathTransformer transformation) {
        Assert.notNull(transformation, "Transformation was null");

        // The transformed path goes through the public constructor. A transformer that returns
        // null or empty text therefore fails that constructor's assertion.
        String newFieldPath = transformation.transformPath(this.path);
        return new FieldReference(newFieldPath);
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FieldReference)) {
            return false;
        }

        FieldReference other = (FieldReference) obj;
        return ObjectUtil.equalObjects(this.path, other.path);
    }

    @Override
    public String toString() {
        return "FieldReferenceValueResolver[path=" + this.path + "]";
    }
}
