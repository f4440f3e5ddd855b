/*
 * Exercises the forms providers. A composite provider merges forms under field prefixes and sends
 * each element request to the provider that owns the prefix, with its own values stripped of that
 * prefix. Batch-support providers answer metadata requests from two overridable hooks, one for
 * possible values and one for element state. Wrappers add data, mark fields read-only, or remove
 * dynamic behaviour. The Spring-configured resolver turns static, extension and empty references
 * into forms. The helper form builds plain forms, and update sends a one-element metadata request
 * and returns that element's entry.
 */
package com.vmware.vcac.platform.content.forms.provider;

import static com.vmware.vcac.platform.content.schema.PrimitiveDataType.STRING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.common.endpoints.EndpointResolver;
import com.vmware.vcac.platform.content.common.provider.ElementMetadataProvider;
import com.vmware.vcac.platform.content.config.ContentConfig;
import com.vmware.vcac.platform.content.evaluators.CallbackEvaluator;
import com.vmware.vcac.platform.content.facets.FacetValueMap;
import com.vmware.vcac.platform.content.facets.ReadOnlyConstraint;
import com.vmware.vcac.platform.content.facets.VisibilityConstraint;
import com.vmware.vcac.platform.content.fields.PermissibleValue;
import com.vmware.vcac.platform.content.forms.ExtensionForm;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.forms.FormFragment;
import com.vmware.vcac.platform.content.forms.StaticForm;
import com.vmware.vcac.platform.content.forms.builder.FormBuilder;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse.ElementUpdateEntry;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.layout.LayoutExtension;
import com.vmware.vcac.platform.content.layout.builder.LayoutRowBuilder;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.StringLiteral;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class FormsProvidersTest {

    /**
     * Shared value that the tests look for in merged form data and in dynamic answers.
     */
    private static final StringLiteral BIG = new StringLiteral("big");
    private static final Map<String, Literal> NAME_BIG = Collections.<String, Literal> singletonMap("name", BIG);

    /**
     * Builds one page with one grid and one row, holding a STRING field for each given id in
     * order; with no ids the row is empty.
     */
    private static Form form(String... fieldIds) {
        FormBuilder builder = new FormBuilder();
        LayoutRowBuilder<?> row = builder.withLayout().addPage().addGrid().addRow();
        for (String id : fieldIds) {
            row.addField().withId(id).withDataType(STRING);
        }
        return builder.build();
    }

    /** "cpu" lists values from "size"; the visibility of "size" and "note" is worked out on request. */
    private static class MachineFormsProvider extends BatchSupportFormsProvider {
        @Override
        public Form getForm() {
            FormBuilder builder = new FormBuilder();
            LayoutRowBuilder<?> row = builder.withLayout().addPage().addGrid().addRow();
            // "size" is declared as a dependency, and the permissible values are dynamic, so an
            // update for "cpu" carries what getElementPossibleValues returns.
            row.addField().withId("cpu").withDataType(STRING).withDynamicPermissibleValues().withDependency("size");
            // A callback-driven visibility facet makes the value come from getElementState when
            // metadata is requested, not from the form itself.
            row.addField().withId("size").withDataType(STRING).withState().withFacet(new VisibilityConstraint(CallbackEvaluator.INSTANCE));
            // "note" is a text item in a flow, not a field, but it has state of its own, so it
            // also receives metadata updates.
            row.addFlow().addText("Sizes vary").withId("note").withState().withFacet(new VisibilityConstraint(CallbackEvaluator.INSTANCE));
            return builder.build();
        }

        @Override
        protected List<PermissibleValue> getElementPossibleValues(String elementId, LiteralMap formValues) {
            return Collections.singletonList(new PermissibleValue(BIG));
        }

        @Override
        protected FacetValueMap getElementState(String elementId, LiteralMap formValues) {
            FacetValueMap facets = new FacetValueMap();
            facets.put(VisibilityConstraint.class, BooleanLiteral.TRUE);
            return facets;
        }
    }

    /**
     * Asks for metadata of just elementId with empty form values and returns the entry for that
     * id.
     */
    private static ElementUpdateEntry update(ElementMetadataProvider provider, String elementId) {
        return provider.getElementMetadata(new ElementMetadataRequest(new LiteralMap(), "x", Arrays.asList(elementId)))
                .getElementUpdateEntry(elementId);
    }

    /**
     * A field counts as read-only when its state holds a ReadOnlyConstraint facet at all; the
     * facet's value is not checked.
     */
    private static boolean isReadOnly(Form form, String fieldId) {
        return form.getField(fieldId).getState().hasFacet(ReadOnlyConstraint.class);
    }

    @Test
    void compositeMergesPrefixedFormsAndRoutesBatchUpdates() {
        // The base provider is unprefixed and supplies field "name" with value "big"; the machine
        // provider is added under "vm~".
        CompositeFormsProvider composite = new CompositeFormsProvider(new StaticFormsProvider(new Form(form("name").getLayout(), NAME_BIG)));
        composite.addProvider("vm~", new MachineFormsProvider());

        Form form = composite.getForm();
        // The merged form holds the base fields as they are and the machine fields under their
        // prefix.
        assertTrue(form.getField("name") != null && form.getField("vm~cpu") != null);
        assertEquals(BIG, form.getValues().get("name"));
        // Prefixes are listed in the order the providers were added, and the base provider's
        // prefix is the empty string.
        assertEquals(Arrays.asList("", "vm~"), form.getFieldPrefixes());
        // The request for "vm~cpu" goes to the machine provider, whose hook answers "big".
        assertEquals(BIG, update(composite, "vm~cpu").getPermissibleValues().get(0).getUnderlyingValue());
        assertEquals(BooleanLiteral.TRUE, update(composite, "vm~size").getFacetValues().get(VisibilityConstraint.class));
        // A flow text item behind a prefix is routed the same way a field is.
        assertEquals(BooleanLiteral.TRUE, update(composite, "vm~note").getFacetValues().get(VisibilityConstraint.class));
    }

    @Test
    void fragmentProviderFindsDynamicElementsInItsSections() {
        // The fragment's sections come from the first page of the machine form, and both hooks
        // return empty results.
        BatchSupportFormFragmentProvider fragments = new BatchSupportFormFragmentProvider() {
            @Override
            public FormFragment getFragment() {
                return new FormFragment(new MachineFormsProvider().getForm().getLayout().getPages().get(0).getSections(), NAME_BIG);
            }

            @Override
            protected List<PermissibleValue> getElementPossibleValues(String elementId, LiteralMap formValues) {
                return Collections.emptyList();
            }

            @Override
            protected FacetValueMap getElementState(String elementId, LiteralMap formValues) {
                return new FacetValueMap();
            }
        };
        // "cpu" is found inside the fragment's sections; its dynamic values come back as an empty
        // list, not as null.
        assertTrue(update(fragments, "cpu").getPermissibleValues().isEmpty());
        // "size" has state, but the empty facet map from the hook is passed through unchanged.
        assertTrue(update(fragments, "size").getFacetValues().isEmpty());
    }

    @Test
    void wrappersEnrichMakeReadOnlyAndStripBehaviour() {
        // The enriched form carries "name" = "big" even though the wrapped form has no such value.
        assertEquals(BIG, new DataEnrichedFormsProvider(new StaticFormsProvider(form("a")), NAME_BIG).getForm().getValues().get("name"));
        // Null data is refused when the wrapper is built, not when the form is read.
        assertThrows(IllegalArgumentException.class, () -> new DataEnrichedFormsProvider(new StaticFormsProvider(form("a")), null));

        Form readOnly = new ReadOnlyFormsProvider(new StaticFormsProvider(form("a", "b"))).getForm();
        assertTrue(isReadOnly(readOnly, "a") && isReadOnly(readOnly, "b"));
        // Every field is marked read-only except those in the given set, here "b".
        Form someWhat = new SomeWhatReadOnlyFormsProvider(new StaticFormsProvider(form("a", "b")), Collections.singleton("b")).getForm();
        assertTrue(isReadOnly(someWhat, "a"));
        assertFalse(isReadOnly(someWhat, "b"));
        // On a dynamic update the read-only wrapper adds ReadOnlyConstraint = TRUE and keeps the
        // visibility answer of the wrapped provider.
        FacetValueMap size = update(new ReadOnlyFormsProvider(new MachineFormsProvider()), "size").getFacetValues();
        assertEquals(BooleanLiteral.TRUE, size.get(ReadOnlyConstraint.class));
        assertEquals(BooleanLiteral.TRUE, size.get(VisibilityConstraint.class));

        // Stripping removes the dynamic permissible values of "cpu" and the callback visibility of
        // "size".
        Form plain = new StripBehaviorFormsProvider(new MachineFormsProvider()).getForm();
        assertNull(plain.getField("cpu").getPermissibleValues());
        assertFalse(plain.getField("size").getState().hasFacet(VisibilityConstraint.class));
    }

    @Test
    void resolverFromSpringContextBuildsStaticExtensionAndEmptyForms() {
        // Fails the test if it is called, which shows that static and extension forms resolve
        // without any endpoint.
        EndpointResolver noEndpoint = () -> {
            throw new AssertionError("A local form needs no endpoint");
        };
        // Try-with-resources closes the Spring context even when an assertion fails.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ContentConfig.class)) {
            FormReferenceResolver resolver = context.getBean(FormReferenceResolver.class);

            StaticForm staticForm = new StaticForm(form("name").getLayout());
            // A static form keeps its layout instance, and its values come from the data fetcher.
            Form form = resolver.resolve(staticForm, 42, noEndpoint, new StaticFormDataFetcher(NAME_BIG)).getForm();
            assertSame(staticForm.getLayout(), form.getLayout());
            assertEquals(BIG, form.getValues().get("name"));

            // An extension reference gives a generated layout whose first item, on page 0, section
            // 0, row 0, is a LayoutExtension with that id.
            form = resolver.resolve(ExtensionForm.newExtensionId("ext1"), 42, noEndpoint, EmptyFormDataFetcher.INSTANCE).getForm();
            Object cell = form.getLayout().getPages().get(0).getSections().get(0).getRows().get(0).getItems().get(0);
            assertEquals("ext1", ((LayoutExtension) cell).getExtensionId());

            // All-null arguments give a form with no pages rather than an exception.
            assertTrue(resolver.resolve(null, null, null, null).getForm().getLayout().getPages().isEmpty());
        }
    }

    @Test
    void compositePassesTheUserIdAndOnlyItsOwnValuesToPrefixedProviders() {
        CompositeFormsProvider composite = new CompositeFormsProvider();
        // An anonymous provider echoes back the user id and dependency values it receives, so the
        // test can see what the composite passed on.
        composite.addProvider("vm~", new StaticFormsProvider(form("cpu")) {
            @Override
            public ElementValuesResponse getElementValues(String elementId, ElementValuesRequest request) {
                return new ElementValuesResponse(Collections.singletonList(new PermissibleValue(
                        new StringLiteral(request.getUserId() + " " + request.getDependencyValues().asMap()))));
            }
        });
        // The values mix an unprefixed "name", a prefixed "vm~name" and an unprefixed "region";
        // "u1" is the user id.
        ElementValuesRequest request = new ElementValuesRequest(null, "t1", "u1",
                Map.<String, Literal> of("name", BIG, "vm~name", new StringLiteral("small"), "region", BIG), null);
        // Only "vm~" entries reach the prefixed provider, with the prefix stripped, so "vm~name" =
        // small becomes {name=small}, while "name" and "region" are dropped and the user id passes
        // through.
        assertEquals(new StringLiteral("u1 {name=small}"), composite.getElementValues("vm~cpu", request).getValues().get(0).getUnderlyingValue());
    }

    @Test
    void readOnlyWrapperAnswersAnUpdateWithoutFacetValues() {
        // "cpu" declares no state of its own, yet the read-only wrapper still adds
        // ReadOnlyConstraint = TRUE next to the one permissible value.
        ElementUpdateEntry cpu = update(new ReadOnlyFormsProvider(new MachineFormsProvider()), "cpu");
        assertEquals(1, cpu.getPermissibleValues().size());
        assertEquals(BooleanLiteral.TRUE, cpu.getFacetValues().get(ReadOnlyConstraint.class));
    }
}
