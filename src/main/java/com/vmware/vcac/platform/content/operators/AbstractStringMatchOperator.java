package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.DataTypeId;

import javax.xml.bind.annotation.XmlTransient;

/**
 * The Class AbstractStringMatchOperator.
 */
@XmlTransient
public abstract class AbstractStringMatchOperator extends CriteriaOperator {

	private static final long serialVersionUID = 1L;
	/**
	 * Both operands must be strings, and the operator accepts single values only.
	 */
	private static final DataTypeConstraint CONSTRAINT = new DataTypeConstraint(DataTypeConstraintType.SPECIFIC, DataTypeId.STRING);

	/**
	 * Evaluate.
	 * 
	 * @param left
	 *            the left operand
	 * @param right
	 *            the right operand
	 * @return the boolean
	 */
	@Override
	public BooleanLiteral evaluate(Literal left, Literal right) {
		// Either operand null gives FALSE. Otherwise both must be StringLiteral, or the cast
		// throws ClassCastException.
		if ((left != null) && (right != null)) {
			String leftValue = ((StringLiteral) left).getValue();
			String rightValue = ((StringLiteral) right).getValue();
			// Subclasses receive the unwrapped strings and never see the literal wrappers.
			return BooleanLiteral.fromBoolean(evaluate(leftValue, rightValue));
		}

		return BooleanLiteral.FALSE;
	}

	/**
	 * Evaluate.
	 * 
	 * @param leftValue
	 *            the left value
	 * @param rightValue
	 *            the right value
	 * @return the boolean
	 */
	protected abstract boolean evaluate(String leftValue, String rightValue);

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getCategory()
	 */
	@Override
	public OperatorCategory getCategory() {
		return OperatorCategory.STRING_MATCH;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getDataTypeConstraint()
	 */
	@Override
	public DataTypeConstraint getDataTypeConstraint() {
		return CONSTRAINT;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getMultiplicityConstraint()
	 */
	@Override
	public MultiplicityConstraint getMultiplicityConstraint() {
		return MultiplicityConstraint.SINGLE_ONLY;
	}
}
