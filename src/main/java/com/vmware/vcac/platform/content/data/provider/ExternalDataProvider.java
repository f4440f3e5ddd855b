/*
 * Fetches values by posting the whole request to a remote data endpoint whose path is built from
 * the class id and the instance id. HTTP status errors are translated. A RestException carrying
 * the unresolved-field-value error code is rethrown unchanged. Any other such error becomes a
 * RemoteEvaluationException that names the class and id and keeps the original as its cause.
 */
package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.exceptions.RemoteEvaluationException;
import com.vmware.vcac.platform.content.schema.validation.ContentError;
import com.vmware.vcac.platform.rest.client.RestClient;
import com.vmware.vcac.platform.rest.client.error.RestException;

import org.springframework.util.Assert;
import org.springframework.web.client.HttpStatusCodeException;

/**
 * Implementation of {@link DynamicDataProvider} that resolves values from a data provider remote service.
 */
public class ExternalDataProvider implements DynamicDataProvider {
   /**
    * The two placeholders receive the classId and id arguments passed after the response type in
    * the post call.
    */
   protected static final String DATA_ENDPOINT_FORMAT = "/data/{classId}/{id}";
	private final RestClient restClient;
	private final String classId;
	private final String id;

	public ExternalDataProvider(RestClient restClient, String classId, String id) {
		Assert.notNull(restClient, "Rest client was null");
		// hasText rejects null, empty and whitespace-only strings.
		Assert.hasText(classId, "Class id was null or empty");
		Assert.hasText(id, "Id was null or empty");
		this.restClient = restClient;
		this.classId = classId;
		this.id = id;
	}

	public String getClassId() {
		return classId;
	}

	public String getId() {
		return id;
	}

	public RestClient getRestClient() {
		return restClient;
	}

	@Override
	public DynamicDataResponse getData(DynamicDataRequest request) {
		Assert.notNull(request, "Request was null");
		
		try {
		   return restClient.post(DATA_ENDPOINT_FORMAT, request,
		         DynamicDataResponse.class, classId, id);
      } catch (HttpStatusCodeException e) {
         // The cast through Object allows the instanceof test and the cast even though
         // HttpStatusCodeException and RestException are not related by their declared types.
         if ((Object) e instanceof RestException
               && ((RestException) (Object) e).getCode() == ContentError.UNRESOLVED_FIELD_VALUE
                     .getErrorCode()) {
            // Rethrow the exception since it may contain information about an upstream
            // component provider that could not be evaluated.
            throw e;
         }
         // Only HttpStatusCodeException is caught, so other failures from the post call propagate
         // unchanged.
         throw new RemoteEvaluationException(String.format("Error retrieving data for class [%s] and id [%s]",
         		classId, id),
               e);
      }
	}
}
