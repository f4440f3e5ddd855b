package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;

/**
 * Represents a data provider for data requested by a {@link Field} or {@link Layout}.
 * Service that "owns" the rendering of data/layout will be responsible for implementing this interface.
 */
public interface DynamicDataProvider {

	/**
	 * Retrieve the data
	 */
	DynamicDataResponse getData(DynamicDataRequest request);

}
