/*
 * Checks conversion between form values and plain request maps. A form's literals become a map of
 * plain values and datums, and that map, after some entries are rewritten as JSON-style maps,
 * converts back to the original literals using the form's field definitions. Other tests cover a
 * value map with no schema, where field types are inferred, a default given by an expression, a
 * literal read without a value, and a complex field whose type has no fields.
 */
package com.vmware.vcac.platform.content.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vmware.vcac.platform.content.common.dates.TimeUnit;
import com.vmware.vcac.platform.content.evaluators.FieldReference;
import com.vmware.vcac.platform.content.facets.DefaultValueBehavior;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.layout.LayoutUtil;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.content.literals.datum.ComplexDatum;
import com.vmware.vcac.platform.content.literals.datum.EntityReferenceDatum;
import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.content.schema.EntityReferenceDataType;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.content.schema.builder.ComplexDataTypeBuilder;
import com.vmware.vcac.platform.content.schema.builder.SchemaBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RequestAndResponseMapTransformerTest {

    @Test
    void formValuesRoundTripThroughDatumMap() {
        // One field for each kind of value, so each conversion path runs; size has a constant
        // default but no value.
        SchemaBuilder schema = SchemaBuilder.create();
        schema.addField().withId("name").withDataType(PrimitiveDataType.STRING);
        schema.addField().withId("cpus").withDataType(PrimitiveDataType.INTEGER);
        schema.addField().withId("cost").withDataType(PrimitiveDataType.MONEY);
        schema.addField().withId("rate").withDataType(PrimitiveDataType.MONEY_TIME_RATE);
        schema.addField().withId("owner").withDataType(new EntityReferenceDataType("user"));
        schema.addField().withId("tags").withDataType(PrimitiveDataType.STRING).whereMultiValued(true);
        schema.addField().withId("size").withDataType(PrimitiveDataType.STRING).withDefaultValue(new StringLiteral("small"));
        // A mutable copy, because size is added to it below before the final comparison.
        Map<String, Literal> values = new HashMap<>(Map.of(
                "name", new StringLiteral("web"),
                "cpus", new IntegerLiteral(2),
                "cost", new Money(4.0, "EUR"),
                "rate", new MoneyTimeRate(new Money(1.5, "EUR"), new TimeSpan(TimeUnit.HOURS, 1)),
                "owner", new EntityReference(null, "user", "u1", "Alice"),
                "tags", new MultipleLiteral(List.of(new StringLiteral("a"), new StringLiteral("b")), DataTypeId.STRING)));
        // The layout is generated from the schema, so the form's fields match these values.
        Form form = new Form(LayoutUtil.createLayout(schema.build()), values);

        Map<String, Object> request = new RequestAndResponseMapTransformer(form).createRequestMap();
        // The multi-valued field becomes a plain list, and the constant default fills the missing
        // size.
        assertEquals(List.of("a", "b"), request.get("tags"));
        assertEquals("small", request.get("size"));
        // cost and rate are replaced with plain maps, as if decoded from JSON, so the reverse path
        // must rebuild Money and the rate from maps.
        request.put("cost", Map.of("amount", 4.0, "currencyCode", "EUR"));
        // Jackson converts whatever object createRequestMap produced for rate into a Map.
        request.put("rate", new ObjectMapper().convertValue(request.get("rate"), Map.class));

        // Built from the form's fields, so each entry is converted back by its declared data type.
        LiteralMap back = new RequestAndResponseMapTransformer(form.getFields()).createLiteralMap(request);
        // The default went into the request map, so it comes back as a value too.
        values.put("size", new StringLiteral("small"));
        assertEquals(values, back.asMap());
        assertEquals("EUR", ((Money) back.get("cost")).getCurrencyCode());
        // convertLiteral unwraps the integer literal to the Java Integer 2.
        assertEquals(2, LiteralConverterUtil.convertLiteral(back.get("cpus"), Integer.class));
    }

    @Test
    void entityReferenceValueIsTakenAsString() {
        // No schema is given here, so field definitions are inferred from the literals.
        LiteralMap values = new LiteralMap(Map.of("owner", new EntityReference("user", "u1")));

        RequestAndResponseMapTransformer transformer = new RequestAndResponseMapTransformer(values);

        // The reference is described as a STRING field, yet it still enters the request as an
        // entity reference datum with id "u1".
        assertEquals(PrimitiveDataType.STRING, transformer.findDefinition("owner").getDataType());
        assertEquals("u1", ((EntityReferenceDatum) transformer.createRequestMap().get("owner")).getId());
    }

    @Test
    void expressionDefaultGivesNoRequestValue() {
        SchemaBuilder schema = SchemaBuilder.create();
        schema.addField().withId("name").withDataType(PrimitiveDataType.STRING);
        // The default is an expression that reads name, not a constant.
        schema.addField().withId("alias").withDataType(PrimitiveDataType.STRING)
                .withState().withFacet(new DefaultValueBehavior(new FieldReference("name"))).done();
        Form form = new Form(LayoutUtil.createLayout(schema.build()), Map.of("name", new StringLiteral("web")));

        Map<String, Object> request = new RequestAndResponseMapTransformer(form).createRequestMap();

        // The expression is not evaluated into the map, so alias is present with null; the map is
        // compared as text, so entry order is part of the check.
        assertEquals("{alias=null, name=web}", request.toString());
    }

    @Test
    void missingValuesAndAComplexTypeWithoutSchemaStillConvert() throws Exception {
        // A string literal read from JSON with only its type has no value, and it converts to
        // null.
        Literal noValue = new ObjectMapper().readValue("{\"type\":\"string\"}", Literal.class);
        assertNull(LiteralConverterUtil.convertLiteral(noValue, String.class));

        Map<String, Literal> values = new HashMap<>();
        // A HashMap is needed because the entry is null.
        values.put("note", null);
        RequestAndResponseMapTransformer transformer = new RequestAndResponseMapTransformer(new LiteralMap(values));
        // A null value gives no type to infer, and the field is expected to be treated as STRING.
        assertEquals(PrimitiveDataType.STRING, transformer.findDefinition("note").getDataType());

        // The "address" complex type is built with only a class id and no fields.
        Schema schema = SchemaBuilder.create().addField().withId("home")
                .withDataType(ComplexDataTypeBuilder.create().withClassId("address").build()).done().build();
        // The datum for such a field holds an empty data map rather than failing.
        assertEquals(Map.of(), ((ComplexDatum) new SchemaToDatumMapTransformer().transform(schema).get("home")).getData());
    }
}
