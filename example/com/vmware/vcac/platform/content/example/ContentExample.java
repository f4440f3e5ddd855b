/*
 * Builds a schema whose size field declares dynamic permissible values and state that depend on
 * the region field, wraps it with a form in SizesProvider, and registers that provider, a map data
 * provider and the regions method with a ContentExtensionService. It then reads everything back
 * from the client side. The form and the data go through resolvers taken from a Spring context on
 * ContentConfig, and the schema and the list go through external factories built on the service's
 * endpoint. Registration comes before any read, since every client lookup goes through the
 * service's createClient.
 */
package com.vmware.vcac.platform.content.example;

import com.vmware.vcac.platform.content.common.endpoints.EndpointResolver;
import com.vmware.vcac.platform.content.config.ContentConfig;
import com.vmware.vcac.platform.content.data.ExternalDataContext;
import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.provider.DataContextResolver;
import com.vmware.vcac.platform.content.data.provider.DynamicDataProvider;
import com.vmware.vcac.platform.content.data.provider.MapDataProvider;
import com.vmware.vcac.platform.content.facets.FacetValueMap;
import com.vmware.vcac.platform.content.facets.MandatoryConstraint;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.PermissibleValue;
import com.vmware.vcac.platform.content.forms.ExternalFormReference;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse.ElementUpdateEntry;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.forms.provider.BatchSupportFormsProvider;
import com.vmware.vcac.platform.content.forms.provider.EmptyFormDataFetcher;
import com.vmware.vcac.platform.content.forms.provider.FormReferenceResolver;
import com.vmware.vcac.platform.content.forms.provider.FormsProvider;
import com.vmware.vcac.platform.content.layout.LayoutUtil;
import com.vmware.vcac.platform.content.lists.provider.ExternalListProviderFactory;
import com.vmware.vcac.platform.content.lists.provider.ListProvider;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.content.schema.builder.SchemaBuilder;
import com.vmware.vcac.platform.content.schema.provider.ExternalSchemaProviderFactory;
import com.vmware.vcac.platform.content.schema.provider.SchemaProvider;
import com.vmware.vcac.platform.rest.server.ContentExtensionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the library as a host does: a Spring context on {@link ContentConfig}, and an
 * {@link EndpointResolver} giving the client of a content-extension service, here the stand-in
 * {@link ContentExtensionService} with a form, a schema, data and a list registered. Through the
 * library's beans and factories it then reads the remote form, its element values and metadata,
 * the data, the schema and the list, and prints them.
 *
 * <p>Run with {@code mvn -q compile exec:java}.
 */
public class ContentExample {

    public static void main(String[] args) throws Exception {
        // Region is a plain field, while size names region as the dependency of both its
        // permissible values and its state, which is why SizesProvider can compute both from the
        // region value alone.
        Schema schema = SchemaBuilder.create()
                .addField().withId("region").withDataType(PrimitiveDataType.STRING).done()
                .addField().withId("size").withDataType(PrimitiveDataType.STRING)
                .withDynamicPermissibleValues().withDependency("region").done()
                .withState().withDependency("region").done().done()
                .build();
        // The form's initial values and the data provider registered below are built from these
        // same two entries, so the form and data printouts show the same region and size.
        Map<String, Literal> values = new HashMap<>();
        values.put("region", new StringLiteral("eu"));
        values.put("size", new StringLiteral("eu-small"));
        SizesProvider sizes = new SizesProvider(schema, new Form(LayoutUtil.createLayout(schema), values));

        // Try-with-resources closes the service first and the Spring context second, the reverse
        // of the order in which they are opened.
        try (AnnotationConfigApplicationContext spring =
                new AnnotationConfigApplicationContext(ContentConfig.class);
                ContentExtensionService service = new ContentExtensionService()) {
            // These ids are the ones the client side asks for below: vm-request for the form, vm
            // for the schema and the data, and region for the list.
            service.registerForm("vm-request", sizes)
                    .registerSchema("vm", sizes)
                    .registerData("vm", new MapDataProvider(values))
                    .registerList("region", ContentExample::regions);
            // The method reference makes the service's createClient the EndpointResolver that the
            // resolvers and both factories get their endpoint from.
            EndpointResolver endpoints = service::createClient;
            System.out.println("Stand-in content-extension service at " + service.getBaseUri());

            FormsProvider form = spring.getBean(FormReferenceResolver.class).resolve(
                    new ExternalFormReference("vm-request"), "1", endpoints, EmptyFormDataFetcher.INSTANCE);
            Form remoteForm = form.getForm();
            List<String> fieldIds = new ArrayList<>();
            for (FieldDefinition field : remoteForm.getFields()) {
                fieldIds.add(field.getId());
            }
            System.out.println("form: fields " + fieldIds + ", values " + remoteForm.getValues());
            // Only region is set, to us, so the element values and metadata below are computed for
            // that region instead of the form's eu.
            Map<String, Literal> us = new HashMap<>();
            us.put("region", new StringLiteral("us"));
            System.out.println("form element values of size for region us: "
                    + form.getElementValues("size", new ElementValuesRequest(null, us, null)).getValues());
            // Asks for the size element after region changed; since us does not equal eu,
            // SizesProvider.getElementState reports the mandatory facet as true.
            for (ElementUpdateEntry entry : form.getElementMetadata(
                    new ElementMetadataRequest(us, "region", Arrays.asList("size"))).getElementUpdates()) {
                System.out.println("form element metadata of " + entry.getId() + " for region us: values "
                        + entry.getPermissibleValues() + ", facets " + entry.getFacetValues().asMap());
            }

            DynamicDataProvider data = spring.getBean(DataContextResolver.class)
                    .resolve(endpoints, new ExternalDataContext("vm", "1"));
            System.out.println("data: "
                    + data.getData(new DynamicDataRequest(Arrays.asList("region", "size"))).getValues());

            // The schema and the list are read through factories built directly on
            // endpoints.getEndpoint(), not through Spring beans.
            SchemaProvider remoteSchema = new ExternalSchemaProviderFactory(endpoints.getEndpoint())
                    .createSchemaProvider("vm");
            System.out.println("schema: " + remoteSchema.getSchema().getFields());

            ListProvider regions = new ExternalListProviderFactory(endpoints.getEndpoint())
                    .createListProvider("region");
            // The text u matches eu and us but not apac in regions, giving values labelled EU and
            // US.
            System.out.println("list of regions matching \"u\": "
                    + regions.getList(new ElementValuesRequest("u", null, null)).getValues());
        }
    }

    /**
     * The list of regions whose name contains the request's text.
     */
    static ElementValuesResponse regions(ElementValuesRequest request) {
        List<PermissibleValue> regions = new ArrayList<>();
        for (String region : new String[] {"eu", "us", "apac"}) {
            // Matching is a case-sensitive substring test on the raw region name, so the text U
            // would match nothing.
            if (region.contains(request.getText())) {
                // Each value keeps the lower-case name as its literal and shows the upper-cased
                // name as its label, e.g. apac becomes APAC.
                regions.add(new PermissibleValue(new StringLiteral(region), region.toUpperCase()));
            }
        }
        return new ElementValuesResponse(regions);
    }

    /**
     * Serves the form and the schema: the sizes offered depend on the region, and a size is
     * mandatory outside "eu".
     */
    static class SizesProvider extends BatchSupportFormsProvider implements SchemaProvider {

        private final Schema schema;
        private final Form form;

        SizesProvider(Schema schema, Form form) {
            this.schema = schema;
            this.form = form;
        }

        @Override
        public Schema getSchema() {
            return schema;
        }

        @Override
        public Form getForm() {
            return form;
        }

        @Override
        protected List<PermissibleValue> getElementPossibleValues(String elementId, LiteralMap formValues) {
            // String.valueOf does not throw on a null literal but yields the text null, giving
            // null-small and null-large. The element id is ignored, so every element asked gets
            // the same sizes.
            String region = String.valueOf(formValues.get("region"));
            List<PermissibleValue> sizes = new ArrayList<>();
            for (String size : new String[] {"small", "large"}) {
                // If the region's string form is us, the value is us-small and the label reads
                // small in us.
                sizes.add(new PermissibleValue(new StringLiteral(region + "-" + size), size + " in " + region));
            }
            return sizes;
        }

        @Override
        protected FacetValueMap getElementState(String elementId, LiteralMap formValues) {
            FacetValueMap state = new FacetValueMap();
            // Mandatory is true for any region other than eu: for us the facet is true, for eu it
            // is false, and the element id is never consulted.
            state.put(MandatoryConstraint.class,
                    BooleanLiteral.fromBoolean(!new StringLiteral("eu").equals(formValues.get("region"))));
            return state;
        }
    }
}
