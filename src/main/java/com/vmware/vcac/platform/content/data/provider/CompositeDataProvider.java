package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.common.provider.AbstractCompositeProvider;
import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.exceptions.RemoteEvaluationException;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A data provider which routes requests to component data providers based on the prefix of the requested
 * fields.
 * For example, a request for the field "function.result" will be forwarded to the provider with prefix
 * "function," after which that provider will return "result" from the response object.
 */
public class CompositeDataProvider extends AbstractCompositeProvider<DynamicDataProvider> implements DynamicDataProvider {
	private static final Logger logger = LoggerFactory.getLogger(CompositeDataProvider.class);
	
	@Override
	public DynamicDataResponse getData(DynamicDataRequest request) {
	   // The ids are grouped per prefix, and each group is sent to its provider as one
	   // sub-request.
	   Map<String, List<String>> pathsByPrefix = getPathsByPrefix(request.getIds());
	   
	   Map<String, Literal> values = new HashMap<>(request.getIds().size());
	   
      // Run through each provider in the set (and its subfields) and get the values for those paths
	   for (Map.Entry<String, List<String>> entry : pathsByPrefix.entrySet()) {
	      String prefix = entry.getKey();
         DynamicDataProvider provider = getProvider(prefix);
         // Tenant and ignoreUnknownFields are passed on, so component providers apply the same
         // rules as the caller.
         DynamicDataRequest subRequest = new DynamicDataRequest(entry.getValue(), request.getTenantId(), request.getIgnoreUnknownFields());
	      
	      // Only RemoteEvaluationException is swallowed. That prefix's ids are then absent from
	      // the response while the other prefixes still answer, and any other exception ends the
	      // call.
	      try {
	         DynamicDataResponse subResponse = provider.getData(subRequest);
	         // The prefix is added back to the keys, so callers see the same ids they asked for.
	         Map<String, Literal> prefixedResponse = addPrefixToValues(prefix, subResponse.getValues());
	         values.putAll(prefixedResponse);
	      } catch (RemoteEvaluationException e) {
            // Component evaluators need to thrown an exception if they are not able to retrieve values for this request.
	         logger.error("Error retrieving data from component provider with prefix: " + prefix, e);
	      }
	   }
	   
	   
		return new DynamicDataResponse(values);
	}
}
