/*
 * Models a conjunction of two or more clauses and implements every evaluation path for it. Full
 * evaluation walks the sub-clauses in list order and stops at the first non-value result or the
 * first false one. Partial evaluation drops operands known to be true and collapses to a constant
 * or to the single remaining clause. Transformation and dependency visiting recurse into each
 * sub-clause in order. The two-operand minimum is checked by the public constructor and again by
 * validate before clause-visitor dispatch or full evaluation, because the marshalling constructor
 * skips that check.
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

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Represents an and-clause.
 */
@XmlType(name = "and")
@XmlAccessorType(XmlAccessType.NONE)
public class AndClause extends Clause {
    private static final long serialVersionUID = 1L;

    // What's the mininum number of operands in a and-clause?
    private static final int MIN_OPERANDS = 2;

    /**
     * Read by JAXB as repeated clause elements and by both Jackson mappers as subClauses; the
     * constructor stores the list it is given rather than a copy, so later changes the caller
     * makes to that list show through.
     */
    @XmlElement(name = "clause", type = Clause.class)
    @JsonProperty("subClauses")
    @com.fasterxml.jackson.annotation.JsonProperty("subClauses")
    protected List<Clause> subClauses;

    protected AndClause() {
        // default constructor for marshalling
    }

    /**
     * Used by Jackson when reading JSON; rejects a null list or one with fewer than two entries.
     */
    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public AndClause(@JsonProperty("subClauses") @com.fasterxml.jackson.annotation.JsonProperty("subClauses") List<Clause> subClauses) {
        Assert.notNull(subClauses, "Sub-clauses was null");
        Assert.isTrue(subClauses.size() >= MIN_OPERANDS, "Sub-clauses must contain at least 2 elements");
        this.subClauses = subClauses;
    }

    public List<Clause> getSubClauses() {
        return this.subClauses;
    }

    @Override
    public <T> T accept(ClauseVisitor<T> visitor) {
        // Checked here because an instance filled through the no-argument constructor never passed
        // the constructor's assertions.
        validate();

        return visitor.visit(this);
    }

    /**
     * Validate that this expression is well formed.
     */
    protected void validate() {
        if (subClauses == null) {
            throw new IllegalStateException("AND clause must specifiy sub clauses");
        }

        int subClauseCount = subClauses.size();
        if (subClauseCount < MIN_OPERANDS) {
            throw new IllegalStateException(
                    "Expected at least " + MIN_OPERANDS + " sub clauses. " + "Got " + subClauseCount);
        }
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        validate();

        // Evaluate each value. If it's not a value, return it.
        // If all evaluate to true, resolve to true
        // If any of them are false, resolve to false
        for (Clause subclause : this.subClauses) {
            EvaluationResult intermediate = subclause.resolveValue(context);
            // Order matters: for sub-clauses [non-value, false] the non-value result is returned,
            // while for [false, non-value] FALSE is returned and the second is never evaluated.
            if (intermediate.getType() != EvaluationResultType.VALUE) {
                // Any non-value result causes us to stop
                return intermediate;
            }

            // Sub-clauses resolve to boolean values
            BooleanLiteral intermediateValue = (BooleanLiteral) intermediate.getValue();

            if (intermediateValue.getValue() == false) {
                // Any false clause causes us to return false
                return EvaluationResult.FALSE;
            }
        }

        // All clauses were true, so we resolve to true
        return EvaluationResult.TRUE;
    }

    @Override
    public Clause partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry) {
        // Collects operands that still depend on unresolved data; constant true operands are
        // dropped because they cannot change a conjunction.
        List<Clause> unresolvedClauses = new ArrayList<Clause>();

        for (Clause subclause : subClauses) {
            Clause intermediate = subclause.partiallyResolveValue(context, dependencyRegistry);

            if (intermediate.isConstant()) {
                // getConstantValue is only called after isConstant returns true, because the
                // non-constant clause types throw from it.
                if (!intermediate.getConstantValue().getValue()) {
                    return ConstantClause.FALSE;
                }
            } else {
                unresolvedClauses.add(intermediate);
            }
        }

        // For example [true, X, Y] becomes AndClause[X, Y], [true, X] becomes X, and [true, true]
        // becomes TRUE; the default branch always has at least two entries, so the constructor
        // check holds.
        switch (unresolvedClauses.size()) {
        case 0:
            return ConstantClause.TRUE;
        case 1:
            return unresolvedClauses.get(0);
        default:
            return new AndClause(unresolvedClauses);
        }
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        for (Clause subclause : subClauses) {
            subclause.visitDependencies(visitor);
        }
    }

    /**
     * Always false even when every operand is constant; folding to a constant happens only through
     * partiallyResolveValue.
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
    public AndClause transform(FieldPathTransformer transformation) {
        // Each sub-clause is transformed in order and the count is unchanged, so the two-operand
        // rule still holds for the new clause.
        List<Clause> newSubClauses = new ArrayList<Clause>(subClauses.size());

        for (Clause subClause : subClauses) {
            Clause newSubClause = subClause.transform(transformation);
            newSubClauses.add(newSubClause);
        }

        return new AndClause(newSubClauses);
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        // Each sub-clause hash is folded into a seed taken from the class, so order counts: with
        // hashes a then b the result is 17 * (17 * seed + a) + b.
        int multiplier = 17;
        int result = AndClause.class.hashCode();

        for (Clause subClause : subClauses) {
            result = multiplier * result + subClause.hashCode();
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof AndClause)) {
            return false;
        } else {
            AndClause other = (AndClause) obj;
            return ObjectUtil.equalObjects(subClauses, other.getSubClauses());
        }
    }

    @Override
    public String toString() {
        return "AndClause[" + subClauses + "]";
    }
}
