package com.vmware.vcac.platform.content.fields.paths;

/**
 * Mixin interface for objects which are able to transform all of their field
 * paths using a {@link FieldPathTransformer}.
 */
public interface HasFieldPaths {
    /**
     * Returns Object, so callers cast the result back to the type they expect.
     */
    Object transform(FieldPathTransformer transformation);
}
