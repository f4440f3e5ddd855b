/*
 * Shortcuts that wrap a set of paths in a request, pass it to a provider and return the response's
 * values map.
 */
package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.Map;
import java.util.Set;

/**
 * Utility to retrieve data from a {@link DynamicDataProvider}.
 */
public class DynamicDataUtil {
   public static Map<String, Literal> getData(DynamicDataProvider provider,
                                              Set<String> paths,
                                              boolean ignoreUnknownFields) {
      // The set itself becomes the request ids. No tenant id is set, and the flag decides whether
      // providers skip unknown paths.
      DynamicDataRequest request = new DynamicDataRequest(paths, ignoreUnknownFields);
      DynamicDataResponse response = provider.getData(request);
      return response.getValues();
   }
   
   public static Map<String, Literal> getData(DynamicDataProvider provider,
                                              Set<String> paths) {
	   // Leaves the flag at its default of false, so MapDataProvider throws on the first unknown
	   // path.
	   DynamicDataRequest request = new DynamicDataRequest(paths);
	   DynamicDataResponse response = provider.getData(request);
	   return response.getValues();
   }
}
