/*
 * Wraps a RestClient to call schema endpoints keyed by class id: one call fetches the default
 * Schema, and the others fetch the allowed values of one field, from either the default schema or
 * a type-filtered schema. Each method only fills a path template and passes it to the inherited
 * get or postForObject.
 */
package com.vmware.vcac.platform.content.schema.client;

import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.schema.Schema;
import com.vmware.vcac.platform.rest.client.RestClient;
import com.vmware.vcac.platform.rest.client.services.AbstractService;

/**
 * A client capable of making certain DataAndSchemaService requests.
 */
public class DataAndSchemaClient extends AbstractService {

    public DataAndSchemaClient(RestClient restClient) {
        super(restClient);
    }

    public Schema getDefaultSchema(String classId) {
        return get("/schema/{classId}/default", Schema.class, classId);
    }

    public ElementValuesResponse getDefaultSchemaFieldValues(String classId, String fieldId,
            ElementValuesRequest request) {
        // The trailing arguments follow the order of the placeholders in the path: classId, then
        // fieldId.
        return postForObject("/schema/{classId}/default/{fieldId}/values",
                request, ElementValuesResponse.class, classId, fieldId);
    }

    public ElementValuesResponse getDefaultSchemaFieldValues(String classId, String fieldId) {
        // Delegates with a null request; how a null body is sent is up to postForObject.
        return getDefaultSchemaFieldValues(classId, fieldId, null);
    }

    public ElementValuesResponse getTypeSpecificSchemaFieldValues(String classId,
            String typeFilter, String fieldId, ElementValuesRequest request) {
        return postForObject("/schema/{classId}/types/{typeFilter}/{fieldId}/values",
                request, ElementValuesResponse.class, classId, typeFilter, fieldId);
    }
}
