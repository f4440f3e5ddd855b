/*
 * Holds a fixed boolean value as a clause and is the result that partial resolution folds other
 * clauses into. Evaluation, partial resolution and transformation all return that same value or
 * this same instance, and it reports no dependencies. The factory methods hand out the shared TRUE
 * and FALSE instances, while instances created by Jackson or JAXB are separate objects, so
 * comparisons must use equals rather than identity.
 */
package com.vmware.vcac.platform.content.criteria;

import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.evaluators.EvaluationDependencyList;
import com.vmware.vcac.platform.content.evaluators.EvaluationResult;
import com.vmware.vcac.platform.content.evaluators.EvaluationResultType;
import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.EvaluatorVisitor;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Represents a constant clause (always true or always false)
 */
@XmlAccessorType(XmlAccessType.NONE)
public class ConstantClause extends Clause {
    private static final long serialVersionUID = 1L;

    /**
     * Shared instances returned by fromBoolean and fromLiteral, which the other clause types use
     * when folding to a constant.
     */
    public static final ConstantClause TRUE = new ConstantClause(true);
    public static final ConstantClause FALSE = new ConstantClause(false);

    @XmlElement
    @JsonProperty("value")
    @com.fasterxml.jackson.annotation.JsonProperty("value")
    protected BooleanLiteral value;

    /**
     * Returns one of the two shared instances, so no new object is created.
     */
    public final static ConstantClause fromBoolean(boolean value) {
        return value ? TRUE : FALSE;
    }

    /**
     * Rejects null, then maps the literal's boolean to a shared instance instead of keeping the
     * given literal object.
     */
    public final static ConstantClause fromLiteral(BooleanLiteral value) {
        Assert.notNull(value, "Value was null.");
        return fromBoolean(value.getValue());
    }

    protected ConstantClause() {
        // Default constructor (for marshalling)
    }

    private ConstantClause(boolean value) {
        this.value = BooleanLiteral.fromBoolean(value);
    }

    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public ConstantClause(@JsonProperty("value") @com.fasterxml.jackson.annotation.JsonProperty("value") BooleanLiteral value) {
        Assert.notNull(value, "Value was null");
        this.value = value;
    }

    public BooleanLiteral getValue() {
        return getConstantValue();
    }

    /**
     * Passes the wrapped literal rather than this clause, so visitors handle constants in
     * visit(BooleanLiteral).
     */
    @Override
    public <T> T accept(ClauseVisitor<T> visitor) {
        return visitor.visit(value);
    }

    /**
     * Always true; callers check this before calling getConstantValue.
     */
    @Override
    public final boolean isConstant() {
        return true;
    }

    @Override
    public BooleanLiteral getConstantValue() {
        return value;
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        return new EvaluationResult(EvaluationResultType.VALUE, this.value);
    }

    /**
     * Already fully resolved, so this instance is returned and the registry is not touched.
     */
    @Override
    public Clause partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry) {
        return this;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        // Do nothing
    }

    @Override
    public ConstantClause transform(FieldPathTransformer transformation) {
        return this;
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ConstantClause)) {
            return false;
        } else {
            ConstantClause other = (ConstantClause) obj;
            return ObjectUtil.equalObjects(this.value, other.value);
        }
    }

    @Override
    public int hashCode() {
        // Returns 0 while the value is null, as for an instance from the no-argument constructor
        // before its field is filled.
        return this.value != null ? this.value.hashCode() : 0;
    }
}
