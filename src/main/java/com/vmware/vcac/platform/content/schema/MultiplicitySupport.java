/*
 * Lists the three allowed combinations of single-value and multi-value support, each constant
 * fixing both flags at construction, which the two accessors report unchanged.
 */
package com.vmware.vcac.platform.content.schema;

public enum MultiplicitySupport {
	SINGLE_ONLY(true, false),
	MULTI_ONLY(false, true),
	SINGLE_AND_MULTI(true, true);

	private boolean _supportsSingle;
	private boolean _supportsMulti;

	private MultiplicitySupport(boolean supportsSingle, boolean supportsMulti) {
		this._supportsSingle = supportsSingle;
		this._supportsMulti = supportsMulti;
	}

	public boolean supportsSingle() {
		return _supportsSingle;
	}

	public boolean supportsMulti() {
		return _supportsMulti;
	}

}
