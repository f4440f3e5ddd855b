/*
 * Answers requests from an in-memory map supplied at construction. Each requested id is copied
 * from the map, and an unknown id either fails the call or is skipped, depending on the request
 * flag.
 */
package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.HashMap;
import java.util.Map;

import org.springframework.util.Assert;

/**
 * Implementation of {@link DynamicDataProvider} that retrieves data from an internal map.
 */
public class MapDataProvider implements DynamicDataProvider {
	private final Map<String, Literal> values;
	
	/**
	 * The map is held without copying, so later changes to it show up in later responses.
	 */
	public MapDataProvider(Map<String, Literal> values) {
		Assert.notNull(values, "Values was null");
		this.values = values;
	}
	
	public Map<String, Literal> getValues() {
		return values;
	}

	@Override
	public DynamicDataResponse getData(DynamicDataRequest request) {
		// Return the requested values
		Map<String, Literal> responseValues = new HashMap<String, Literal>(request.getIds().size());
		
		for (String id : request.getIds()) {
			// Uses containsKey rather than a null check on get, so a key mapped to null is
			// returned as null instead of being treated as unknown.
			if (values.containsKey(id)) {
				responseValues.put(id, values.get(id));
			} else {
				// Without the flag, the first unknown id aborts the whole request and no partial
				// result is returned.
				if (!request.getIgnoreUnknownFields()) {
					throw new UnknownFieldException(id);
				}
			}
		}
		
		return new DynamicDataResponse(responseValues);
	}

}
