// Stand-in for the platform's own AbstractService class.
package com.vmware.vcac.platform.rest.client.services;

import com.vmware.vcac.platform.rest.client.RestClient;

/**
 * Base of the clients of one REST service; paths are relative to the base of the given
 * {@link RestClient}.
 */
public abstract class AbstractService {

    private final RestClient restClient;

    protected AbstractService(RestClient restClient) {
        this.restClient = restClient;
    }

    protected <T> T get(String path, Class<T> responseType, Object... vars) {
        return restClient.get(path, responseType, vars);
    }

    protected <T> T postForObject(String path, Object body, Class<T> responseType, Object... vars) {
        return restClient.post(path, body, responseType, vars);
    }
}
