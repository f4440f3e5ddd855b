package com.vmware.vcac.platform.content.operators;

import java.util.EnumSet;

/**
 * The Enum OperatorCategory.
 */
public enum OperatorCategory {

	/** The existential. */
	EXISTENTIAL,

	/** The equality. */
	EQUALITY,

	/** The comparison. */
	COMPARISON,

	/** The string match. */
	STRING_MATCH,

	/** The text search. */
	TEXT_SEARCH,

	/** The set. */
	SET,

	/** The relational. */
	RELATIONAL;

	/** The Constant NONE. */
	public static final EnumSet<OperatorCategory> NONE = EnumSet.noneOf(OperatorCategory.class);

	/** The Constant ALL. */
	public static final EnumSet<OperatorCategory> ALL = EnumSet.allOf(OperatorCategory.class);

	/** The Constant DEFAULT. */
	public static final EnumSet<OperatorCategory> DEFAULT = EnumSet.of(EQUALITY);

	/** The Constant MULTI_VALUED. */
	public static final EnumSet<OperatorCategory> MULTI_VALUED = EnumSet.of(EQUALITY);

}
