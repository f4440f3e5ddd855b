/*
 * Wraps another data provider and rewrites each request before passing it on: getData applies the
 * transformation, sends the result to the inner provider and returns that provider's response as
 * is. The static factory builds the common case, a wrapper that pins every request to one fixed
 * tenant id.
 */
package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.util.Transformation;

import org.springframework.util.Assert;

public class RequestTransformingDataProvider implements DynamicDataProvider {
    private final DynamicDataProvider inner;
    private final Transformation<DynamicDataRequest, DynamicDataRequest> transformation;

    public RequestTransformingDataProvider(DynamicDataProvider inner,
            Transformation<DynamicDataRequest, DynamicDataRequest> transformation) {
        Assert.notNull(inner, "Inner provider was null");
        Assert.notNull(transformation, "Transformation was null");

        this.inner = inner;
        this.transformation = transformation;
    }

    @Override
    public DynamicDataResponse getData(DynamicDataRequest request) {
        DynamicDataRequest transformedRequest = this.transformation.transform(request);

        return this.inner.getData(transformedRequest);
    }

    /**
     * Spring's hasText rejects null, empty and whitespace-only ids up front, so the wrapper cannot
     * be built without a real tenant id.
     */
    public static final RequestTransformingDataProvider overrideTenantId(DynamicDataProvider inner, String tenantId) {
        Assert.hasText(tenantId, "Tenant id was null or empty");

        TenantIdOverrider transformation = new TenantIdOverrider(tenantId);

        return new RequestTransformingDataProvider(inner, transformation);
    }

    private static final class TenantIdOverrider implements Transformation<DynamicDataRequest, DynamicDataRequest> {
        private final String tenantId;

        public TenantIdOverrider(String tenantId) {
            this.tenantId = tenantId;
        }

        @Override
        public DynamicDataRequest transform(DynamicDataRequest input) {
            // Builds a new request rather than altering the input, keeping its ids and
            // ignore-unknown-fields flag and swapping only the tenant id.
            return new DynamicDataRequest(input.getIds(), this.tenantId, input.getIgnoreUnknownFields());
        }
    }
}
