/*
 * Serves a form through a ContentExtensionService under the id "vm-request" and reads it back,
 * first through the Spring-configured FormReferenceResolver and then through an external provider
 * from ExternalFormsProviderFactory. One Spring context and one service are started before all
 * tests and closed after them, so the tests share a single registered provider. The checks cover
 * the layout, the default values, the dynamic permissible values and a state facet that all depend
 * on the "region" value sent with the request.
 */
package com.vmware.vcac.platform.content.forms.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.config.ContentConfig;
import com.vmware.vcac.platform.content.facets.FacetValueMap;
import com.vmware.vcac.platform.content.facets.MandatoryConstraint;
import com.vmware.vcac.platform.content.fields.PermissibleValue;
import com.vmware.vcac.platform.content.forms.ExternalFormReference;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse.ElementUpdateEntry;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.layout.LayoutUtil;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.content.schema.builder.SchemaBuilder;
import com.vmware.vcac.platform.rest.server.ContentExtensionService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class RemoteFormsTest {

    /**
     * Request values that select region "us", which is not the form's default.
     */
    private static final Map<String, Literal> US = Collections.singletonMap("region", new StringLiteral("us"));
    /**
     * "region" plus a "size" field whose permissible values and state both depend on "region"; the
     * form's own default region is "eu".
     */
    private static final Form FORM = new Form(LayoutUtil.createLayout(SchemaBuilder.create()
            .addField().withId("region").withDataType(PrimitiveDataType.STRING).done()
            .addField().withId("size").withDataType(PrimitiveDataType.STRING)
            .withDynamicPermissibleValues().withDependency("region").done()
            .withState().withDependency("region").done().done()
            .build()), Collections.singletonMap("region", new StringLiteral("eu")));
    private static AnnotationConfigApplicationContext spring;
    private static ContentExtensionService service;

    @BeforeAll
    static void start() throws Exception {
        spring = new AnnotationConfigApplicationContext(ContentConfig.class);
        // Sizes are "<region>-small"; a size is mandatory outside "eu".
        service = new ContentExtensionService().registerForm("vm-request", new BatchSupportFormsProvider() {
            @Override
            public Form getForm() {
                return FORM;
            }

            @Override
            protected List<PermissibleValue> getElementPossibleValues(String elementId, LiteralMap formValues) {
                // Builds one value from the region sent with the request, so region "us" gives
                // "us-small".
                return Arrays.asList(new PermissibleValue(new StringLiteral(formValues.get("region") + "-small")));
            }

            @Override
            protected FacetValueMap getElementState(String elementId, LiteralMap formValues) {
                FacetValueMap facets = new FacetValueMap();
                // The region is compared as text, so "size" is mandatory for any region other than
                // "eu"; String.valueOf turns a missing value into "null", which also counts as
                // mandatory.
                facets.put(MandatoryConstraint.class,
                        BooleanLiteral.fromBoolean(!"eu".equals(String.valueOf(formValues.get("region")))));
                return facets;
            }
        });
    }

    @AfterAll
    static void stop() {
        // The service is closed before the Spring context it was started next to.
        service.close();
        spring.close();
    }

    @Test
    void formReferenceResolverServesAnExternalFormReference() {
        // Clients are created from the service, and the empty data fetcher means the values come
        // from the served form itself.
        Form form = spring.getBean(FormReferenceResolver.class).resolve(new ExternalFormReference("vm-request"), 7,
                service::createClient, EmptyFormDataFetcher.INSTANCE).getForm();

        // The resolved layout is compared with FORM using equalsForAttributes.
        assertTrue(FORM.getLayout().equalsForAttributes(form.getLayout()));
        // The default region "eu" survives the round trip.
        assertEquals(FORM.getValues(), form.getValues());
    }

    @Test
    void externalFormsProviderReadsElementValuesAndMetadata() {
        FormsProvider provider = spring.getBean(ExternalFormsProviderFactory.class)
                .create(service.createClient(), "vm-request", 7, Collections.singletonMap("tenant", "t1"));
        List<PermissibleValue> usSizes = Arrays.asList(new PermissibleValue(new StringLiteral("us-small")));

        // With region "us" the served hook gives "us-small".
        assertEquals(usSizes, provider.getElementValues("size", new ElementValuesRequest(null, US, null)).getValues());
        ElementUpdateEntry entry = provider.getElementMetadata(
                new ElementMetadataRequest(US, "region", Arrays.asList("size"))).getElementUpdateEntry("size");
        assertEquals(usSizes, entry.getPermissibleValues());
        // "us" is not "eu", so the served state marks "size" mandatory.
        assertEquals(BooleanLiteral.TRUE, entry.getFacetValues().get(MandatoryConstraint.class));
    }
}
