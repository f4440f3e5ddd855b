package com.vmware.vcac.platform.content.common.provider;

import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;

/**
 * ElementMetadataProvider
 * 
 * <p>This is an interface shared across different implementations of providers.
 * 
 *
 */
public interface ElementMetadataProvider {
   
   /**
    * Should provide a list of permissible values for the specified element.
    * @param elementId The id of the element to provide values for
    * @param elementValuesRequest The request payload
    * @return the response
    */
   public ElementValuesResponse getElementValues(String elementId, ElementValuesRequest elementValuesRequest);
   
   /**
    * Should allow evaluating different aspect of a triggered element.
    * @param request The request payload
    * @return the response
    */
   public ElementMetadataResponse getElementMetadata(ElementMetadataRequest request);

}
