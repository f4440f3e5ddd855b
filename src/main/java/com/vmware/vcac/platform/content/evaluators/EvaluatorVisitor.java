/*
 * Defines a double-dispatch visitor over the evaluator and criteria node types. Each accept method
 * shown here calls visitor.visit(this), which picks the overload for that node's own class, so an
 * implementation can compute a result of type T per node kind without instanceof checks.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.criteria.AndClause;
import com.vmware.vcac.platform.content.criteria.ConstantClause;
import com.vmware.vcac.platform.content.criteria.Expression;
import com.vmware.vcac.platform.content.criteria.NotClause;
import com.vmware.vcac.platform.content.criteria.OrClause;
import com.vmware.vcac.platform.content.criteria.WrapperClause;

/**
 * There is one overload per node type, and a class implementing this interface must provide every
 * one of them.
 */
public interface EvaluatorVisitor<T> {

    T visit(ConditionalEvaluator evaluator);

    T visit(AndClause evaluator);

    T visit(OrClause evaluator);

    T visit(NotClause evaluator);

    T visit(ConstantClause evaluator);

    T visit(WrapperClause evaluator);

    T visit(Expression evaluator);

    T visit(ConstantValue evaluator);

    T visit(CallbackEvaluator evaluator);

    T visit(ExternalValue evaluator);

    T visit(FieldReference evaluator);

    T visit(CoalesceEvaluator evaluator);

    T visit(MaximumValueEvaluator evaluator);

    T visit(MinimumValueEvaluator evaluator);

    T visit(UnspecifiedEvaluator evaluator);

    T visit(ComplexEvaluator evaluator);

    T visit(MultipleEvaluator evaluator);

}
