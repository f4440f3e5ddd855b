/*
 * Checks that a composite provider merges the schemas of providers added under prefixes and puts
 * the prefix on each field id. It also checks that a provider whose schema read throws a remote
 * evaluation error is left out, and that wrapping the composite read-only marks its fields
 * read-only while keeping them mandatory.
 */
package com.vmware.vcac.platform.content.schema.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.exceptions.RemoteEvaluationException;
import com.vmware.vcac.platform.content.facets.ReadOnlyConstraint;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.content.schema.SchemaUtil;
import com.vmware.vcac.platform.content.schema.builder.SchemaBuilder;

import java.io.IOException;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SchemaProvidersTest {

    @Test
    void compositeOfEmptyAndPrefixedProvidersSkipsAFailingOneAndIsMadeReadOnly() {
        final Schema vm = SchemaBuilder.create()
                .addField().withId("cpu").withDataType(PrimitiveDataType.INTEGER).whereMandatory(true).done()
                .build();
        // The base provider gives no fields, so any field in the result comes from a prefixed
        // provider.
        CompositeSchemaProvider composite = new CompositeSchemaProvider(new EmptySchemaProvider());
        composite.addProvider("vm~", new EmptySchemaProvider() {
            @Override
            public Schema getSchema() {
                return vm;
            }
        });
        // This provider always throws, and the composite is expected to drop its fields rather
        // than fail.
        composite.addProvider("down~", new EmptySchemaProvider() {
            @Override
            public Schema getSchema() {
                throw new RemoteEvaluationException(new IOException("unreachable"));
            }
        });

        Schema schema = new ReadOnlySchemaProvider(composite).getSchema();

        // cpu appears once, as "vm~cpu", and nothing comes from "down~".
        assertEquals(Set.of("vm~cpu"), schema.getFieldIds());
        Field cpu = schema.getFieldById("vm~cpu");
        assertTrue(SchemaUtil.isFieldMandatory(cpu));
        // The read-only wrapper adds a ReadOnlyConstraint facet and keeps the mandatory flag set.
        assertTrue(cpu.getState().hasFacet(ReadOnlyConstraint.class));
    }
}
