package com.vmware.vcac.platform.content.fields.paths;

import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.StringUtil;

/**
 * A {@link FieldPathTransformer} which removes the supplied prefix string from field paths that start with it.
 * 
 */
public class UnprefixingFieldPathTransformer implements FieldPathTransformer {
    private String prefix; 
    public UnprefixingFieldPathTransformer(String prefix) {
        // Only null is rejected. An empty prefix leaves every path unchanged.
        Assert.notNull(prefix, "Prefix was null or empty");
        
        this.prefix = prefix;
    }
    
    @Override
    public String transformPath(String path) {
        // Null and "" are returned as given.
        if(StringUtil.isNullOrEmpty(path)) {
            return path;
        }
        
        // Matching is a plain string prefix, not per segment. Example: prefix "a~" turns
        // "a~field1" into "field1", and a path without the prefix is returned unchanged.
        if(path.startsWith(this.prefix)) {
            path = path.substring(this.prefix.length());
        }
        return path;
    }
}
