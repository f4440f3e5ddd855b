package com.vmware.vcac.platform.content.fields.paths;

/**
 * Transforms one field path, field id or whatever into another.  An
 * example might be for example to prefix or postfix
 * other field paths with another.  For example to transform "field1"
 * into "a~field1" and back again.
 * 
 */
public interface FieldPathTransformer {
    /**
     * Given a path or key, returns the path it maps to.
     */
    String transformPath(String base);
}
