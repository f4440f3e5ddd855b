package com.vmware.vcac.platform.content.fields.paths;

import java.io.Serializable;

/**
 * One step of a path walk, such as the second read of "a~b~c": current "b", segmentPath "a~b",
 * subPath "c".
 */
public class FieldPathSegment implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _current;
    private String _segmentPath;
    private String _subPath;
    
    /**
     * Argument order differs from field order: segment path first, then current, then sub path.
     */
    public FieldPathSegment(String segmentPath, String current, String subPath) {
        _current = current;
        _segmentPath = segmentPath;
        _subPath = subPath;
    }

    /** The current field that is being read from the path. */
    public String getCurrent() {
        return _current;
    }

    public void setCurrent(String current) {
        this._current = current;
    }

    /** The path of the segment being read. (i.e the path from the beginning of the original path string, to the current segment) */
    public String getSegmentPath() {
        return _segmentPath;
    }

    public void setSegmentPath(String segmentPath) {
        this._segmentPath = segmentPath;
    }

    /** The remaining path left after the segment being read. (i.e. the rest of the original path string, stripped of the current segment) */
    public String getSubPath() {
        return _subPath;
    }

    /**
     * Null here means nothing follows the current segment, as the string reader sets it.
     */
    public void setSubPath(String subPath) {
        this._subPath = subPath;
    }
    
    @Override
    public String toString() {
        return "Current field-id ["+getCurrent()+"], current field path ["+getSegmentPath()+"], remaining field path: [" + getSubPath() +"]";
    }
}
