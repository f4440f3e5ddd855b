/*
 * Pairs a Clause condition with the Evaluator that supplies a value when that condition holds, as
 * one case of a conditional evaluation. Both parts are mandatory. Dependency visiting and path
 * transformation go to the condition first and then to the value, so the case reports exactly the
 * field paths its two parts report.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.criteria.Clause;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the protected condition and value fields directly, so the
 * no-argument constructor can leave them unset for JAXB to fill.
 */
@XmlType(name = "conditionalCase")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConditionalEvaluatorCase implements Serializable, HasFieldDependencies {
    private static final long serialVersionUID = 1L;

    protected Clause condition;
    protected Evaluator value;

    @SuppressWarnings("unused")
    protected ConditionalEvaluatorCase() {
    }

    public ConditionalEvaluatorCase(Clause condition, Evaluator value) {
        // Rejects either part being missing, so only the no-argument constructor can leave a field
        // null.
        if (condition == null || value == null) {
            throw new IllegalArgumentException();
        }

        this.condition = condition;
        this.value = value;
    }

    public Clause getCondition() {
        return condition;
    }

    public Evaluator getValue() {
        return value;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        condition.visitDependencies(visitor);
        value.visitDependencies(visitor);
    }

    @Override
    public ConditionalEvaluatorCase transform(FieldPathTransformer transformation) {
        Assert.notNull(transformation, "Transformation was null");

        // Transforms both parts and returns a new case, leaving the receiver unchanged.
        Clause newCondition = condition.transform(transformation);
        Evaluator newValue = value.transform(transformation);

        return new ConditionalEvaluatorCase(newCondition, newValue);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        // Example: a condition hash of 5 and a value hash of 7 give 31 * 1 + 5 + 7 = 43.
        result = prime * result + ((condition == null) ? 0 : condition.hashCode())
                + (value == null ? 0 : value.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ConditionalEvaluatorCase)) {
            return false;
        }

        ConditionalEvaluatorCase other = (ConditionalEvaluatorCase) obj;

        return ObjectUtil.equalObjects(condition, other.getCondition())
                && ObjectUtil.equalObjects(value, other.getValue());
    }
}
