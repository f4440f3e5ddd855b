// Stand-in for the platform's own RestException class.
package com.vmware.vcac.platform.rest.client.error;

import java.nio.charset.Charset;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpStatusCodeException;

/**
 * An error response of a REST service that carried a service error code (see
 * {@link com.vmware.vcac.platform.rest.client.RestClient}).
 */
public class RestException extends HttpStatusCodeException {

    private static final long serialVersionUID = 1L;

    private final int code;

    public RestException(int code, HttpStatus statusCode, String statusText, HttpHeaders headers,
            byte[] body, Charset charset) {
        super(statusCode, statusText, headers, body, charset);
        this.code = code;
    }

    /**
     * The service error code.
     */
    public int getCode() {
        return code;
    }
}
