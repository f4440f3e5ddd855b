/*
 * Fetches a Schema by calling get with an empty relative path, so the RestClient it receives must
 * already point at the schema resource. HTTP status errors are rewrapped as
 * RemoteEvaluationException, which CompositeSchemaProvider catches per component.
 */
package com.vmware.vcac.platform.content.schema.provider;

import com.vmware.vcac.platform.content.common.provider.AbstractExternalElementMetadataProvider;
import com.vmware.vcac.platform.content.exceptions.RemoteEvaluationException;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.rest.client.RestClient;

import org.springframework.web.client.HttpStatusCodeException;

public class ExternalSchemaProvider extends AbstractExternalElementMetadataProvider
        implements SchemaProvider {

    public ExternalSchemaProvider(RestClient restClient) {
        super(restClient);
    }

    @Override
    public Schema getSchema() {
        try {
            return getRestClient().get("", Schema.class);
        } catch (HttpStatusCodeException e) {
            throw new RemoteEvaluationException(e);
        }
    }
}
