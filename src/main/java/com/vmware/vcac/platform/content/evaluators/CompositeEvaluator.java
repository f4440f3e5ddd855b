/*
 * Base for evaluators that fold the values of two or more argument evaluators, in list order, into
 * one literal. Subclasses supply composeValue to combine the accumulated value with the next one,
 * shouldContinue to stop early once the accumulated value is final, and newResolver to rebuild an
 * instance of their own type from a new argument list. Full and partial resolution both follow
 * these hooks, and the composite itself is never constant.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Base class for combinations of other evaluators with optional restrictions etc.
 */
@XmlTransient
public abstract class CompositeEvaluator extends Evaluator {
    private static final long serialVersionUID = 1L;
    
    @XmlElementWrapper(name = "arguments")
    @XmlElement(name = "argument", type = Evaluator.class)
    @JsonProperty("arguments")
    @org.codehaus.jackson.annotate.JsonProperty("arguments")
    protected List<Evaluator> arguments;

    protected CompositeEvaluator() {
    }
    
    public CompositeEvaluator(Evaluator... arguments) {
        this(Arrays.asList(arguments));
    }
    
    /**
     * At least two non-null arguments are required; the list is copied, so later changes to the
     * caller's list do not reach this evaluator.
     */
    public CompositeEvaluator(List<? extends Evaluator> arguments) {
        Assert.isTrue(arguments.size() >= 2, "Composition value resolver requires at least 2 arguments: " + arguments);
    
        for (Evaluator argument : arguments) {
            Assert.notNull(argument, "One the supplied arguments was null");
        }
        
        this.arguments = new ArrayList<Evaluator>(arguments);
    }
    
    public List<Evaluator> getArguments() {
        return Collections.unmodifiableList(arguments);
    }
    
    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        // Unspecified arguments are skipped, a callback from any argument is returned at once, and
        // values are folded left to right until shouldContinue says stop. For example, if the
        // arguments give unspecified, A and B and shouldContinue stays true, the result is
        // composeValue(A, B). If every argument is unspecified, the result is a value result
        // holding null.
        boolean first = true;
        Literal value = null;

        loop:
        for (Evaluator argument : arguments) {
            EvaluationResult argumentValue = argument.resolveValue(context);
            
            switch (argumentValue.getType()) {
                case UNSPECIFIED:
                    continue;
                case CALLBACK:
                    return argumentValue;
                default: { // value
                    Literal current = argumentValue.getValue();
                    if (first) {
                        value = current;
                        first = false;
                    } else {
                        value = composeValue(value, current);
                    }
                    
                    if (!shouldContinue(value)) {
                        break loop;
                    }
                }
            }
        }
        
        return new EvaluationResult(EvaluationResultType.VALUE, value);
    }
    
    @Override
    public Evaluator partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry) {
        List<Evaluator> resolvedArguments = new ArrayList<Evaluator>(arguments.size());
        
        Iterator<Evaluator> iterator = arguments.iterator();
        
        // Assumes a non-empty argument list, which the public constructors guarantee. A leading
        // run of constant arguments is folded into one ConstantValue; folding stops at the first
        // non-constant argument, or when shouldContinue reports the value is final, in which case
        // the remaining arguments are dropped.
        Evaluator first = iterator.next().partiallyResolveValue(context, dependencyRegistry);
        
        boolean continuing = true;
        if (first.isConstant()) {
            Literal currentValue = first.getConstantValue();
            Evaluator successor = null;
            
            continuing = shouldContinue(currentValue);
            while (continuing && iterator.hasNext()) {
                successor = iterator.next().partiallyResolveValue(context, dependencyRegistry);
                
                if (!successor.isConstant()) {
                    break;
                }
                
                final Literal successorValue = successor.getConstantValue();
                
                currentValue = composeValue(currentValue, successorValue);
                
                // Cleared once folded, so only a non-constant successor that ended the loop is
                // added after the ConstantValue.
                successor = null;
                
                continuing = shouldContinue(currentValue);
                if (!continuing) {
                    break;
                }
            }
            
            resolvedArguments.add(new ConstantValue(currentValue));
            if (successor != null) {
                resolvedArguments.add(successor);
            }
        } else {
            resolvedArguments.add(first);
        }
        
        // Runs only when folding did not end the chain; each remaining argument is partially
        // resolved and kept in order.
        while(continuing && iterator.hasNext()) {
            final Evaluator next = iterator.next().partiallyResolveValue(context, dependencyRegistry);
            resolvedArguments.add(next);
        }
        
        // A single remaining argument is returned on its own, since newResolver would fail the
        // two-argument check. For example, a coalesce of constant A followed by any other argument
        // folds to just the ConstantValue for A.
        if (resolvedArguments.size() == 1) {
            return resolvedArguments.get(0);
        } else {
            return newResolver(resolvedArguments);
        }
    }
    
    protected abstract boolean shouldContinue(Literal current);
    
    protected abstract Literal composeValue(Literal lhs, Literal rhs);
    
    protected abstract CompositeEvaluator newResolver(List<? extends Evaluator> arguments);

    @Override
    public final boolean isConstant() {
        return false;
    }

    @Override
    public final Literal getConstantValue() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        for (Evaluator argument : this.arguments) {
            argument.visitDependencies(visitor);
        }
    }

    @Override
    public CompositeEvaluator transform(FieldPathTransformer transformation) {
        List<Evaluator> newArguments = new ArrayList<Evaluator>(arguments.size());
        for (Evaluator arg : arguments) {
            final Evaluator newArg = arg.transform(transformation);
            newArguments.add(newArg);
        }
        return newResolver(newArguments);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((arguments == null) ? 0 : arguments.hashCode());
        return result;
    }
}
