package com.vmware.vcac.platform.content.exceptions;

/**
 * Thrown when a layout cannot be rendered, for example when writing the output fails.
 */
public class LayoutRenderException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public LayoutRenderException(Throwable cause) {
        super(cause);
    }
}
