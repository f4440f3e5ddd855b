package com.vmware.vcac.platform.content.common.endpoints;

import com.vmware.vcac.platform.rest.client.RestClient;

/**
 * This interface provides a central location for resolving
 * endpoints to other services.  
 */
public interface EndpointResolver {
   
   /**
    * This method can be used to retrieve a rest client configured to the endpoint
    * of the appropriate content extension.
    * @return the rest client for the endpoint
    */
   public RestClient getEndpoint();
   
}
