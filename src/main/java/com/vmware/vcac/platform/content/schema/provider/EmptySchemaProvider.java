package com.vmware.vcac.platform.content.schema.provider;

import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.schema.Schema;

import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents an empty schema. It doesn't have any fields.
 */
public class EmptySchemaProvider implements SchemaProvider {

    private static final Logger logger = LoggerFactory.getLogger(EmptySchemaProvider.class);

    /**
     * As an empty schema provider, it does not have element values
     * so throw UnsupportedOperationException
     */
    @Override
    public ElementValuesResponse getElementValues(String elementId,
            ElementValuesRequest elementValuesRequest) {
        // Logs before throwing, so the unsupported call appears in the log even if the caller
        // swallows the exception.
        logger.error("getElementValues(elementId, elementValuesRequest) is not supported in"
                + " EmptySchemaProvider. An empty schema does not have element values");
        throw new UnsupportedOperationException();
    }

    /**
     * As an empty schema provider, it does not have element metadata
     * so throw UnsupportedOperationException
     */
    @Override
    public ElementMetadataResponse getElementMetadata(ElementMetadataRequest request) {
        // Same rule as getElementValues: log first, then throw.
        logger.error("getElementMetadata(ElementMetadataRequest) is not supported in"
                + " EmptySchemaProvider. An empty schema does not have element metadata");
        throw new UnsupportedOperationException();
    }

    @Override
    public Schema getSchema() {
        // Builds a new empty field set on every call rather than sharing one instance.
        return new Schema(new HashSet<>());
    }

}
