/*
 * Turns a data context into a provider by double dispatch: resolve passes a fresh visitor to the
 * context, which calls back the matching visited method. External contexts become a provider that
 * posts to the resolver's endpoint with the context's class and instance ids. Embedded contexts
 * become a map-backed provider over their data.
 */
package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.common.endpoints.EndpointResolver;
import com.vmware.vcac.platform.content.data.DataContext;
import com.vmware.vcac.platform.content.data.DataContextVisitor;
import com.vmware.vcac.platform.content.data.EmbeddedDataContext;
import com.vmware.vcac.platform.content.data.ExternalDataContext;
import com.vmware.vcac.platform.rest.client.RestClient;
import com.vmware.vcac.platform.util.Assert;

import org.springframework.stereotype.Component;

/**
 * Resolves data contexts to data providers.
 */
@Component
public class DataContextResolver {
   public DynamicDataProvider resolve(EndpointResolver endpointResolver, DataContext context) {
      Assert.notNull(endpointResolver, "Endpoint resolver was null");
      Assert.notNull(context, "Context was null");
      
      // A new visitor is made per call, carrying the endpoint resolver it needs for external
      // contexts.
      return context.accept(new ContextVisitor(endpointResolver));
   }
   
   protected class ContextVisitor implements DataContextVisitor<DynamicDataProvider> {
      private EndpointResolver endpointResolver;
      
      public ContextVisitor(EndpointResolver endpointResolver) {
         this.endpointResolver = endpointResolver;
      }
      
      @Override
      public DynamicDataProvider visited(ExternalDataContext external) {
         // The endpoint is fetched when the context is resolved, once per external context.
         RestClient dataEndpoint = endpointResolver.getEndpoint();
         String classId = external.getClassId();
         String instanceId = external.getInstanceId();
         
         return new ExternalDataProvider(dataEndpoint, classId, instanceId);
      }

      @Override
      public DynamicDataProvider visited(EmbeddedDataContext embedded) {
         // getData gives an empty map when no data is set, so the provider then reports every
         // requested id as unknown unless the request ignores unknown fields.
         return new MapDataProvider(embedded.getData().asMap());
      }
   }
}
