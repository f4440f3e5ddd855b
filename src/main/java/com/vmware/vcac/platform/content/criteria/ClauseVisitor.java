/*
 * Callbacks for walking clause trees: each clause's accept(ClauseVisitor) calls the matching
 * overload, and a constant clause arrives as its BooleanLiteral rather than as a ConstantClause.
 */
package com.vmware.vcac.platform.content.criteria;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;

/**
 * Visits the various operand expression subclasses.
 */
public interface ClauseVisitor<T> {
    T visit(AndClause andExpression);

    T visit(OrClause orClause);

    T visit(NotClause notClause);

    T visit(BooleanLiteral constantValue);

    T visit(Expression criteriaExpression);

    T visit(WrapperClause wrapperClause);
}
