/*
 * Composite evaluator that picks the smallest of its argument values. It supplies the hooks
 * CompositeEvaluator calls: the pairwise combining step, the continue test, and a factory for
 * rebuilt copies.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "minValueSelector")
@XmlAccessorType(XmlAccessType.FIELD)
public class MinimumValueEvaluator extends CompositeEvaluator {

    private static final long serialVersionUID = 1L;

    protected MinimumValueEvaluator() {
    }

    public MinimumValueEvaluator(Evaluator... arguments) {
        super(arguments);
    }

    public MinimumValueEvaluator(List<? extends Evaluator> arguments) {
        super(arguments);
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    protected boolean shouldContinue(Literal current) {
        // Never asks for a stop, whatever the current value is.
        return true;
    }

    @Override
    protected Literal composeValue(Literal lhs, Literal rhs) {
        // Keeps lhs unless it is strictly greater than rhs. Composing 7 and 3 returns 3, and on a
        // tie such as 4 and 4 lhs is kept.
        if (ObjectUtil.isGreaterThan(lhs, rhs)) {
            return rhs;
        } else {
            return lhs;
        }
    }

    @Override
    protected CompositeEvaluator newResolver(List<? extends Evaluator> arguments) {
        // Rebuilds a minimum evaluator over the given arguments, so a derived copy keeps the same
        // combining rule.
        return new MinimumValueEvaluator(arguments);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MinimumValueEvaluator)) {
            return false;
        }

        MinimumValueEvaluator other = (MinimumValueEvaluator) obj;
        // Equal when the argument lists are equal in order. The same arguments in a different
        // order compare unequal.
        return ObjectUtil.equalObjects(this.getArguments(), other.getArguments());
    }

    @Override
    public String toString() {
        return "MinimumValueEvaluator[" + getArguments() + "]";
    }
}
