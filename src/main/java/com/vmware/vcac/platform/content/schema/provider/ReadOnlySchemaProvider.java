/*
 * Decorates another SchemaProvider: it fetches the inner schema and passes each field whose id the
 * inherited isReadOnly check accepts to makeReadOnly. The inner schema's Field objects are changed
 * in place, and that same schema is returned.
 */
package com.vmware.vcac.platform.content.schema.provider;

import com.vmware.vcac.platform.content.common.provider.AbstractReadOnlyElementMetadataProvider;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.Schema;

public class ReadOnlySchemaProvider extends AbstractReadOnlyElementMetadataProvider<SchemaProvider>
        implements SchemaProvider {

    public ReadOnlySchemaProvider(SchemaProvider inner) {
        super(inner);
    }

    @Override
    public Schema getSchema() {
        Schema schema = getInner().getSchema();
        for (Field field : schema.getFields()) {
            if (isReadOnly(field.getId())) {
                makeReadOnly(field);
            }
        }

        return schema;
    }
}
