/*
 * Forms provider that fetches its form over REST. getForm issues a GET through the client supplied
 * at construction, on a sub-path derived from the optional context, and deserializes the response
 * into a Form.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.common.provider.AbstractExternalElementMetadataProvider;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.rest.client.RestClient;

import java.util.Map;

public class ExternalFormsProvider extends AbstractExternalElementMetadataProvider implements FormsProvider {

    public ExternalFormsProvider(RestClient specificFormEndpoint) {
        super(specificFormEndpoint);
    }
    public ExternalFormsProvider(RestClient specificFormEndpoint, Map<String, ?> context) {
        super(specificFormEndpoint, context);
    }

    @Override
    public Form getForm() {
        // relative to client definition url
        String subPath = getContextSubPath("");
        return getRestClient().get(subPath, Form.class);
    }
}
