package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlTransient;

/**
 * The Class AbstractEqualityOperator.
 */
@XmlTransient
public abstract class AbstractEqualityOperator extends CriteriaOperator {

	private static final long serialVersionUID = 1L;
	private static final DataTypeConstraint CONSTRAINT = new DataTypeConstraint(DataTypeConstraintType.MATCH_FIRST, null);

	/**
	 * Evaluate.
	 * 
	 * @param leftValue
	 *            the left value
	 * @param rightValue
	 *            the right value
	 * @return the boolean
	 */
	@Override
	public BooleanLiteral evaluate(Literal leftValue, Literal rightValue) {
		boolean result = false;
		// A single value against a list becomes a membership test, whichever side holds the list;
		// for example, "a" equals ["a","b"] is true.
		if (compareAsIn(leftValue, rightValue)) {
			MultipleLiteral list = (MultipleLiteral) rightValue;
			result = list.getValue().contains(leftValue);
		} else if (compareAsIn(rightValue, leftValue)) {
			MultipleLiteral list = (MultipleLiteral) leftValue;
			result = list.getValue().contains(rightValue);
		} else {
			// Two lists or two single values fall through to ObjectUtil.equalObjects, and so does
			// any case where an operand is null.
			result = ObjectUtil.equalObjects(leftValue, rightValue);
		}

		return BooleanLiteral.fromBoolean(result);
	}

	/**
	 * Compare as in.
	 * 
	 * @param elementValue
	 *            the element value
	 * @param listValue
	 *            the list value
	 * @return true, if successful
	 */
	private boolean compareAsIn(Literal elementValue, Literal listValue) {
		// True only for a non-null single value paired with a non-null list.
		if ((elementValue != null) && (listValue != null) && !elementValue.isList() && listValue.isList()) {
			return true;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getCategory()
	 */
	@Override
	public OperatorCategory getCategory() {
		return OperatorCategory.EQUALITY;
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
		// Operands may be single values or lists, unlike comparison and string-match operators.
		return MultiplicityConstraint.ANY;
	}
}
