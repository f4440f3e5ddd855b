/*
 * Composite evaluator that picks the largest of its argument values. CompositeEvaluator calls the
 * hooks defined here: the pairwise combining step, the continue test, and a factory that rebuilds
 * a copy over a new argument list.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "maxValueSelector")
@XmlAccessorType(XmlAccessType.FIELD)
public class MaximumValueEvaluator extends CompositeEvaluator {

    private static final long serialVersionUID = 1L;

    protected MaximumValueEvaluator() {
    }

    public MaximumValueEvaluator(Evaluator... arguments) {
        super(arguments);
    }

    public MaximumValueEvaluator(List<? extends Evaluator> arguments) {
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
        // Keeps lhs unless it is strictly less than rhs. Composing 3 and 7 returns 7, and on a tie
        // such as 5 and 5 lhs is kept.
        if (ObjectUtil.isLessThan(lhs, rhs)) {
            return rhs;
        } else {
            return lhs;
        }
    }

    @Override
    protected CompositeEvaluator newResolver(List<? extends Evaluator> arguments) {
        // Rebuilds a maximum evaluator over the given arguments, so a derived copy keeps the same
        // combining rule.
        return new MaximumValueEvaluator(arguments);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MaximumValueEvaluator)) {
            return false;
        }

        MaximumValueEvaluator other = (MaximumValueEvaluator) obj;
        // Equal when the argument lists are equal in order. Two maximum evaluators over the same
        // arguments in a different order are therefore unequal.
        return ObjectUtil.equalObjects(this.getArguments(), other.getArguments());
    }

    @Override
    public String toString() {
        return "MaximumValueEvaluator[" + getArguments() + "]";
    }

}
