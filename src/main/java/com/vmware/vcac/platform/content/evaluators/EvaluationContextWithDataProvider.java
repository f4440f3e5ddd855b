/*
 * Resolves each field path by sending a one-field DynamicDataRequest, tagged with an optional
 * tenant id, to a DynamicDataProvider. It then reads that path from the response's value map.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.data.provider.DynamicDataProvider;
import com.vmware.vcac.platform.content.exceptions.EvaluationException;
import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EvaluationContextWithDataProvider implements EvaluationContext {
    private final DynamicDataProvider dataProvider;
    private final String tenantId;

    public EvaluationContextWithDataProvider(DynamicDataProvider dataProvider) {
        // Leaves the tenant id null when none is given; it is passed unchanged into every request.
        this(dataProvider, null);
    }

    public EvaluationContextWithDataProvider(DynamicDataProvider dataProvider, String tenantId) {
        this.dataProvider = dataProvider;
        this.tenantId = tenantId;
    }

    @Override
    public Literal getFieldValueByPath(String fieldPath) {
        List<String> fields = new ArrayList<String>();
        fields.add(fieldPath);
        DynamicDataRequest dataRequest = new DynamicDataRequest(fields, tenantId);
        DynamicDataResponse response = dataProvider.getData(dataRequest);
        Map<String, Literal> fieldValues = response.getValues();
        // A response with no entry for the path yields null here rather than an exception.
        return fieldValues.get(fieldPath);
    }

    @Override
    public boolean canEvaluateFieldPath(String fieldPath) {
        // Makes a full provider call. Any lookup that throws neither exception counts as
        // evaluable, including one that returned null.
        try {
            getFieldValueByPath(fieldPath);
            return true;
        } catch (EvaluationException e) {
            return false;
        } catch (UnknownFieldException e) {
            return false;
        }
    }
}
