/*
 * Represents a logical OR over two or more sub-clauses and supports three ways of using it.
 * resolveValue checks the sub-clauses in order and stops at the first true value or at the first
 * result that is not a value. partiallyResolveValue drops constant sub-clauses and builds a
 * smaller clause from what is left. transform copies the tree with field paths rewritten. The
 * at-least-two rule is checked in the public constructor and again by validate, because the
 * no-argument constructor leaves the list unset.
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
 * A compound clause that is satisfied if at least one of its sub-clauses is satisfied
 */
@XmlType(name = "or")
@XmlAccessorType(XmlAccessType.NONE)
public class OrClause extends Clause {
    private static final long serialVersionUID = 1L;

    /** The minimum number of operands to this clause */
    private static final int MIN_OPERANDS = 2;

    /** List of sub-clauses */
    @XmlElement(name = "clause", type = Clause.class)
    @JsonProperty("subClauses")
    @com.fasterxml.jackson.annotation.JsonProperty("subClauses")
    protected List<Clause> subClauses;

    protected OrClause() {
    }

    /**
     * Constructs an OR clause
     *
     * @param subClauses    the list of sub-clauses to be checked for satisfaction
     */
    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public OrClause(@JsonProperty("subClauses")
                    @com.fasterxml.jackson.annotation.JsonProperty("subClauses")
                    List<Clause> subClauses) {
        Assert.notNull(subClauses, "Sub-clauses was null");
        Assert.isTrue(subClauses.size() >= MIN_OPERANDS,
            "Sub-clauses must contain at least 2 elements");

        // The caller's list is kept by reference, so later changes to that list change this
        // clause.
        this.subClauses = subClauses;
    }

    public List<Clause> getSubClauses() {
        return subClauses;
    }

    @Override
    public <T> T accept(ClauseVisitor<T> visitor) {
        // Fails with IllegalStateException before the visitor ever sees a clause whose list is
        // missing or too short.
        validate();
        return visitor.visit(this);
    }

    protected void validate() {
        if (subClauses == null) {
            throw new IllegalStateException("OR clause must specifiy sub clauses");
        }

        int subClauseCount = subClauses.size();
        if (subClauseCount < MIN_OPERANDS) {
            throw new IllegalStateException("Expected at least 2 sub clauses. Got "
                + subClauseCount);
        }
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        validate();

        // Order matters here: for [x, y], where x cannot yet be resolved and y is true, the result
        // is x's non-value result, not TRUE.
        for (Clause subclause : subClauses) {
            EvaluationResult intermediate = subclause.resolveValue(context);
            if (intermediate.getType() != EvaluationResultType.VALUE) {
                // not resolved to a value
                return intermediate;
            }

            // Assumes every sub-clause resolves to a BooleanLiteral; any other literal type fails
            // with ClassCastException.
            BooleanLiteral intermediateValue = (BooleanLiteral) intermediate.getValue();
            if (intermediateValue.getValue()) {
                return EvaluationResult.TRUE;
            }
        }

        return EvaluationResult.FALSE;
    }

    @Override
    public Clause partiallyResolveValue(EvaluationContext context,
        EvaluationDependencyList dependencyRegistry) {
        // Collects the sub-clauses that stay non-constant after partial resolution, in their
        // original order. Constant false ones are dropped because they cannot make the OR true.
        List<Clause> unresolvedClauses = new ArrayList<Clause>();
        for (Clause subclause : subClauses) {
            Clause intermediate = subclause.partiallyResolveValue(context, dependencyRegistry);
            if (intermediate.isConstant()) {
                if (intermediate.getConstantValue().getValue()) {
                    // A constant true sub-clause decides the whole OR, so later sub-clauses are
                    // not partially resolved at all.
                    return ConstantClause.TRUE;
                }
            } else {
                unresolvedClauses.add(intermediate);
            }
        }

        // For example, [false, A, B] leaves [A', B'] and yields a new OrClause, [false, A] yields
        // A' alone, and all false yields ConstantClause.FALSE.
        switch (unresolvedClauses.size()) {
        case 0:
            return ConstantClause.FALSE;
        case 1:
            return unresolvedClauses.get(0);
        default:
            return new OrClause(unresolvedClauses);
        }

    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        for (Clause subclause : subClauses) {
            subclause.visitDependencies(visitor);
        }
    }

    @Override
    public final boolean isConstant() {
        // Always false, even when every sub-clause is constant; constant folding happens only
        // through partiallyResolveValue.
        return false;
    }

    @Override
    public final BooleanLiteral getConstantValue() {
        // Callers must check isConstant first, and for this class it is always false.
        throw new UnsupportedOperationException();
    }

    @Override
    public OrClause transform(FieldPathTransformer transformation) {
        // Builds a new clause rather than changing this one, and sub-clauses keep their order.
        List<Clause> newSubClauses = new ArrayList<Clause>(subClauses.size());
        for (Clause subClause : subClauses) {
            Clause newSubClause = subClause.transform(transformation);
            newSubClauses.add(newSubClause);
        }

        return new OrClause(newSubClauses);
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        int multiplier = 17;
        // Seeded with the class hash and combined in order, so the same sub-clauses in a different
        // order normally give a different hash.
        int result = OrClause.class.hashCode();
        for (Clause subClause : subClauses) {
            result = multiplier * result + subClause.hashCode();
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof OrClause)) {
            return false;
        } else {
            OrClause other = (OrClause) obj;
            return ObjectUtil.equalObjects(subClauses, other.getSubClauses());
        }
    }
    
    @Override
    public String toString() {
        return "OrClause[" + subClauses + "]";
    }
}
