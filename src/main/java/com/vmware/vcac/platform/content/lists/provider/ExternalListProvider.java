package com.vmware.vcac.platform.content.lists.provider;

import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.rest.client.RestClient;

import org.springframework.util.Assert;

/**
 * List provider that gets values for lists through an external REST resource.
 */
public class ExternalListProvider implements ListProvider
{
   private final RestClient restClient;


   public ExternalListProvider(RestClient restClient)
   {
      // A null client fails here, so getList never has to check it.
      Assert.notNull(restClient, "Rest client was null");
      this.restClient = restClient;
   }

   /**
    * Gets the rest client that is used by this list provider.
    *
    * @return Rest client.
    */
   public RestClient getRestClient()
   {
      return this.restClient;
   }

   @Override
   public ElementValuesResponse getList(ElementValuesRequest request)
   {
      Assert.notNull(request, "Request was null");
      // The empty relative path posts to the client's own path, so the client decides which
      // resource answers, e.g. a sub-client built by ExternalListProviderFactory.
      return this.restClient.post("", request, ElementValuesResponse.class);
   }

}
