/*
 * Checks that a list provider registered with a content extension service created by the test can
 * be read back through an external list provider factory built on that service's client. Both the
 * type-only lookup and the type-plus-subtype lookup must return the same values the local provider
 * builds.
 */
package com.vmware.vcac.platform.content.lists.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vcac.platform.content.fields.PermissibleValue;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesPagingInfo;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.rest.server.ContentExtensionService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class RemoteListTest {

    @Test
    void externalListProvidersReadTheRemoteList() throws Exception {
        // The list answers the search text, the region and the page size it was sent.
        ListProvider names = request -> new ElementValuesResponse(Arrays.asList(new PermissibleValue(
                new StringLiteral(request.getText() + "-" + request.getDependencyValues().get("region")),
                String.valueOf(request.getPagingInfo().getPageSize()))));
        // Search text "web", region "eu" and page size 20 should come back as the literal "web-eu"
        // labelled "20", which shows that each part of the request crossed over intact.
        ElementValuesRequest request = new ElementValuesRequest("web", Collections.<String, Literal> singletonMap(
                "region", new StringLiteral("eu")), new ElementValuesPagingInfo(1, 20));
        List<PermissibleValue> expected = Arrays.asList(new PermissibleValue(new StringLiteral("web-eu"), "20"));

        // try-with-resources closes the service after both assertions, including when one of them
        // fails.
        try (ContentExtensionService service = new ContentExtensionService().registerList("vm", names)) {
            // The factory talks to the registered list only through the service's client, so a
            // value comes back only after a full round trip.
            ExternalListProviderFactory factory = new ExternalListProviderFactory(service.createClient());
            assertEquals(expected, factory.createListProvider("vm").getList(request).getValues());
            // Adding the subtype "small" must not change which registered list answers or what it
            // returns.
            assertEquals(expected, factory.createListProvider("vm", "small").getList(request).getValues());
        }
    }
}
