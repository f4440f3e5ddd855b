/*
 * Composite evaluator that yields the first argument that resolves to a value, skipping arguments
 * whose result is unspecified; the shared walk over arguments lives in CompositeEvaluator, and
 * this class only sets its stop rule. For example, with arguments resolving to unspecified, value
 * A and value B, the result is A and the third argument is never resolved.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "coalesce")
public class CoalesceEvaluator extends CompositeEvaluator {
    private static final long serialVersionUID = 1L;

    protected CoalesceEvaluator() {
    }
    
    public CoalesceEvaluator(Evaluator... arguments) {
        super(arguments);
    }
    
    public CoalesceEvaluator(List<? extends Evaluator> arguments) {
        super(arguments);
    }
    
    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    protected boolean shouldContinue(Literal current) {
        return false;
    }

    @Override
    protected Literal composeValue(Literal lhs, Literal rhs) {
        // CompositeEvaluator only calls this while shouldContinue allows, which here is never, so
        // keeping the left side just matches the first-wins rule.
        return lhs;
    }

    @Override
    protected CompositeEvaluator newResolver(List<? extends Evaluator> arguments) {
        return new CoalesceEvaluator(arguments);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        
        if (!(obj instanceof CoalesceEvaluator)) {
            return false;
        }
        
        CoalesceEvaluator other = (CoalesceEvaluator) obj;
        
        return ObjectUtil.equalObjects(getArguments(), other.getArguments());
    }

    @Override
    public String toString() {
        return "CoalesceEvaluator[" + getArguments() + "]";
    }
}
