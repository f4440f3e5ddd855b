/*
 * Wraps another element metadata provider and passes its values requests through unchanged. For
 * metadata requests, it takes the inner provider's response and marks the facet values of each
 * update entry read-only when isReadOnly accepts that entry's id. Subclasses decide which fields
 * to mark by overriding isReadOnly.
 */
package com.vmware.vcac.platform.content.common.provider;

import com.vmware.vcac.platform.content.facets.FacetValueMap;
import com.vmware.vcac.platform.content.facets.ReadOnlyElementStateTransformation;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.layout.LayoutUtil;
import com.vmware.vcac.platform.util.Assert;

public class AbstractReadOnlyElementMetadataProvider<P extends ElementMetadataProvider>
		implements ElementMetadataProvider {

	private final P inner;

	protected AbstractReadOnlyElementMetadataProvider(final P inner) {
		Assert.notNull(inner, "Inner was null");
		this.inner = inner;
	}

	/**
	 * The default answer is true for any id, so every entry of the inner response is made
	 * read-only unless a subclass overrides this.
	 */
	@SuppressWarnings("unused")
	protected boolean isReadOnly(String fieldId) {
		return true;
	}

	protected void makeReadOnly(final FieldDefinition field) {
		ReadOnlyElementStateTransformation.makeReadOnly(field);
	}

	/**
	 * @return the inner element metadata provider
	 */
	public P getInner() {
		return inner;
	}

	@Override
	public ElementValuesResponse getElementValues(final String elementId,
			final ElementValuesRequest elementValuesRequest) {
		return inner.getElementValues(elementId, elementValuesRequest);
	}

	@Override
	public ElementMetadataResponse getElementMetadata(
			final ElementMetadataRequest request) {
		// The inner provider's response object is changed in place and then returned.
		ElementMetadataResponse response = inner.getElementMetadata(request);

		for (ElementMetadataResponse.ElementUpdateEntry entry : response
				.getElementUpdates()) {
			if (isReadOnly(entry.getId())) {
				// An entry without facet values first gets an empty map, so there is a map to mark
				// read-only.
				if (entry.getFacetValues() == null) {
					entry.setFacetValues(new FacetValueMap());
				}
				LayoutUtil.makeReadOnly(entry.getFacetValues());
			}
		}

		return response;
	}
}
