package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.schema.DataTypeId;

import java.io.Serializable;

/**
 * Used to specify a constraint on the data type of an operand.
 * <p>
 * Supported constraint types:
 * <ul>
 * <li>{@link DataTypeConstraintType#SPECIFIC} - requires a specific data type
 * <li>{@link DataTypeConstraintType#MATCH_FIRST} - the second operand has to match the first
 * </ul>
 */
public class DataTypeConstraint implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This constructor is not callable from outside this class, and it leaves both the constraint
	 * type and the data type null.
	 */
	private DataTypeConstraint() {

	}

	public DataTypeConstraint(DataTypeConstraintType constraintType, DataTypeId dataType) {
		// Every constraint needs a type, and SPECIFIC also needs a data type. MATCH_FIRST may
		// leave the data type null, as the shared operator constraints do.
		if ((constraintType == null) || (constraintType == DataTypeConstraintType.SPECIFIC && (dataType == null))) {
			throw new IllegalArgumentException();
		}

		_constraintType = constraintType;
		_dataType = dataType;
	}

	private DataTypeConstraintType _constraintType;
	private DataTypeId _dataType;

	/**
	 * Gets the constraint type.
	 * 
	 * @return the constraintType
	 */
	public DataTypeConstraintType getConstraintType() {
		return _constraintType;
	}

	/**
	 * Gets the data type.
	 * 
	 * @return the dataType
	 */
	public DataTypeId getDataType() {
		return _dataType;
	}

}
