package com.vmware.vcac.platform.content.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.facets.ReadOnlyConstraint;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.content.schema.SchemaUtil;
import com.vmware.vcac.platform.content.schema.builder.SchemaBuilder;

import org.junit.jupiter.api.Test;

class SchemaAndLayoutTest {

    private static Schema schema() {
        SchemaBuilder builder = SchemaBuilder.create();
        builder.addField().withId("name").withDataType(PrimitiveDataType.STRING).whereMandatory(true);
        builder.addField().withId("region").withDataType(PrimitiveDataType.STRING)
                .whereValueFixed(new StringLiteral("eu"));
        builder.addField().withId("size").withDataType(PrimitiveDataType.STRING)
                .withDefaultValue(new StringLiteral("small"));
        return builder.build();
    }

    @Test
    void schemaBuilderGivesFieldsWithTheirState() {
        Schema schema = schema();

        Field name = schema.getFieldById("name");
        Field region = schema.getFieldById("region");
        Field size = schema.getFieldById("size");
        assertNull(schema.getFieldById("other"));

        assertTrue(SchemaUtil.isFieldMandatory(name));
        assertFalse(SchemaUtil.isFieldMandatory(region));
        assertFalse(SchemaUtil.isFieldMandatory(size));

        assertFalse(SchemaUtil.fieldHasValueConstraint(name));
        assertTrue(SchemaUtil.fieldHasValueConstraint(region));
        assertTrue(SchemaUtil.fieldHasValueConstraint(size));
    }

    @Test
    void layoutFromSchemaHasARowPerFieldAndCanBeMadeReadOnly() {
        Schema schema = schema();
        Layout layout = LayoutUtil.createLayout(schema);

        assertEquals(3, layout.getPages().get(0).getSections().get(0).getRows().size());

        LayoutUtil.makeReadOnly(layout);

        for (FieldDefinition field : layout.getFields()) {
            Evaluator readOnly = field.getState().getFacetValue(ReadOnlyConstraint.class);
            assertTrue(readOnly.isConstant(), field.getId());
            assertEquals(BooleanLiteral.TRUE, readOnly.getConstantValue(), field.getId());
        }
        for (Field field : schema.getFields()) {
            assertFalse(field.getState().hasFacet(ReadOnlyConstraint.class), field.getId());
        }
    }
}
