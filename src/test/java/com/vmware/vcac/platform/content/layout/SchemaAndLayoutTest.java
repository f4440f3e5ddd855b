/*
 * Covers schema and layout building. A three-field schema shows which facets count as mandatory
 * and which count as value constraints. Table columns survive prefixing and copying, an empty
 * schema and a layout with no pages behave as empty, and a layout generated from a schema can be
 * made read-only without changing the schema. A hand-built layout is used for field lookup, for
 * prefixing that also rewrites dependencies, and for an extension-driven layout.
 */
package com.vmware.vcac.platform.content.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.FieldReference;
import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.facets.ReadOnlyConstraint;
import com.vmware.vcac.platform.content.facets.VisibilityConstraint;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.content.fields.paths.PrefixingFieldPathTransformer;
import com.vmware.vcac.platform.content.layout.builder.LayoutBuilder;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.ComplexDataType;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.content.schema.SchemaUtil;
import com.vmware.vcac.platform.content.schema.builder.ComplexDataTypeBuilder;
import com.vmware.vcac.platform.content.schema.builder.SchemaBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SchemaAndLayoutTest {

    /**
     * "name" is mandatory, "region" is fixed to "eu", and "size" defaults to "small"; the tests
     * rely on this order and these facets.
     */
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
        // A fixed value does not make a field mandatory.
        assertFalse(SchemaUtil.isFieldMandatory(region));
        assertFalse(SchemaUtil.isFieldMandatory(size));

        // A fixed value and a default value each count as a value constraint, but being mandatory
        // does not.
        assertFalse(SchemaUtil.fieldHasValueConstraint(name));
        assertTrue(SchemaUtil.fieldHasValueConstraint(region));
        assertTrue(SchemaUtil.fieldHasValueConstraint(size));
    }

    @Test
    void tableFieldKeepsItsColumnsWhenCopiedOrPrefixed() {
        // A copy of the three schema fields is used as the columns of a table field.
        List<Field> columns = List.copyOf(schema().getFields());
        Schema table = SchemaBuilder.create().addField().withId("disks").withDataType(PrimitiveDataType.STRING)
                .withColumns(columns).done().build();

        // Prefixing the table field with "a~" leaves its columns equal to the originals, with no
        // prefix added.
        assertEquals(columns, FieldUtil.prefix(table.getFieldById("disks"), "a~").getColumns());
        // Copying the field into a new schema keeps its columns.
        assertEquals(columns, SchemaBuilder.create().addFields(table).build().getFieldById("disks").getColumns());
    }

    @Test
    void schemaWithoutFieldsAndLayoutWithoutPagesActAsEmpty() throws Exception {
        // JSON with no fields gives a schema whose prefixed transform has an empty field set
        // rather than failing.
        Schema read = new ObjectMapper().readValue("{}", Schema.class);
        assertEquals(Set.of(), read.transform(new PrefixingFieldPathTransformer("a~")).getFields());

        Layout emptyPages = new Layout();
        emptyPages.setPages(new ArrayList<>());
        // A layout with an explicitly empty page list equals a fresh Layout in both equals and
        // hashCode.
        assertEquals(new Layout(), emptyPages);
        assertEquals(new Layout().hashCode(), emptyPages.hashCode());
    }

    @Test
    void layoutFromSchemaHasARowPerFieldAndCanBeMadeReadOnly() {
        Schema schema = schema();
        Layout layout = LayoutUtil.createLayout(schema);

        // One row per schema field, all in the first section of the first page: three fields give
        // three rows.
        assertEquals(3, layout.getPages().get(0).getSections().get(0).getRows().size());

        // makeReadOnly changes the layout in place; nothing is returned.
        LayoutUtil.makeReadOnly(layout);

        for (FieldDefinition field : layout.getFields()) {
            // Each layout field must carry a ReadOnlyConstraint that is the constant TRUE; the
            // field id is the failure message.
            Evaluator readOnly = field.getState().getFacetValue(ReadOnlyConstraint.class);
            assertTrue(readOnly.isConstant(), field.getId());
            assertEquals(BooleanLiteral.TRUE, readOnly.getConstantValue(), field.getId());
        }
        // The schema's fields are left without the facet, so the layout's fields carry state of
        // their own.
        for (Field field : schema.getFields()) {
            assertFalse(field.getState().hasFacet(ReadOnlyConstraint.class), field.getId());
        }
    }

    @Test
    void builtLayoutIsQueriedByFieldAndPrefixedWithItsDependencies() {
        // A complex type whose nested schema holds the three fields from schema().
        ComplexDataType address = ComplexDataTypeBuilder.create().withClassId("address").withSchema(schema()).build();
        // The row holds "home", visible when "show" is; a flow with text and the boolean field
        // "show"; and an extension item.
        Layout layout = new LayoutBuilder().addPage().addGrid().addRow()
                .addField().withId("home").withDataType(address)
                    .withState().withFacet(new VisibilityConstraint(new FieldReference("show"))).done().done()
                .addFlow().addText("Show it").done()
                    .addField().withId("show").withDataType(PrimitiveDataType.BOOLEAN).done().done()
                .addExtension().withId("ext").withExtensionId("ext").done()
                .done().done().done().build();

        // The field keeps the same data type instance it was built with.
        assertSame(address, layout.getField("home").getDataType());
        // Lookup also finds fields placed inside a flow.
        assertEquals("show", layout.getField("show").getId());
        // Nested fields of the complex type cannot be looked up from the layout; an unknown id
        // throws, whereas Schema.getFieldById returns null.
        assertThrows(UnknownFieldException.class, () -> layout.getField("name"));

        Layout prefixed = FieldUtil.prefix(layout, "a~");
        // The extension item is not a field, so only the two prefixed field paths appear.
        assertEquals(Set.of("a~home", "a~show"), LayoutUtil.getLayoutFieldPathsAndDependencies(prefixed));
        // Prefixing also rewrites the visibility dependency of "home" from "show" to "a~show".
        assertEquals(Set.of("a~show"), FieldUtil.getAllDependencies(prefixed.getField("a~home")));

        // The generated layout puts the extension as the first item of the first row of the first
        // section on the first page.
        LayoutExtension extension = (LayoutExtension) LayoutUtil.createExtensionDrivenLayoutById("ext")
                .getPages().get(0).getSections().get(0).getRows().get(0).getItems().get(0);
        assertEquals("ext", extension.getExtensionId());
    }
}
