/*
 * Layers a fixed map of override values over another provider. Ids covered by an override are
 * never sent to the inner provider. The inner provider is skipped entirely when every requested id
 * is overridden.
 */
package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.util.Assert;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class OverridingDataProvider implements DynamicDataProvider {
   private final DynamicDataProvider inner;
   private final Map<String, Literal> overrides;
   
   public OverridingDataProvider(DynamicDataProvider inner, Map<String, Literal> overrides) {
      Assert.notNull(inner, "Inner was null");
      Assert.notNull(overrides, "Overrides was null");
      
      this.inner = inner;
      this.overrides = overrides;
   }
   
   @Override
   public DynamicDataResponse getData(DynamicDataRequest request) {
      // Split the requested fields by those that are overridden and those that aren't
      Set<String> innerKeys = new TreeSet<>(request.getIds());
      // For example, a request for {a, b, c} with overrides {b} asks the inner provider for {a,
      // c}. The TreeSet also drops duplicate ids and sorts them.
      innerKeys.removeAll(overrides.keySet());
      
      // Get the non-overridden values from the inner provider
      LiteralMap respData;
      
      if (!innerKeys.isEmpty()) {
         // Passes on the tenant id and the unknown-field flag so the inner provider sees the
         // caller's settings.
         DynamicDataRequest innerRequest = new DynamicDataRequest(innerKeys, request.getTenantId(), request.getIgnoreUnknownFields());
         DynamicDataResponse innerResp = inner.getData(innerRequest);
         respData = new LiteralMap(innerResp.getValues());
      } else {
         respData = new LiteralMap();
      }
      
      // Add the overriding values
      respData.putAll(overrides);
      
      // Every override is included, whether requested or not: overrides {b, d} on a request for
      // {a} return a, b and d.
      return new DynamicDataResponse(respData);
   }
}
