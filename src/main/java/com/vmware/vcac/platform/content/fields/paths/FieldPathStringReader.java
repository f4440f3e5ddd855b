package com.vmware.vcac.platform.content.fields.paths;

/**
 * Splits a validated path once, then hands out one segment per read, forward or backward.
 */
public class FieldPathStringReader implements FieldPathReader {
    private final String[] _segments;
    private int _current;
    private final boolean _reverseReading;         
    
	public FieldPathStringReader(String fieldPath) {
	    this(fieldPath, false);
	}
	
    public FieldPathStringReader(String fieldPath, boolean reverseReading) {
        StringFieldPath.validate(fieldPath);
        
        // Index 0 is impossible after validate(), so "> 0" only means "a separator is present".
        if (fieldPath.indexOf(FieldPath.SEPARATOR) > 0) {
            this._segments = fieldPath.split("\\"+FieldPath.SEPARATOR);            
        } else {
            this._segments = new String[] { fieldPath };
        }
        this._reverseReading = reverseReading;
        // Starts one step outside the array so the first read's increment or decrement lands on
        // the first or the last segment.
        this._current = _reverseReading ? this._segments.length : -1;            
	}
	
	@Override
	public FieldPathSegment read() {
	    if (!canRead()) {
	        return null;
	    }

	    if (_reverseReading) {
	        _current--;
	    } else {
	        _current++;
	    }

    	String current = this._segments[_current];
    	// Example for "a~b~c" at index 1: segmentPath "a~b", subPath "c". At the last index
    	// subPath is null.
    	String segmentPath = getStringPathSegments(0, _current + 1); 
    	String subPath = getStringPathSegments(_current + 1, this._segments.length);
    	
        return new FieldPathSegment(segmentPath, current, subPath);
	}
	
    /** 
     * Indicates if there are more fields to read from the path
     */
    public boolean canRead() {
        return _reverseReading ? (_current - 1 >= 0) : (_current + 1 < this._segments.length);
    }
    
    private String getStringPathSegments(int startSegment, int endSegment) {
    	StringBuilder sb = new StringBuilder();
    	for (int i=startSegment; i<endSegment; i++) {
    		if (i!=startSegment) {
    			sb.append(FieldPath.SEPARATOR);
    		}
    		sb.append(this._segments[i]);
    	}
        // An empty range gives null, not "", so the last segment reports no remaining path.
        return sb.length()>0 ? sb.toString() : null;	
    }
	
    /**
     * @return an array of strings that make up the path. For example the path:
     * a~b (i.e. a with a segment b under it) returns an array of ['a','b']
     */
    public static String[] parse(String fieldPath) {
        StringFieldPath.validate(fieldPath);
        return fieldPath.split(FieldPath.SEPARATOR);
    }

    /**
     * Returns the first field name in the field path. For example, for path
     * 'a~b~c', this would return 'a'.
     */
    public static String firstField(String fieldPath) {
        StringFieldPath.validate(fieldPath);
        int separatorIndex = fieldPath.indexOf(FieldPath.SEPARATOR);
        return separatorIndex == -1 ? fieldPath : fieldPath.substring(0, separatorIndex);
    }    
}
