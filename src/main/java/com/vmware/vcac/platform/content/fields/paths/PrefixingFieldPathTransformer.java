package com.vmware.vcac.platform.content.fields.paths;

import com.vmware.vcac.platform.util.Assert;

/**
 * A {@link FieldPathTransformer} which prefixes all field paths with the supplied prefix string.
 * 
 */
public class PrefixingFieldPathTransformer implements FieldPathTransformer {
	/**
	 * The prefix is concatenated as is. Example: prefix "a~" turns "field1" into "a~field1". Only
	 * null is rejected, so "" is allowed.
	 */
	private String prefix; 
	public PrefixingFieldPathTransformer(String prefix) {
		Assert.notNull(prefix, "Prefix was null or empty");
		
		this.prefix = prefix;
	}
	
    @Override
    public String transformPath(String path) {
    	// A null path passes through unchanged instead of becoming "prefix" + "null".
    	if(path == null) {
    		return path;
    	}
        return prefix + path;
    }
}
