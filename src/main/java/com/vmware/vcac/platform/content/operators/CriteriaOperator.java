package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.evaluators.EvaluationResult;
import com.vmware.vcac.platform.content.evaluators.EvaluationResultType;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.exceptions.EvaluationException;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.StringUtil;
import com.vmware.vcac.platform.util.metadata.HasId;

import java.io.Serializable;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Criteria operator used to compare two expressions. Implementations of this class should
 * be stateless, shared and immutable.
 */
@XmlType(name = "expressionOperator")
@XmlSeeAlso({ IsDefinedOperator.class, ContainsOperator.class, EndsWithOperator.class, EqualsOperator.class,
	GreaterThanOperator.class, GreaterThanOrEqualsOperator.class, LessThanOperator.class,
	LessThanOrEqualsOperator.class, NotEqualsOperator.class, StartsWithOperator.class, SubsetOperator.class,
	SupersetOperator.class, WithinOperator.class })
@XmlAccessorType(XmlAccessType.NONE)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonSubTypes({
	// Each name here equals that subclass's getId value. Keep this block, the codehaus block below
	// and XmlSeeAlso in step when adding an operator.
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = IsDefinedOperator.class, name = "isDefined"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ContainsOperator.class, name = "contains"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = EndsWithOperator.class, name = "endsWith"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = EqualsOperator.class, name = "equals"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = GreaterThanOperator.class, name = "greaterThan"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = GreaterThanOrEqualsOperator.class, name = "greaterThanOrEquals"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = LessThanOperator.class, name = "lessThan"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = LessThanOrEqualsOperator.class, name = "lessThanOrEquals"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = NotEqualsOperator.class, name = "notEquals"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = StartsWithOperator.class, name = "startsWith"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = SubsetOperator.class, name = "subset"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = SupersetOperator.class, name = "superset"),
	@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = WithinOperator.class, name = "within") })
@JsonSubTypes({
	// The same mapping is registered for the codehaus Jackson annotations, so both Jackson
	// versions read the same "type" property.
	@JsonSubTypes.Type(value = IsDefinedOperator.class, name = "isDefined"),
	@JsonSubTypes.Type(value = ContainsOperator.class, name = "contains"),
	@JsonSubTypes.Type(value = EndsWithOperator.class, name = "endsWith"),
	@JsonSubTypes.Type(value = EqualsOperator.class, name = "equals"),
	@JsonSubTypes.Type(value = GreaterThanOperator.class, name = "greaterThan"),
	@JsonSubTypes.Type(value = GreaterThanOrEqualsOperator.class, name = "greaterThanOrEquals"),
	@JsonSubTypes.Type(value = LessThanOperator.class, name = "lessThan"),
	@JsonSubTypes.Type(value = LessThanOrEqualsOperator.class, name = "lessThanOrEquals"),
	@JsonSubTypes.Type(value = NotEqualsOperator.class, name = "notEquals"),
	@JsonSubTypes.Type(value = StartsWithOperator.class, name = "startsWith"),
	@JsonSubTypes.Type(value = SubsetOperator.class, name = "subset"),
	@JsonSubTypes.Type(value = SupersetOperator.class, name = "superset"),
	@JsonSubTypes.Type(value = WithinOperator.class, name = "within") })
public abstract class CriteriaOperator implements HasId, Serializable {

	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(CriteriaOperator.class.getName());

	/**
	 * Resolves both operands and applies this operator to their values. Returns a callback
	 * result if either operand resolves to a callback.
	 * 
	 * @param context
	 *            Evaluation context in which the evaluator is evaluated; cannot be null.
	 * @param leftOperand
	 *            the left operand to be evaluated against the rightOperand; cannot be null.
	 * @param rightOperand
	 *            the right operand to be evaluate against the left operand; possibly null,
	 *            in which case it is treated as a value result without a value
	 * @return an evaluation result of type EvaluationResultType.VALUE for true and false
	 *         or EvaluationResultType.CALLBACK if an operand needs a callback.
	 * @throws EvaluationException
	 *             if an operand evaluated to unspecified
	 */
	public EvaluationResult evaluate(final EvaluationContext context, final Evaluator leftOperand,
		final Evaluator rightOperand) {
		// The context and left operand are required, but the right operand may be null for unary
		// use.
		Assert.notNull(context, "No evaluation context provided.");
		Assert.notNull(leftOperand, "No left operand provided.");

		logger.info(StringUtil.substitute("Resolving criteria - leftOperand [{0}], rightOperand [{1}]",
				new Object[] { leftOperand, rightOperand }));

		// The left operand is always resolved before the right one.
		EvaluationResult leftResult = leftOperand.resolveValue(context);

		//If we have no right operand, there is no need to evaluate it.
		//Otherwise, if we do, call resolveValue().
		EvaluationResult rightResult;
		// A missing right operand is treated as a VALUE result holding no value, so evaluation can
		// still reach evaluate(Literal, Literal).
		if (rightOperand == null) {
			rightResult = new EvaluationResult(EvaluationResultType.VALUE);
		} else {
			rightResult = rightOperand.resolveValue(context);
		}

		// CALLBACK is checked before UNSPECIFIED, so an operand still waiting on a callback defers
		// the whole criterion instead of failing it.
		if ((leftResult.getType() == EvaluationResultType.CALLBACK) || (rightResult.getType() == EvaluationResultType.CALLBACK)) {
			return EvaluationResult.callback();
		}

		// An unspecified operand is an error here, not a false result.
		if ((leftResult.getType() == EvaluationResultType.UNSPECIFIED) || (rightResult.getType() == EvaluationResultType.UNSPECIFIED)) {
			throw new EvaluationException("Operand evaluated to unspecified.");
		}

		Literal left = leftResult.getValue();
		Literal right = rightResult.getValue();

		// The subclass decides the outcome from the resolved values, either of which may be null.
		BooleanLiteral result = evaluate(left, right);

		logger.info(StringUtil.substitute(
				"Resolved criteria - leftOperand [{0}] leftValue [{1}], rightOperand [{2}], rightValue [{3}], result [{4}]",
				new Object[] {leftOperand, left, rightOperand, right, result }));

		// Once both operands resolve, the result is always of type VALUE.
		return new EvaluationResult(EvaluationResultType.VALUE, result);
	}
	
	// This binary check works on already resolved values. Each subclass defines how it treats a
	// null on either side.
	public abstract BooleanLiteral evaluate(Literal left, Literal right);
	

	/**
	 * @return the category
	 */
	public abstract OperatorCategory getCategory();

	/**
	 * @return the data type constraint
	 */
	public abstract DataTypeConstraint getDataTypeConstraint();

	// get the multiplicity constraint on operands
	/**
	 * @return the multiplicity constraint
	 */
	public abstract MultiplicityConstraint getMultiplicityConstraint();

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Identity is the operator id alone, so any two instances with the same id are equal and
		// hash alike, including copies created by deserialization.
		return getId().hashCode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (!(obj instanceof CriteriaOperator)) {
			return false;
		}

		CriteriaOperator other = (CriteriaOperator) obj;

		// Only the ids are compared, not the concrete classes.
		return getId().equals(other.getId());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("CriteriaOperator[");
		buf.append(getId());
		buf.append("]");
		return buf.toString();
	}

}
