/*
 * Checks how dynamic data providers answer requests for field ids, alone and combined: map-backed
 * and null providers, aggregation into lists, priority fallback, fixed overrides, tenant
 * rewriting, prefix routing, and a provider resolved from the Spring content configuration.
 * DynamicDataUtil.getData throws UnknownFieldException for an id left unanswered, unless its third
 * argument is true, in which case the id is dropped.
 */
package com.vmware.vcac.platform.content.data.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vcac.platform.content.common.endpoints.EndpointResolver;
import com.vmware.vcac.platform.content.config.ContentConfig;
import com.vmware.vcac.platform.content.data.EmbeddedDataContext;
import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class DataProvidersTest {

    private static final IntegerLiteral ONE = new IntegerLiteral(1);
    private static final IntegerLiteral TWO = new IntegerLiteral(2);

    /** Answers every id with the tenant id of the request. */
    private static final DynamicDataProvider TENANT_ECHO = request -> {
        // Builds a fresh answer for each request, putting String.valueOf the tenant id under every
        // requested id, so the echoed text shows which tenant the provider saw.
        LiteralMap values = new LiteralMap();
        for (String id : request.getIds()) {
            values.put(id, new StringLiteral(String.valueOf(request.getTenantId())));
        }
        return new DynamicDataResponse(values);
    };

    private static Set<String> ids(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    private static Map<String, Literal> values(Object... keysAndValues) {
        Map<String, Literal> values = new HashMap<>();
        // Reads the arguments as alternating key and value pairs; values may be null, which a
        // HashMap accepts.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], (Literal) keysAndValues[i + 1]);
        }
        return values;
    }

    @Test
    void mapNullAggregatingAndPriorityProvidersAnswerRequestedIds() {
        // b maps to null, which still counts as an answered id, unlike c, which is absent.
        MapDataProvider first = new MapDataProvider(values("a", ONE, "b", null));
        assertEquals(values("a", ONE, "b", null), DynamicDataUtil.getData(first, ids("a", "b")));
        assertThrows(UnknownFieldException.class, () -> DynamicDataUtil.getData(first, ids("a", "c")));
        assertEquals(values("a", ONE), DynamicDataUtil.getData(first, ids("a", "c"), true));
        assertEquals(values("c", null), DynamicDataUtil.getData(NullDataProvider.INSTANCE, ids("c")));

        MapDataProvider second = new MapDataProvider(values("a", TWO, "b", TWO));
        Map<String, Literal> aggregated = DynamicDataUtil.getData(
                new AggregatingDataProvider(Arrays.<DynamicDataProvider> asList(first, second)), ids("a", "b"));
        // Aggregation collects each provider's value for an id into a list in provider order: a
        // gets [1, 2], while b gets only [2] because the first provider's null for b is left out.
        assertEquals(Arrays.asList(ONE, TWO), ((MultipleLiteral) aggregated.get("a")).getValue());
        assertEquals(Arrays.asList(TWO), ((MultipleLiteral) aggregated.get("b")).getValue());

        // Priority takes the first provider's value where it has one and otherwise falls back: a
        // comes from first, b from second because first holds null, and c is null because neither
        // provider knows it.
        assertEquals(values("a", ONE, "b", TWO, "c", null),
                DynamicDataUtil.getData(new PriorityDataProvider(first, second), ids("a", "b", "c")));
    }

    @Test
    void overridingTransformingAndCompositeProvidersCombineOthers() {
        DynamicDataProvider overriding = new OverridingDataProvider(new MapDataProvider(values("a", ONE, "b", ONE)), values("b", TWO));
        assertEquals(values("a", ONE, "b", TWO), DynamicDataUtil.getData(overriding, ids("a", "b")));

        // The request is sent with tenant t1, but the wrapper rewrites it to t2 before the echo
        // sees it.
        DynamicDataProvider tenantT2 = RequestTransformingDataProvider.overrideTenantId(TENANT_ECHO, "t2");
        assertEquals(new StringLiteral("t2"), tenantT2.getData(new DynamicDataRequest(ids("a"), "t1")).getValues().get("a"));

        CompositeDataProvider composite = new CompositeDataProvider();
        // Ids are routed by prefix: name goes to the provider under the empty prefix, and vm~cpu
        // is answered by the second provider, with the full prefixed id as the key in the result.
        composite.addProvider("", new MapDataProvider(values("name", ONE)));
        composite.addProvider("vm~", new MapDataProvider(values("cpu", TWO)));
        assertEquals(values("name", ONE, "vm~cpu", TWO), DynamicDataUtil.getData(composite, ids("name", "vm~cpu")));
    }

    @Test
    void resolverFromSpringContextServesEmbeddedData() {
        // Fails if the resolver asks for an endpoint, since embedded data is read locally.
        EndpointResolver noEndpoint = () -> {
            throw new AssertionError("Embedded data needs no endpoint");
        };
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ContentConfig.class)) {
            DynamicDataProvider provider = context.getBean(DataContextResolver.class)
                    .resolve(noEndpoint, new EmbeddedDataContext(new LiteralMap(values("name", ONE))));
            // other is not in the embedded data, so the lenient flag drops it.
            assertEquals(values("name", ONE), DynamicDataUtil.getData(provider, ids("name", "other"), true));
        }
    }

    @Test
    void overridingProviderPassesTheTenantIdOn() {
        // Ids not covered by the overrides still reach the wrapped provider with the original
        // tenant id t1.
        DynamicDataProvider overriding = new OverridingDataProvider(TENANT_ECHO, values("b", TWO));
        assertEquals(new StringLiteral("t1"), overriding.getData(new DynamicDataRequest(ids("a", "b"), "t1")).getValues().get("a"));
    }
}
