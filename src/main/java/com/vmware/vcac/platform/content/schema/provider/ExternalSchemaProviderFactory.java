/*
 * Creates ExternalSchemaProvider instances, each on a sub-client of one shared RestClient that
 * points at a schema path for a class id, optionally narrowed by type filter or instance id.
 * Inputs are checked with Assert before any sub-client is made.
 */
package com.vmware.vcac.platform.content.schema.provider;

import com.vmware.vcac.platform.rest.client.RestClient;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.StringUtil;

public class ExternalSchemaProviderFactory implements SchemaProviderFactory {

    /**
     * Templates whose placeholders are filled, in order, from the arguments passed to
     * createSubClient.
     */
    public static final String SCHEMA_BY_CLASS_ID_PATH = "/schema/{classId}/default";
    public static final String SCHEMA_BY_CLASS_ID_AND_TYPE_PATH =
            "/schema/{classId}/types/{typeFilter}";
    public static final String SCHEMA_BY_CLASS_ID_AND_INSTANCE_PATH =
            "/schema/{classId}/instances/{id}";

    private final RestClient serviceClient;

    public ExternalSchemaProviderFactory(RestClient serviceClient) {
        Assert.notNull(serviceClient, "Service client was null");
        this.serviceClient = serviceClient;
    }

    public RestClient getServiceClient() {
        return serviceClient;
    }

    @Override
    public ExternalSchemaProvider createSchemaProvider(String classId) {
        // Per its message, hasText rejects a null or empty class id before any sub-client is
        // built.
        Assert.hasText(classId, "Class id was null or empty");

        RestClient schemaClient = serviceClient.createSubClient(SCHEMA_BY_CLASS_ID_PATH, classId);
        return new ExternalSchemaProvider(schemaClient);
    }

    @Override
    public ExternalSchemaProvider createSchemaProvider(String classId, String typeFilter) {
        Assert.hasText(classId, "Class id was null or empty");
        // A null or empty type filter falls back to the default schema. For example, class id X
        // with an empty filter uses /schema/{classId}/default, not the types path.
        if (StringUtil.isNullOrEmpty(typeFilter)) {
            return createSchemaProvider(classId);
        }

        RestClient schemaClient = serviceClient.createSubClient(SCHEMA_BY_CLASS_ID_AND_TYPE_PATH,
                classId, typeFilter);
        return new ExternalSchemaProvider(schemaClient);
    }

    @Override
    public ExternalSchemaProvider createSchemaProviderForInstance(String classId, String id) {
        Assert.hasText(classId, "Class id was null or empty");
        Assert.hasText(id, "Id was null or empty");

        RestClient schemaClient = serviceClient.createSubClient(SCHEMA_BY_CLASS_ID_AND_INSTANCE_PATH,
                classId, id);
        return new ExternalSchemaProvider(schemaClient);
    }
}
