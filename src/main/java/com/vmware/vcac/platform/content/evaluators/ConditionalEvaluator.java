/*
 * Picks a value by walking an ordered list of condition and value cases, using the value of the
 * first case whose condition is true, or the default when none is. Unless one is given, the
 * default is the unspecified evaluator. Partial resolution prunes cases with constant conditions
 * and may collapse the whole evaluator to one value, while transformation and dependency visits
 * cover every case and the default. The evaluator itself is never constant.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.criteria.Clause;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlType(name = "conditional", propOrder = { "conditionalValues", "defaultValue" })
public class ConditionalEvaluator extends Evaluator {
    private static final long serialVersionUID = 1L;

    @XmlElement(name = "case")
    @JsonProperty("cases")
    @com.fasterxml.jackson.annotation.JsonProperty("cases")
    protected List<ConditionalEvaluatorCase> conditionalValues;

    @XmlElement(name = "defaulValue")
    @JsonProperty("defaulValue")
    @com.fasterxml.jackson.annotation.JsonProperty("defaulValue")
    protected Evaluator defaultValue = UnspecifiedEvaluator.INSTANCE;

    protected ConditionalEvaluator() {
    }
    
    // The list is kept as given, not copied, and getConditionValuePairs returns that same list, so
    // changes made through either are shared.
    public ConditionalEvaluator(List<ConditionalEvaluatorCase> conditionalValues) {
        Assert.notNull(conditionalValues, "Conditional values is null");
        this.conditionalValues = conditionalValues;
    }

    public ConditionalEvaluator(List<ConditionalEvaluatorCase> conditionalValues, Evaluator defaultValue) {
        this(conditionalValues);

        // The one-argument constructor has already rejected a null case list; this adds the same
        // check for the default, which resolution calls directly.
        Assert.notNull(defaultValue, "Default value is null");
        this.defaultValue = defaultValue;

        this.conditionalValues = conditionalValues;
    }

    public List<ConditionalEvaluatorCase> getConditionValuePairs() {
        return this.conditionalValues;
    }

    public Evaluator getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        // Cases are tried strictly in list order; a true condition returns its value's result,
        // whatever its type, without looking further.
        for (ConditionalEvaluatorCase current : this.conditionalValues) {
            Clause condition = current.getCondition();
            EvaluationResult conditionResult = condition.resolveValue(context);

            // A callback or unspecified condition ends the walk even if a later case would match,
            // and the result carries that type with no value.
            if (conditionResult.getType() != EvaluationResultType.VALUE) {
                // can't resolve conditions -> can't process case evaluators
                return new EvaluationResult(conditionResult.getType());
            }

            // A value result that is not a BooleanLiteral fails here with ClassCastException.
            BooleanLiteral conditionValue = (BooleanLiteral) conditionResult.getValue();

            // Compared with equals, since a true read from data or the wire is another instance.
            // Any other result moves on to the next case.
            if (BooleanLiteral.TRUE.equals(conditionValue)) {
                return current.getValue().resolveValue(context);
            }
        }

        // Reached when no condition is true, including when the case list is empty.
        return this.defaultValue.resolveValue(context);
    }

    @Override
    public Evaluator partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry) {
        List<ConditionalEvaluatorCase> unresolved = new ArrayList<ConditionalEvaluatorCase>(this.conditionalValues
                .size());

        for (ConditionalEvaluatorCase current : this.conditionalValues) {
            Clause condition = current.getCondition().partiallyResolveValue(context, dependencyRegistry);
            // The value is partially resolved before the condition is tested, so even a case
            // dropped below still has its value partially resolved with dependencyRegistry.
            Evaluator value = current.getValue().partiallyResolveValue(context, dependencyRegistry);

            // A constant true condition ends the cases: its value is the result when no earlier
            // case is left unresolved, and otherwise becomes the default after them. Constant
            // false cases are removed. Non-constant cases are kept in their original order.
            if (condition.isConstant()) {
                if (condition.getConstantValue().getValue()) {
                    // For example, cases (x, v1), (false, v2), (true, v3), (y, v4) give a
                    // conditional with the single case (x, v1) and default v3; the last case and
                    // the old default are dropped.
                    return unresolved.isEmpty() ? value : new ConditionalEvaluator(unresolved, value);
                }
            } else {
                unresolved.add(new ConditionalEvaluatorCase(condition, value));
            }
        }

        if (unresolved.isEmpty()) {
            // Every case was constant false, or there were none, so only the default remains.
            return this.defaultValue.partiallyResolveValue(context, dependencyRegistry);
        }

        return new ConditionalEvaluator(unresolved, this.defaultValue);
    }
    
    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        for (ConditionalEvaluatorCase value : this.conditionalValues) {
            value.visitDependencies(visitor);
        }

        // The default is visited last, after every case in list order.
        this.defaultValue.visitDependencies(visitor);
    }

    @Override
    public final boolean isConstant() {
        return false;
    }

    @Override
    public final Literal getConstantValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ConditionalEvaluator transform(FieldPathTransformer transformation) {
        // Builds a new evaluator from each transformed case and the transformed default.
        Assert.notNull(transformation, "Transformation was null");

        List<ConditionalEvaluatorCase> newCases = new ArrayList<>(this.conditionalValues.size());

        for (ConditionalEvaluatorCase conditionalValue : this.conditionalValues) {
            ConditionalEvaluatorCase newCase = conditionalValue.transform(transformation);
            newCases.add(newCase);
        }

        Evaluator newDefaultValue = this.defaultValue.transform(transformation);

        return new ConditionalEvaluator(newCases, newDefaultValue);
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public int hashCode() {
        final int multiplier = 17;
        // Seeds with the class hash and folds each case in list order with 17, then the default
        // with 31, so reordering the cases changes the hash.
        int result = ConditionalEvaluator.class.hashCode();

        if (this.conditionalValues != null) {
            for (ConditionalEvaluatorCase conditionalEvaluatorCase : this.conditionalValues) {
                result = multiplier * result + conditionalEvaluatorCase.hashCode();
            }
        }

        final int prime = 31;
        result = prime * result + ((defaultValue == null) ? 0 : defaultValue.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ConditionalEvaluator)) {
            return false;
        }

        ConditionalEvaluator other = (ConditionalEvaluator) obj;

        return ObjectUtil.equalObjects(this.defaultValue, other.getDefaultValue())
                && ObjectUtil.equivalentCollections(this.conditionalValues, other.getConditionValuePairs());
    }
}
