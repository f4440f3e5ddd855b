// Stand-in for the platform's own RestClient class.
package com.vmware.vcac.platform.rest.client;

import com.vmware.vcac.platform.rest.client.error.RestException;

import java.io.IOException;
import java.net.URI;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * A client of one REST service, bound to a base URI and sending its requests through a Spring
 * {@link RestTemplate}.
 *
 * <p>Every path is relative to the base URI, even one with a leading "/": with base
 * "http://host/api", "/schema/x" and "schema/x" both address "http://host/api/schema/x". The
 * path "" addresses the base itself, and a path starting with "?" is a query appended to the
 * base. {@code {name}} placeholders in a path are filled in order from the variables and
 * URI-encoded once; the base URI is used as given, so it must already be encoded.
 *
 * <p>An error status throws Spring's {@link org.springframework.web.client.HttpStatusCodeException}.
 * When the error response carries an integer in the {@value #ERROR_CODE_HEADER} header, the
 * exception thrown is a {@link RestException} with that code.
 */
public class RestClient {

    /**
     * Response header in which a service puts the error code of an error response.
     */
    public static final String ERROR_CODE_HEADER = "X-Error-Code";

    private final RestTemplate restTemplate;
    private final String baseUri;

    public RestClient(String baseUri) {
        this(new RestTemplate(), baseUri);
    }

    /**
     * Installs the error handler that throws {@link RestException} on the given template.
     */
    public RestClient(RestTemplate restTemplate, String baseUri) {
        this.restTemplate = restTemplate;
        this.baseUri = baseUri;
        restTemplate.setErrorHandler(new ErrorCodeResponseErrorHandler());
    }

    /**
     * GETs the resource at the path and reads the response body as the given type.
     */
    public <T> T get(String path, Class<T> responseType, Object... vars) {
        return restTemplate.getForObject(toUri(path, vars), responseType);
    }

    /**
     * POSTs the body to the path and reads the response body as the given type.
     */
    public <T> T post(String path, Object body, Class<T> responseType, Object... vars) {
        return restTemplate.postForObject(toUri(path, vars), body, responseType);
    }

    /**
     * Creates a client, sharing this one's template, whose base is the path joined to this
     * client's base. The variables are expanded now.
     */
    public RestClient createSubClient(String path, Object... vars) {
        return new RestClient(restTemplate, join(baseUri, expand(path, vars)));
    }

    private URI toUri(String path, Object... vars) {
        return URI.create(join(baseUri, expand(path, vars)));
    }

    private static String expand(String path, Object... vars) {
        int queryStart = path.indexOf('?');
        UriComponentsBuilder builder =
                UriComponentsBuilder.fromPath(queryStart < 0 ? path : path.substring(0, queryStart));
        if (queryStart >= 0) {
            builder.query(path.substring(queryStart + 1));
        }
        return builder.encode().buildAndExpand(vars).toUriString();
    }

    private static String join(String base, String path) {
        if (path.isEmpty() || path.startsWith("?")) {
            return base + path;
        }
        int start = 0;
        while (start < path.length() && path.charAt(start) == '/') {
            start++;
        }
        String trimmedBase = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return trimmedBase + "/" + path.substring(start);
    }

    /**
     * Throws {@link RestException} for error responses carrying an error code, and Spring's own
     * exceptions for the others.
     */
    private static class ErrorCodeResponseErrorHandler extends DefaultResponseErrorHandler {

        @Override
        protected void handleError(ClientHttpResponse response, HttpStatus statusCode)
                throws IOException {
            Integer code = getErrorCode(response);
            if (code != null) {
                throw new RestException(code, statusCode, response.getStatusText(),
                        response.getHeaders(), getResponseBody(response), getCharset(response));
            }
            super.handleError(response, statusCode);
        }

        /**
         * The integer in the error code header, or null when there is none.
         */
        private static Integer getErrorCode(ClientHttpResponse response) {
            String code = response.getHeaders().getFirst(ERROR_CODE_HEADER);
            if (code == null) {
                return null;
            }
            try {
                return Integer.valueOf(code.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
