package com.vmware.vcac.platform.content.exceptions;

/**
 * Thrown when a remote service fails to supply a schema or data needed for an evaluation.
 */
public class RemoteEvaluationException extends EvaluationException {
    private static final long serialVersionUID = 1L;

    public RemoteEvaluationException(String message, Throwable cause) {
        super(message, cause);
    }

    public RemoteEvaluationException(Throwable cause) {
        super(cause);
    }
}
