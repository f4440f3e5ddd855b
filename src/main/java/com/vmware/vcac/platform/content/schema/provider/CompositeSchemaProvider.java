/*
 * Builds one Schema by merging the default provider's fields with those of each prefixed component
 * provider, whose field paths are first rewritten with its prefix. Fields are collected in a
 * HashSet, so a field equal to one already collected is kept once. A component whose schema fetch
 * throws RemoteEvaluationException is logged and skipped, so the result can be partial instead of
 * failing.
 */
package com.vmware.vcac.platform.content.schema.provider;

import com.vmware.vcac.platform.content.common.provider.CompositeElementMetadataProvider;
import com.vmware.vcac.platform.content.exceptions.RemoteEvaluationException;
import com.vmware.vcac.platform.content.fields.paths.PrefixingFieldPathTransformer;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.Schema;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompositeSchemaProvider extends CompositeElementMetadataProvider<SchemaProvider>
        implements SchemaProvider {

    private static final Logger logger = LoggerFactory.getLogger(CompositeSchemaProvider.class);

    public CompositeSchemaProvider() {
    }

    public CompositeSchemaProvider(SchemaProvider defaultSchemaProvider) {
        super(defaultSchemaProvider);
    }

    @Override
    public Schema getSchema() {
        // The default provider is called outside the try, so a failure there is not caught and
        // aborts the whole merge.
        Schema baseSchema = getDefaultProvider().getSchema();
        Set<Field> fields = new HashSet<Field>();
        fields.addAll(baseSchema.getFields());
        for (Map.Entry<String, SchemaProvider> e : getPrefixedProviders()) {
            String prefix = e.getKey();
            SchemaProvider schemaProvider = e.getValue();
            try {
                Schema schema = schemaProvider.getSchema();
                Schema transformedSchema = schema.transform(
                        new PrefixingFieldPathTransformer(prefix));
                fields.addAll(transformedSchema.getFields());
            } catch (RemoteEvaluationException exc) {
                logger.error(
                        "Error retrieving schema from component provider with prefix: " + prefix, exc);
            }
        }

        return new Schema(fields);
    }
}
