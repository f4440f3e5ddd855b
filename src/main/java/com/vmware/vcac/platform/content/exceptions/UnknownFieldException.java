package com.vmware.vcac.platform.content.exceptions;

/**
 * Thrown when a field path names no known field. This is not an EvaluationException, so callers
 * can tell the two apart.
 */
public class UnknownFieldException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public UnknownFieldException(String path) {
        super("Unknown field: " + path);
    }
}
