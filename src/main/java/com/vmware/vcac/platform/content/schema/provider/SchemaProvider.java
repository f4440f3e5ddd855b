package com.vmware.vcac.platform.content.schema.provider;

import com.vmware.vcac.platform.content.common.provider.ElementMetadataProvider;
import com.vmware.vcac.platform.content.schema.Schema;

/**
 * Provider for schema objects.
 */
public interface SchemaProvider extends ElementMetadataProvider {

    /**
     * Gets a single schema for the underlying data type.
     */
    Schema getSchema();

}
