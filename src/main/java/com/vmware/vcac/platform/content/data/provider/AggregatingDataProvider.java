/*
 * Sends the same request to each wrapped provider in iteration order and merges their answers per
 * key into one MultipleLiteral. A key seen in any response appears in the result. A key whose
 * values were all null maps to null. The type of each combined literal comes from the first
 * non-null value collected for that key.
 */
package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.schema.DataTypeId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.Assert;

/**
 * Data provider that queries data from multiple providers and combines the results.
 */
public class AggregatingDataProvider implements DynamicDataProvider {
   /**
    * Held as given. getProviders returns a read-only view, but changes the caller makes to its own
    * collection still show through.
    */
   private final Collection<DynamicDataProvider> providers;
   
   public AggregatingDataProvider(Collection<DynamicDataProvider> providers) {
      Assert.notNull(providers, "Providers was null");
      this.providers = providers;
   }
   
   public Collection<DynamicDataProvider> getProviders() {
      return Collections.unmodifiableCollection(providers);
   }
   

   @Override
   public DynamicDataResponse getData(DynamicDataRequest request) {
      Map<String, List<Literal>> aggregatedValues = new HashMap<String, List<Literal>>();
      
      // Collect values from all providers
      for (DynamicDataProvider provider : providers) {
         // A provider exception is not caught here, so one failing provider fails the whole call.
         DynamicDataResponse response = provider.getData(request);
         
         for (Map.Entry<String, Literal> entry : response.getValues().entrySet()) {
            String key = entry.getKey();
            List<Literal> valueList = aggregatedValues.get(key);
            
            // The list is created even when the value is null, so the key reaches the result with
            // an empty list.
            if (valueList == null) {
               valueList = new ArrayList<Literal>();
               aggregatedValues.put(key, valueList);
            }
            
            // Null values are dropped: answers a=x, a=null and a=y give the list [x, y].
            if (entry.getValue() != null) {
               valueList.add(entry.getValue());
            }
         }
      }
      
      // Create a multiple literal for every entry
      LiteralMap result = new LiteralMap();
      
      for (Map.Entry<String, List<Literal>> entry : aggregatedValues.entrySet()) {
         String key = entry.getKey();
         List<Literal> values = entry.getValue();
         
         // An empty list means every provider that returned this key returned null for it.
         if (values.isEmpty()) {
            result.put(key, null);
         } else {
            // Build a multiple literal
            DataTypeId typeId = values.get(0).getTypeId();
            // The type is taken from the first collected value, and the others are not checked
            // against it; for [x, y] the type of x is used.
            MultipleLiteral multiValue = new MultipleLiteral(values, typeId);
            result.put(key, multiValue);
         }
      }
      
      return new DynamicDataResponse(result);
   }    
}
