/*
 * Creates SchemaProviders for a class id, optionally narrowed by type filter or instance id.
 */
package com.vmware.vcac.platform.content.schema.provider;

public interface SchemaProviderFactory {
    SchemaProvider createSchemaProvider(String classId);
    SchemaProvider createSchemaProvider(String classId, String typeFilter);
    SchemaProvider createSchemaProviderForInstance(String classId, String id);
}
