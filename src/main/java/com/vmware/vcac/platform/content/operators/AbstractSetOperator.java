package com.vmware.vcac.platform.content.operators;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;

import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * The Class AbstractSetOperator.
 */
@XmlTransient
public abstract class AbstractSetOperator extends CriteriaOperator {

	private static final long serialVersionUID = 1L;
	private static final DataTypeConstraint CONSTRAINT = new DataTypeConstraint(DataTypeConstraintType.MATCH_FIRST, null);

	/**
	 * Checks whether subset is a non-empty subset of superset.
	 * 
	 * @param subset
	 *            the subset candidate
	 * @param superset
	 *            the superset candidate
	 * @return true, if successful
	 */
	protected boolean isSubset(Literal subset, Literal superset) {
		// A null on either side is never a subset.
		if (subset == null || superset == null) {
			return false;
		}
		// Both operands must be MultipleLiteral; any other literal throws ClassCastException here.
		MultipleLiteral subsetListLiteral = (MultipleLiteral) subset;
		MultipleLiteral supersetListLiteral = (MultipleLiteral) superset;
		List<Literal> subsetList = subsetListLiteral.getValue();
		List<Literal> supersetList = supersetListLiteral.getValue();
		// Sizes count duplicates, so an empty list never qualifies, and ["a","a"] is not a subset
		// of ["a"] even though containsAll alone would accept it.
		return subsetList.size() > 0 && supersetList.size() >= subsetList.size() && supersetList.containsAll(subsetList);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see CriteriaOperator#getCategory()
	 */
	@Override
	public OperatorCategory getCategory() {
		return OperatorCategory.SET;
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
}
