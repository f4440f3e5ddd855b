package com.vmware.vcac.platform.content.lists.provider;

import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;

/**
 * Provider of values in reponse to a list request.
 */
public interface ListProvider
{
   /**
    * Answers one values request. ExternalListProvider rejects a null request.
    */
   ElementValuesResponse getList(ElementValuesRequest request);
}
