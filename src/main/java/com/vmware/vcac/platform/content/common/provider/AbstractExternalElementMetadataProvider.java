package com.vmware.vcac.platform.content.common.provider;

import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.rest.client.RestClient;
import com.vmware.vcac.platform.util.Assert;

import java.util.Map;

import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * AbstractExternalElementMetadataProvider
 * 
 * <p>This is an abstract implementation of {@link ElementMetadataProvider} 
 * based on the call to the external service.
 * 
 *
 */
public class AbstractExternalElementMetadataProvider implements ElementMetadataProvider {
   /**
    * "{0}" is a URI template variable that buildAndExpand fills with the element id. For example,
    * id "cpu" gives "cpu/values".
    */
   private static final String VALUES_URL_PATH = "{0}/values";
   /**
    * This path has no template variables, so it is expanded with no parameters.
    */
   private static final String BATCH_URL_PATH = "update";

   private final RestClient restClient;
   /**
    * May be null. Otherwise every entry becomes a query parameter on every request.
    */
   private final Map<String, ?> context;

   /**
    * Create an AbstractExternalElementMetadataProvider object with the restClient
    * @param restClient should contain the correct base path to the external service 
    */
   public AbstractExternalElementMetadataProvider(RestClient restClient) {
      this(restClient, null);
   }

   /**
    * Create an AbstractExternalElementMetadataProvider object with the restClient 
    * and a Map representing the context
    * @param restClient should contain the correct base path to the external service
    * @param context includes query parameters to be applied to all calls
    */
   public AbstractExternalElementMetadataProvider(RestClient restClient, Map<String, ?> context) {
      Assert.notNull(restClient, "Rest client was null");

      this.restClient = restClient;
      this.context = context;
   }

   /**
    * Getter method of the Rest client
    * @return Restclient to work with
    */
   public RestClient getRestClient() {
      return restClient;
   }

   /**
    * Getter method of the Context
    * @return Query parameter context to be applied to all calls
    */
   public Map<String, ?> getContext() {
      return context;
   }

   @Override
   public ElementValuesResponse getElementValues(String elementId, ElementValuesRequest elementValuesRequest) {
      String subPath = getContextSubPath(VALUES_URL_PATH, elementId);
      return restClient.post(subPath, elementValuesRequest, ElementValuesResponse.class);
   }

   @Override
   public ElementMetadataResponse getElementMetadata(ElementMetadataRequest request) {
      String subPath = getContextSubPath(BATCH_URL_PATH);
      return restClient.post(subPath, request, ElementMetadataResponse.class);
   }

   /**
    * build context path uses to make REST request to the external service
    * @param pathTemplate path to collection or element e.g. /entities or /entities/id
    * @param pathParams substitutions for the path
    * @return path which includes context expanded paths and context 
    */
   protected String getContextSubPath(String pathTemplate, Object... pathParams) {
      // For example, template "{0}/values" with id "cpu" and context {tenant=t1} yields
      // "cpu/values?tenant=t1".
      UriComponentsBuilder builder = UriComponentsBuilder.fromPath(pathTemplate);
      // With a null context only the expanded path is returned.
      if (context != null) {
         for (Map.Entry<String, ?> kvPair : context.entrySet()) {
            builder = builder.queryParam(kvPair.getKey(), kvPair.getValue());
         }
      }
      UriComponents subPath = builder.buildAndExpand(pathParams);
      return subPath.toString();
   }
}
