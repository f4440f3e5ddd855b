package com.vmware.vcac.platform.content.fields.paths;

/**
 * A 'traverser' which reads a field path segment by segment and returns a
 * {@link FieldPathSegment} to represent each 'segment'.
 *
 */
public interface FieldPathReader {
	/**
	 * Reads the next {@link FieldPathSegment} from the path. 
	 * @return null if there are no further 'segments' available
	 */
	public FieldPathSegment read();
}
