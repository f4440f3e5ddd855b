/*
 * Checks that schemas, field values and field metadata served by a content extension service reach
 * clients unchanged. Two schemas are registered once for all tests: in the simple one the size
 * field defaults to a reference to region, and in the mapped one the size list and default carry
 * parameter mappings and a complex evaluator. Each provider answers value requests from the region
 * dependency, and metadata requests by marking the affected element mandatory when region is among
 * the form values. The first test reads through every factory method and through the data and
 * schema client; the second compares a field read back from the service with the original.
 */
package com.vmware.vcac.platform.content.schema.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.data.DynamicValueContext;
import com.vmware.vcac.platform.content.evaluators.ComplexEvaluator;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.ExternalValue;
import com.vmware.vcac.platform.content.evaluators.FieldReference;
import com.vmware.vcac.platform.content.exceptions.RemoteEvaluationException;
import com.vmware.vcac.platform.content.facets.DefaultValueBehavior;
import com.vmware.vcac.platform.content.facets.FacetValueMap;
import com.vmware.vcac.platform.content.facets.MandatoryConstraint;
import com.vmware.vcac.platform.content.fields.DynamicPermissibleValueList;
import com.vmware.vcac.platform.content.fields.PermissibleValue;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.params.ParameterMappingCollection;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.content.schema.builder.SchemaBuilder;
import com.vmware.vcac.platform.content.schema.client.DataAndSchemaClient;
import com.vmware.vcac.platform.rest.server.ContentExtensionService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RemoteSchemaTest {

    /**
     * The size list has no context here, and its default is a plain reference to region.
     */
    private static final Schema SIMPLE = schema(null, new FieldReference("region"));
    /**
     * Both the size list and the external default inside the complex evaluator carry a context
     * named "sizes" with a region mapping; the external value sits under the key "small".
     */
    private static final Schema MAPPED = schema(new DynamicValueContext("sizes", mappings()), new ComplexEvaluator(
            "sizes", Collections.<String, Evaluator> singletonMap("small", new ExternalValue(
                    new DynamicValueContext("sizes", mappings())))));
    /**
     * Shared by all tests: opened in start and closed in stop, so the tests must not close it
     * themselves.
     */
    private static ContentExtensionService service;

    /**
     * Both schemas are built the same way and differ only in the list's context and the default
     * evaluator; a null context picks the list constructor that takes no context.
     */
    private static Schema schema(DynamicValueContext context, Evaluator defaultValue) {
        SchemaBuilder builder = SchemaBuilder.create();
        // region is mandatory, and it is the only dependency of both the size list and the size
        // state.
        builder.addField().withId("region").withDataType(PrimitiveDataType.STRING).whereMandatory(true);
        builder.addField().withId("size").withDataType(PrimitiveDataType.STRING)
                .withPermissibleValues(context == null
                        ? new DynamicPermissibleValueList(Collections.singleton("region"))
                        : new DynamicPermissibleValueList(Collections.singleton("region"), context))
                .withState().withFacet(new DefaultValueBehavior(defaultValue)).withDependency("region");
        return builder.build();
    }

    /**
     * Returns a new collection on each call, so MAPPED and the expected value in the second test
     * get separate but equal instances.
     */
    private static ParameterMappingCollection mappings() {
        ParameterMappingCollection mappings = new ParameterMappingCollection();
        mappings.put("region", new FieldReference("region"));
        return mappings;
    }

    /**
     * The same answering logic serves both schemas; only the schema it returns differs.
     */
    private static SchemaProvider provider(Schema schema) {
        return new SchemaProvider() {
            @Override
            public Schema getSchema() {
                return schema;
            }

            @Override
            public ElementValuesResponse getElementValues(String elementId, ElementValuesRequest request) {
                // Echoes the region back: the value is the region literal and the label is the
                // element id, " in " and the region, for example "size in eu".
                Literal region = request.getDependencyValues().get("region");
                return new ElementValuesResponse(
                        Arrays.asList(new PermissibleValue(region, elementId + " in " + region)));
            }

            @Override
            public ElementMetadataResponse getElementMetadata(ElementMetadataRequest request) {
                // Mandatory is TRUE only when the form values contain region. The entry is keyed
                // by the first affected element, so a request needs at least one.
                FacetValueMap facets = new FacetValueMap();
                facets.put(MandatoryConstraint.class,
                        BooleanLiteral.fromBoolean(request.getFormValues().containsKey("region")));
                return new ElementMetadataResponse(Arrays.asList(new ElementMetadataResponse.ElementUpdateEntry(
                        request.getAffectedElements().get(0), null, facets)));
            }
        };
    }

    @BeforeAll
    static void start() throws Exception {
        // registerSchema returns the service, so both schemas are registered in one chained
        // expression before any test runs.
        service = new ContentExtensionService().registerSchema("vm", provider(SIMPLE))
                .registerSchema("mapped", provider(MAPPED));
    }

    @AfterAll
    static void stop() {
        service.close();
    }

    @Test
    void externalSchemaProvidersAndDataAndSchemaClientReadTheRemoteSchema() {
        // Providers made by this factory reach the shared service through its client, so every
        // read below is a remote round trip.
        ExternalSchemaProviderFactory factory = new ExternalSchemaProviderFactory(service.createClient());
        Map<String, Literal> eu = Collections.singletonMap("region", new StringLiteral("eu"));
        // Text and paging are null; the provider looks only at the dependency value "eu".
        ElementValuesRequest request = new ElementValuesRequest(null, eu, null);
        List<PermissibleValue> expected = Arrays.asList(new PermissibleValue(new StringLiteral("eu"), "size in eu"));
        // Type alone, type plus subtype, and type plus instance id must all reach the same "vm"
        // provider and give the same answers.
        for (SchemaProvider provider : Arrays.asList(factory.createSchemaProvider("vm"),
                factory.createSchemaProvider("vm", "small"), factory.createSchemaProviderForInstance("vm", "1"))) {
            // The schema that comes back is compared attribute by attribute with the one
            // registered.
            assertTrue(SIMPLE.equalsForAttributes(provider.getSchema()));
            assertEquals(expected, provider.getElementValues("size", request).getValues());
            // The form values hold region, so the mandatory facet of size must come back TRUE.
            ElementMetadataRequest metadata = new ElementMetadataRequest(eu, "region", Arrays.asList("size"));
            assertEquals(BooleanLiteral.TRUE, provider.getElementMetadata(metadata).getElementUpdateEntry("size")
                    .getFacetValues().get(MandatoryConstraint.class));
        }
        // Reading the schema of a type that was never registered is expected to fail with a remote
        // evaluation error.
        assertThrows(RemoteEvaluationException.class, () -> factory.createSchemaProvider("unknown").getSchema());

        // The same reads again through the data and schema client, by type and by type plus
        // subtype.
        DataAndSchemaClient client = new DataAndSchemaClient(service.createClient());
        assertTrue(SIMPLE.equalsForAttributes(client.getDefaultSchema("vm")));
        assertEquals(expected, client.getDefaultSchemaFieldValues("vm", "size", request).getValues());
        assertEquals(expected, client.getTypeSpecificSchemaFieldValues("vm", "small", "size", request).getValues());
    }

    @Test
    void parameterMappingsAndComplexEvaluatorsArriveEqual() {
        // The size field as built locally, to be compared with the same field read back from the
        // "mapped" provider.
        Field sent = MAPPED.getFieldById("size");
        Field received = new ExternalSchemaProviderFactory(service.createClient()).createSchemaProvider("mapped")
                .getSchema().getFieldById("size");

        // The region mapping must survive inside the dynamic list's context after the round trip.
        assertEquals(mappings(), ((DynamicPermissibleValueList) received.getPermissibleValues())
                .getContext().getParameterMappings());
        // The default facet is compared on its own first, so a failure points at the complex
        // evaluator before the whole state is compared.
        assertEquals(sent.getState().getFacetValue(DefaultValueBehavior.class),
                received.getState().getFacetValue(DefaultValueBehavior.class));
        assertEquals(sent.getState(), received.getState());
    }
}
