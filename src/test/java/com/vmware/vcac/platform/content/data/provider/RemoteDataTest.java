/*
 * Reads a map of values through providers that reach a content extension service, resolved through
 * the Spring content configuration. Both tests share one service and one Spring context, which are
 * created once before all tests and closed after them. The service exposes the map under the class
 * id vm only, so the class id unknown has no data behind it.
 */
package com.vmware.vcac.platform.content.data.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vcac.platform.content.config.ContentConfig;
import com.vmware.vcac.platform.content.data.ExternalDataContext;
import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.exceptions.RemoteEvaluationException;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.validation.ContentError;
import com.vmware.vcac.platform.rest.client.error.RestException;
import com.vmware.vcac.platform.rest.server.ContentExtensionService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class RemoteDataTest {

    private static final Map<String, Literal> VALUES = new HashMap<>();
    private static AnnotationConfigApplicationContext spring;
    private static ContentExtensionService service;

    @BeforeAll
    static void start() throws Exception {
        VALUES.put("region", new StringLiteral("eu"));
        VALUES.put("cpu", new IntegerLiteral(2));
        spring = new AnnotationConfigApplicationContext(ContentConfig.class);
        service = new ContentExtensionService().registerData("vm", new MapDataProvider(VALUES));
    }

    @AfterAll
    static void stop() {
        // Closes the service and the context in the reverse order of their creation.
        service.close();
        spring.close();
    }

    /**
     * Passes service::createClient as the endpoint resolver, so each resolved provider talks to
     * the in-process service.
     */
    private static DynamicDataProvider resolve(String classId) {
        return spring.getBean(DataContextResolver.class)
                .resolve(service::createClient, new ExternalDataContext(classId, "1"));
    }

    @Test
    void dataContextResolverReadsRemoteDataAndTellsFailuresApart() {
        DynamicDataProvider vm = resolve("vm");
        assertEquals(VALUES, vm.getData(new DynamicDataRequest(Arrays.asList("region", "cpu"))).getValues());

        // A field the remote provider lacks comes back as a RestException that carries the
        // unresolved-field error code, while a class id the service does not serve fails as a
        // RemoteEvaluationException instead.
        RestException unknownField = assertThrows(RestException.class,
                () -> vm.getData(new DynamicDataRequest(Arrays.asList("memory"))));
        assertEquals(ContentError.UNRESOLVED_FIELD_VALUE.getErrorCode(), unknownField.getCode());
        assertThrows(RemoteEvaluationException.class,
                () -> resolve("unknown").getData(new DynamicDataRequest(Arrays.asList("region"))));
    }

    @Test
    void compositeDataProviderSkipsAFailingRemoteProvider() {
        CompositeDataProvider composite = new CompositeDataProvider();
        composite.addProvider("vm.", resolve("vm"));
        composite.addProvider("gone.", resolve("unknown"));

        // The failing provider under gone. is skipped instead of failing the whole request, so
        // only vm.cpu is answered, with its prefix kept in the key.
        assertEquals(Collections.singletonMap("vm.cpu", new IntegerLiteral(2)),
                composite.getData(new DynamicDataRequest(Arrays.asList("vm.cpu", "gone.cpu"))).getValues());
    }
}
