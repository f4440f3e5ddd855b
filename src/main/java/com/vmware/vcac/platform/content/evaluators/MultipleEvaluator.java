/*
 * Evaluator that produces a list-valued MultipleLiteral from an ordered list of item evaluators,
 * keeping null items as null entries. Full resolution stops at the first item that yields CALLBACK
 * or UNSPECIFIED and returns that result for the whole list. Otherwise the values are wrapped with
 * the declared elementTypeId, or with the type of the first non-null value when none is declared.
 * Partial resolution, transformation and constant extraction work item by item and rebuild a new
 * instance with the same elementTypeId.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlType(name = "multipleEvaluator")
public class MultipleEvaluator extends Evaluator {

    private static final long serialVersionUID = 1L;

    /**
     * Optional declared element type. When it is null, the type is inferred from the resolved
     * values, which is why the constructor requires it for an empty list.
     */
    @XmlAttribute(required = false)
    protected DataTypeId elementTypeId;

    @XmlElement(name = "items", required = true, type = Evaluator.class)
    @JsonProperty("items")
    @com.fasterxml.jackson.annotation.JsonProperty("items")
    protected List<Evaluator> items;

    /**
     * Used by the binding frameworks. It bypasses the element-type check and leaves elementTypeId
     * null.
     */
    protected MultipleEvaluator() {
        this.items = new ArrayList<>();
    }

    public MultipleEvaluator(Evaluator... values) {
        this(Arrays.asList(values));
    }

    public MultipleEvaluator(List<Evaluator> evaluatorList) {
        this(null, evaluatorList);
    }

    @JsonCreator
    @com.fasterxml.jackson.annotation.JsonCreator
    public MultipleEvaluator(@JsonProperty("elementTypeId") @com.fasterxml.jackson.annotation.JsonProperty("elementTypeId") DataTypeId elementTypeId,
            @JsonProperty("items") @com.fasterxml.jackson.annotation.JsonProperty("items") List<Evaluator> evaluatorList) {
        // With elementTypeId set, short-circuit evaluation means the list is not inspected here.
        // Without it the list must be non-empty, since an empty list offers no value to infer a
        // type from.
        Assert.isTrue(elementTypeId != null || !evaluatorList.isEmpty(),
                "When evaluator list is empty, elementTypeId is mandatory");
        this.elementTypeId = elementTypeId;
        // The given list is stored as is, not copied, so later changes by the caller show through.
        // A list built by the varargs constructor is fixed-size.
        this.items = evaluatorList != null ? evaluatorList : new ArrayList<Evaluator>();
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        // Null items add no dependencies.
        for (Evaluator evaluator : this.items) {
            if (evaluator != null) {
                evaluator.visitDependencies(visitor);
            }
        }
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        // One slot per item, in item order, so positions in the result line up with the items
        // list.
        List<Literal> result = new ArrayList<>(this.items.size());

        for (Evaluator eval : this.items) {
            if (eval == null) {
                result.add(null);
                continue;
            }

            EvaluationResult evalResult = eval.resolveValue(context);
            // The first CALLBACK or UNSPECIFIED item returns that shared result for the whole
            // list, and later items are not evaluated. For items [a, callback, c], the result is
            // CALLBACK and c is never resolved.
            switch (evalResult.getType()) {
            case CALLBACK:
                return EvaluationResult.CALLBACK;
            case UNSPECIFIED:
                return EvaluationResult.UNSPECIFIED;
            case VALUE:
                result.add(evalResult.getValue());
                break;
            default:
                throw new RuntimeException("Unknown EvaluationResultType: " + evalResult.getType());
            }
        }
        // Reached only when every item was null or produced a VALUE.
        return EvaluationResult.value(newLiteral(result));
    }

    private MultipleLiteral newLiteral(List<Literal> result) {
        return new MultipleLiteral(result, getOrInferElementTypeId(result));
    }

    /**
     * A declared type always wins. Otherwise the first non-null value decides, so for values
     * [null, x, y] the type of x is used.
     */
    private DataTypeId getOrInferElementTypeId(List<Literal> result) {
        if (getElementTypeId() != null) {
            return getElementTypeId();
        }
        for (Literal resultLiteral : result) {
            if (resultLiteral != null) {
                return resultLiteral.getTypeId();
            }
        }
        // Thrown when there is no declared type and no non-null value to infer one from, for
        // example when every item was null.
        throw new IllegalArgumentException("Unable to infer element type id");
    }

    @Override
    public Evaluator partiallyResolveValue(EvaluationContext context,
            EvaluationDependencyList dependencyRegistry) {
        List<Evaluator> result = new ArrayList<>(this.items.size());

        for (Evaluator eval : this.items) {
            // Every item is partially resolved, so the dependencies of all unresolved items get
            // registered, not just those of the first.
            // A null item stays null, as in resolveValue.
            result.add(eval == null ? null : eval.partiallyResolveValue(context, dependencyRegistry));
        }
        // Items that were partially resolved, including ones now folded to constants, go into a
        // new MultipleEvaluator that keeps the declared type.
        return newEvaluator(result);
    }

    @Override
    public boolean isConstant() {
        // Constant only when every non-null item is constant. An empty item list counts as constant.
        for (Evaluator eval : this.items) {
            if (eval != null && !eval.isConstant()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Literal getConstantValue() {
        // Expects isConstant to have returned true. Each non-null item's constant is taken in
        // order, and the element type follows the same declared-or-inferred rule as resolveValue.
        List<Literal> result = new ArrayList<>(this.items.size());

        for (Evaluator eval : this.items) {
            result.add(eval == null ? null : eval.getConstantValue());
        }

        return newLiteral(result);
    }

    @Override
    public Evaluator transform(FieldPathTransformer transformation) {
        List<Evaluator> result = new ArrayList<>(this.items.size());

        for (Evaluator eval : this.items) {
            // Each item is transformed on its own, and nulls stay null.
            result.add(eval == null ? null : eval.transform(transformation));
        }
        return newEvaluator(result);
    }

    private MultipleEvaluator newEvaluator(List<Evaluator> result) {
        // Reusing the declared type keeps the constructor check satisfied for an empty result and
        // keeps type inference the same as in the original.
        return new MultipleEvaluator(getElementTypeId(), result);
    }

    public DataTypeId getElementTypeId() {
        return this.elementTypeId;
    }

    public List<Evaluator> getItems() {
        // A read-only view of the live list, not a copy.
        return Collections.unmodifiableList(this.items);
    }

    @Override
    public int hashCode() {
        // Hashing and equals both cover elementTypeId and the items in order. The same items with
        // different declared types therefore compare unequal.
        return Objects.hash(this.elementTypeId, this.items);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MultipleEvaluator)) {
            return false;
        }

        MultipleEvaluator other = (MultipleEvaluator) obj;
        return ObjectUtil.equalObjects(this.elementTypeId, other.elementTypeId) &&
                ObjectUtil.equalObjects(this.items, other.items);
    }
}
