/*
 * A singleton provider that answers every requested id with a null value and never fails on
 * unknown ids.
 */
package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of {@link DynamicDataProvider} that always returns a null value.
 */
public enum NullDataProvider implements DynamicDataProvider {
	INSTANCE;
	
	@Override
	public DynamicDataResponse getData(DynamicDataRequest request) {
		Map<String, Literal> responseValues = new HashMap<String, Literal>(request.getIds().size());
		
		for (String id : request.getIds()) {
			// The key is kept with a null value, so every requested id is present in the response.
			responseValues.put(id, null);
		}
		
		return new DynamicDataResponse(responseValues);
	}
}
