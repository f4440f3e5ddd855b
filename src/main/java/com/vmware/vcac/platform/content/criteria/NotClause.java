/*
 * Negates a single sub-clause. Full evaluation flips a value result and passes any other result
 * type through unchanged. Partial evaluation folds to the opposite ConstantClause when the
 * sub-clause resolves to a constant and otherwise wraps the partially resolved sub-clause.
 * Transformation and dependency visiting delegate straight to the sub-clause.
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
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Represents a not-clause.
 */
@XmlType(name = "not")
@XmlAccessorType(XmlAccessType.NONE)
public class NotClause extends Clause {
    private static final long serialVersionUID = 1L;

    /**
     * Required by the public constructor; an instance from the no-argument constructor has it
     * unset until the marshaller fills it.
     */
    @XmlElement
    @JsonProperty("subClause")
    @com.fasterxml.jackson.annotation.JsonProperty("subClause")
    protected Clause subClause;

    protected NotClause() {
        // default constructor for marshalling
    }

    /**
     * Rejects a null sub-clause and stores the given clause without copying it.
     */
    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public NotClause(@JsonProperty("subClause") @com.fasterxml.jackson.annotation.JsonProperty("subClause") Clause subClause) {
        Assert.notNull(subClause, "Sub-clause was null");
        this.subClause = subClause;
    }

    public Clause getSubClause() {
        return this.subClause;
    }

    @Override
    public <T> T accept(ClauseVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        EvaluationResult subclauseResult = this.subClause.resolveValue(context);

        // Only a VALUE result carries a boolean to negate: a sub-clause result of true becomes
        // false, while any non-value result is returned as it is.
        if (subclauseResult.getType() == EvaluationResultType.VALUE) {
            // The sub-clause resolves to a boolean value
            BooleanLiteral value = (BooleanLiteral) subclauseResult.getValue();
            return new EvaluationResult(EvaluationResultType.VALUE, value.not());
        } else {
            return subclauseResult;
        }
    }

    @Override
    public Clause partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry) {
        Clause resolved = subClause.partiallyResolveValue(context, dependencyRegistry);

        // A constant sub-clause is folded away, so a NotClause around TRUE partially resolves to
        // the shared FALSE instance.
        if (resolved.isConstant()) {
            return ConstantClause.fromLiteral(resolved.getConstantValue().not());
        }

        return new NotClause(resolved);
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        this.subClause.visitDependencies(visitor);
    }

    /**
     * Always false even around a constant sub-clause; partiallyResolveValue is what folds it.
     */
    @Override
    public final boolean isConstant() {
        return false;
    }

    @Override
    public final BooleanLiteral getConstantValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public NotClause transform(FieldPathTransformer transformation) {
        // Builds a new NotClause around the transformed sub-clause and leaves this instance
        // unchanged.
        Clause newSubClause = this.subClause.transform(transformation);
        return new NotClause(newSubClause);
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        // Bitwise complement of the sub-clause hash, for example 5 becomes -6, so a negation does
        // not hash like its operand.
        return ~subClause.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof NotClause)) {
            return false;
        } else {
            NotClause other = (NotClause) obj;
            return ObjectUtil.equalObjects(subClause, other.getSubClause());
        }
    }

    @Override
    public String toString() {
        return "NotClause[" + subClause + "]";
    }
}
