/*
 * Keeps a field path as one string and hands out its segments through iterators backed by
 * FieldPathStringReader, which splits the string on the "~" separator. Each iterator call builds a
 * new reader, so forward and reverse iterators never share a position. Equality compares only the
 * path string.
 */
package com.vmware.vcac.platform.content.fields.paths;

import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;
import com.vmware.vcac.platform.util.StringUtil;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * {@link FieldPath} implementation that uses {@link String} under the hood. 
 * 
 */
public class StringFieldPath implements FieldPath {

    private static final long serialVersionUID = 1L;
    
    /**
     * Left null by the protected no-argument constructor; hashCode maps a null path to 0.
     */
    private String path;

    /**
     * Generate an empty field path.
     */
    protected StringFieldPath() {
    }

   	/**
	 * Generates field path from specified path string.
	 * 
	 * @param path
	 */
    public StringFieldPath(String path) {
        Assert.notNull(path, "Path was null");
        this.path = path;
    }
     
    /**
     * Generate a StringFieldPath from an array of segments.
     */
    public StringFieldPath(String[] fields) {
        Assert.notNull(fields, "No fields specified.");
        // Segments are joined with "~" and not validated, e.g. {"a","b","c"} becomes "a~b~c".
        path = StringUtil.join(fields, FieldPath.SEPARATOR);
    }
    
    @Override
    public String getPath() {
        return path;
    }
    
    @Override
    public boolean hasMultipleSegments() {
        // Any separator counts, e.g. "a~b" gives true and "a" gives false.
        return path.indexOf(SEPARATOR) > -1;
    }
    
    @Override
    public Iterator<FieldPathSegment> iterator() {
        // The path is first validated when the reader is built here, so an empty path or one that
        // starts or ends with "~" throws IllegalArgumentException here rather than in the
        // constructor.
        return new StringFieldPathIterator(this.path);
    }

    @Override
    public Iterator<FieldPathSegment> reverseIterator() {
        return new StringFieldPathIterator(this.path, true);
    }

    @Override
    public boolean equals(Object obj) {
	    if (obj == this) {
	        return true;
	    } else if (!(obj instanceof FieldPath)) {
	        return false;
	    } else {
	    	FieldPath other = (FieldPath)obj;
	    	// Any FieldPath implementation with the same path string counts as equal.
	    	return ObjectUtil.equalObjects(this.getPath(),other.getPath());
	    }
    }	
	
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StringFieldPath [path=" + path + "]";
    }
    
    /**
     * Verify that the supplied fieldPath string is not null, empty, or starting or ending with a separator. 
     */
    public static void validate(String fieldPath) {
         // For example "a~b" passes, while "", "~a" and "a~" throw.
         if (fieldPath == null || fieldPath.length() == 0 || fieldPath.startsWith(SEPARATOR) || fieldPath.endsWith(SEPARATOR)) {
             throw new IllegalArgumentException("Invalid field path: "+fieldPath);
         }
    }    

    public static class StringFieldPathIterator implements Iterator<FieldPathSegment> {
        private FieldPathStringReader reader;
        
        public StringFieldPathIterator(String fieldPath) {
            this.reader = new FieldPathStringReader(fieldPath);
        }

        public StringFieldPathIterator(String fieldPath, boolean reverse) {
            this.reader = new FieldPathStringReader(fieldPath, reverse);
        }

        @Override
        public boolean hasNext() {
            return this.reader.canRead();
        }

        @Override
        public FieldPathSegment next() {
            // Without this check, reading past the last segment would return null instead of
            // throwing.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            
            return this.reader.read();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
