/*
 * Checks that a JSON schema document read through SchemaGenerator yields a field whose facets,
 * dependencies and permitted values match the document. The document is written with single
 * quotes, turned into JSON, parsed from a byte stream, and the field "size" is then inspected.
 */
package com.vmware.vcac.platform.content.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.criteria.WrapperClause;
import com.vmware.vcac.platform.content.evaluators.FieldReference;
import com.vmware.vcac.platform.content.facets.DefaultValueBehavior;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.MinValueConstraint;
import com.vmware.vcac.platform.content.facets.VisibilityConstraint;
import com.vmware.vcac.platform.content.fields.builder.StaticPermissibleValueListBuilder;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.SchemaUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SchemaGeneratorTest {

    @Test
    void documentGivesFieldsWithFacetsDependenciesAndPermittedValues() throws IOException {
        // Single quotes avoid escaping and become double quotes before parsing; the "// a comment"
        // line comment is left in, so the test expects the generator to accept comments in its
        // input.
        String document = "{'fields': {'size': {'type': 'string', // a comment\n"
                + " 'permittedValues': {'type': 'static', 'customAllowed': true,"
                + "   'values': [{'underlyingValue': {'type': 'string', 'value': 'small'}}]},"
                + " 'facets': {'mandatory': true, 'defaultValue': 'small', 'minValue': 3,"
                + "   'visible': {'value': {'type': 'wrapper', 'value': {'type': 'path', 'path': 'show'}}}},"
                + " 'dependencies': ['show']}}}";
        // The quote swap has to happen before the string is encoded to UTF-8 bytes, because the
        // generator reads only the stream.
        Field size = SchemaGenerator.constructSchemaFromInputStream(new ByteArrayInputStream(
                document.replace('\'', '"').getBytes(StandardCharsets.UTF_8))).getFieldById("size");

        ElementState state = size.getState();
        assertTrue(SchemaUtil.isFieldMandatory(size));
        assertEquals(new StringLiteral("small"), state.getFacetValue(DefaultValueBehavior.class).getConstantValue());
        assertEquals(new IntegerLiteral(3), state.getFacetValue(MinValueConstraint.class).getConstantValue());
        // Visibility is compared as a whole clause wrapping a reference to the field "show", not
        // as a constant value.
        assertEquals(new WrapperClause(new FieldReference("show")), state.getFacetValue(VisibilityConstraint.class));
        assertEquals(Set.of("show"), state.getDependencies());
        // The expected list is built with the same builder and holds only the literal "small".
        assertEquals(new StaticPermissibleValueListBuilder<Void>().addValue(new StringLiteral("small")).build(),
                size.getPermissibleValues());
        // The customAllowed flag is checked on its own.
        assertTrue(size.getPermissibleValues().isCustomAllowed());
    }
}
