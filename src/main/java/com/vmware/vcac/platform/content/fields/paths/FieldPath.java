package com.vmware.vcac.platform.content.fields.paths;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Models a nested path into a structure, either a map (String key), or a list(String index).
 * 
 * The path is typically written as a sequence of these keys or indexes, separated by a {@link #SEPARATOR}. 
 * e.g. a~b~c
 * 
 */
public interface FieldPath extends Iterable<FieldPathSegment>, Serializable {

    /**
     * All splitting, joining and prefix checks in this package use this token, so it can never
     * appear inside a key or index. Example: "a~b~c" has three segments.
     */
    String SEPARATOR = "~";
    /**
     * Char form of SEPARATOR, used for single character comparisons. It must stay equal to
     * SEPARATOR.
     */
    char SEPARATOR_CHAR ='~';
    String SEPARATOR_FOR_LABEL = " > ";
    String OPEN_BRACKET = "[";
    String CLOSED_BRACKET = "]";
    
    /**
     * @return the path this field class represents.
     */
    public abstract String getPath();
    
    /**
     * @return true if the path has multiple parts, i.e. more than one node in the tree, marked by seperator tokens 
     */
    boolean hasMultipleSegments();

    /**
     * Iterator that moves through each segment in the path, stopping at the last segment. 
     * e.g. a~b iterates over <a, b>
     */
    @Override
    Iterator<FieldPathSegment> iterator();

    /**
     * Reverse Iterator that moves through each segment in the path, stopping at the first segment. 
     * e.g. a~b reverseIterates over <b, a>
     */
    Iterator<FieldPathSegment> reverseIterator();

}
