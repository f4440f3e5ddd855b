/*
 * Spring component that builds REST-backed forms providers for one form instance. It checks its
 * arguments and expands the forms path template with the form id and instance id. It then derives
 * a sub-client for that path and wraps it in an ExternalFormsProvider with the optional context.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.rest.client.RestClient;
import com.vmware.vcac.platform.util.Assert;

import java.util.Map;

import org.springframework.stereotype.Component;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;

@Component
public class ExternalFormsProviderFactory {

    /**
     * buildAndExpand fills the variables in order, so formId must stay first and instanceId
     * second; e.g. formId f1 and instance 42 give forms/f1/42.
     */
    private static final String FORMS_PATH = "forms/{formId}/{instanceId}";

    public FormsProvider create(RestClient formsEndPoint, String formId, Object instanceId) {
        // Passes a null context, the no-context case.
        return create(formsEndPoint, formId, instanceId, null);
    }

    public FormsProvider create(RestClient formsEndPoint, String formId, Object instanceId, Map<String, ?> context) {
        Assert.notNull(formsEndPoint, "Forms end-point was null");
        Assert.hasText(formId, "Form id was null or empty");
        // instanceId may be any object; its string form is what lands in the path.
        Assert.notNull(instanceId, "Instance id was null");

        UriComponents uri = UriComponentsBuilder.fromPath(FORMS_PATH).buildAndExpand(formId, instanceId);

        RestClient specificFormEndpoint = formsEndPoint.createSubClient(uri.toUriString());

        return new ExternalFormsProvider(specificFormEndpoint, context);
    }

}
