// Stand-in for a remote content-extension service, for the example and the tests.
package com.vmware.vcac.platform.rest.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vmware.vcac.platform.content.common.provider.ElementMetadataProvider;
import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.provider.DynamicDataProvider;
import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.provider.FormsProvider;
import com.vmware.vcac.platform.content.lists.provider.ListProvider;
import com.vmware.vcac.platform.content.schema.provider.SchemaProvider;
import com.vmware.vcac.platform.content.schema.validation.ContentError;
import com.vmware.vcac.platform.rest.client.RestClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * A content-extension service on 127.0.0.1, on a port chosen when it starts. It answers the paths
 * the library's REST clients call by handing each request to the provider registered for its form
 * or class id:
 * <ul>
 * <li>{@code forms/{formId}/{instanceId}}: GET the form; POST {@code {elementId}/values} and
 * {@code update} below it;</li>
 * <li>{@code schema/{classId}/default}, {@code .../types/{typeFilter}} and
 * {@code .../instances/{id}}: the same three calls;</li>
 * <li>{@code data/{classId}/{id}}: POST a DynamicDataRequest;</li>
 * <li>{@code list/{classId}/default} and {@code .../types/{typeFilter}}: POST an
 * ElementValuesRequest.</li>
 * </ul>
 * The type filter and the instance ids select nothing here: one provider answers for each id.
 * Payloads are JAXB XML both ways, as the RestClient's template writes and reads them; a query
 * is ignored. An UnknownFieldException of a provider is answered with status 400 and the code of
 * {@link ContentError#UNRESOLVED_FIELD_VALUE} in the {@value RestClient#ERROR_CODE_HEADER} header;
 * an unknown path or id with 404 and any other failure with 500.
 */
public class ContentExtensionService implements AutoCloseable {

    private final Map<String, FormsProvider> forms = new ConcurrentHashMap<>();
    private final Map<String, SchemaProvider> schemas = new ConcurrentHashMap<>();
    private final Map<String, DynamicDataProvider> data = new ConcurrentHashMap<>();
    private final Map<String, ListProvider> lists = new ConcurrentHashMap<>();
    private final Map<Class<?>, JAXBContext> contexts = new ConcurrentHashMap<>();
    private final HttpServer server;

    /**
     * Starts the service.
     */
    public ContentExtensionService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public ContentExtensionService registerForm(String formId, FormsProvider provider) {
        forms.put(formId, provider);
        return this;
    }

    public ContentExtensionService registerSchema(String classId, SchemaProvider provider) {
        schemas.put(classId, provider);
        return this;
    }

    public ContentExtensionService registerData(String classId, DynamicDataProvider provider) {
        data.put(classId, provider);
        return this;
    }

    public ContentExtensionService registerList(String classId, ListProvider provider) {
        lists.put(classId, provider);
        return this;
    }

    /**
     * The base URI of the service, e.g. "http://127.0.0.1:41234".
     */
    public String getBaseUri() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A new client of the service.
     */
    public RestClient createClient() {
        return new RestClient(getBaseUri());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        try {
            String path = exchange.getRequestURI().getPath();
            List<String> segments = Arrays.asList(path.replaceAll("^/+|/+$", "").split("/"));
            Object response = answer(exchange.getRequestMethod(), segments,
                    exchange.getRequestBody().readAllBytes());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            context(response.getClass()).createMarshaller().marshal(response, out);
            body = out.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        } catch (UnknownFieldException e) {
            status = 400;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set(RestClient.ERROR_CODE_HEADER,
                    String.valueOf(ContentError.UNRESOLVED_FIELD_VALUE.getErrorCode()));
        } catch (NotFoundException e) {
            status = 404;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException | JAXBException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The provider's answer to the request on the path segments.
     */
    private Object answer(String method, List<String> segments, byte[] body) throws JAXBException {
        String kind = segments.get(0);
        boolean post = "POST".equals(method);
        int idEnd = idEnd(kind, segments);
        if (idEnd < 0) {
            throw new NotFoundException(segments);
        }
        String id = segments.get(1);
        List<String> rest = segments.subList(idEnd, segments.size());
        ElementMetadataProvider provider;
        if (kind.equals("data") && rest.isEmpty() && post) {
            return find(data, id).getData(read(body, DynamicDataRequest.class));
        } else if (kind.equals("list") && rest.isEmpty() && post) {
            return find(lists, id).getList(read(body, ElementValuesRequest.class));
        } else if (kind.equals("forms")) {
            FormsProvider formsProvider = find(forms, id);
            if (rest.isEmpty() && !post) {
                return formsProvider.getForm();
            }
            provider = formsProvider;
        } else if (kind.equals("schema")) {
            SchemaProvider schemaProvider = find(schemas, id);
            if (rest.isEmpty() && !post) {
                return schemaProvider.getSchema();
            }
            provider = schemaProvider;
        } else {
            throw new NotFoundException(segments);
        }
        if (post && rest.size() == 2 && rest.get(1).equals("values")) {
            return provider.getElementValues(rest.get(0), read(body, ElementValuesRequest.class));
        }
        if (post && rest.size() == 1 && rest.get(0).equals("update")) {
            return provider.getElementMetadata(read(body, ElementMetadataRequest.class));
        }
        throw new NotFoundException(segments);
    }

    /**
     * The number of segments that name the resource: 3 for "forms/{formId}/{instanceId}",
     * "data/{classId}/{id}" and "schema|list/{classId}/default", 4 for
     * "schema|list/{classId}/types/{typeFilter}" and "schema/{classId}/instances/{id}"; -1 for a
     * path that names none.
     */
    private static int idEnd(String kind, List<String> segments) {
        String selector = segments.size() > 2 ? segments.get(2) : null;
        if (selector == null) {
            return -1;
        } else if (kind.equals("forms") || kind.equals("data") || selector.equals("default")) {
            return 3;
        } else if (segments.size() > 3 && (selector.equals("types")
                || kind.equals("schema") && selector.equals("instances"))) {
            return 4;
        }
        return -1;
    }

    private static <P> P find(Map<String, P> providers, String id) {
        P provider = providers.get(id);
        if (provider == null) {
            throw new NotFoundException(Arrays.asList("no provider for", id));
        }
        return provider;
    }

    /**
     * The request body as the given type; null when there is none.
     */
    private <T> T read(byte[] body, Class<T> type) throws JAXBException {
        if (body.length == 0) {
            return null;
        }
        return type.cast(context(type).createUnmarshaller()
                .unmarshal(new ByteArrayInputStream(body)));
    }

    private JAXBContext context(Class<?> type) throws JAXBException {
        JAXBContext context = contexts.get(type);
        if (context == null) {
            context = JAXBContext.newInstance(type);
            contexts.put(type, context);
        }
        return context;
    }

    private static class NotFoundException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        NotFoundException(List<String> segments) {
            super("Not found: " + String.join("/", segments));
        }
    }
}
