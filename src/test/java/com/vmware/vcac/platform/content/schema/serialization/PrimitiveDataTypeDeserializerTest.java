/*
 * Checks that the custom deserializer, registered on a Jackson 1 mapper, reads primitive data
 * types from objects keyed by dataTypeId.
 */
package com.vmware.vcac.platform.content.schema.serialization;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.vmware.vcac.platform.content.schema.PrimitiveDataType;

import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;
import org.junit.jupiter.api.Test;

class PrimitiveDataTypeDeserializerTest {

    @Test
    void readsEachTypeAndGoesOnAfterItsObject() throws Exception {
        SimpleModule module = new SimpleModule("types", Version.unknownVersion());
        module.addDeserializer(PrimitiveDataType.class, new PrimitiveDataTypeDeserializer());
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(module);

        // The first object carries an extra "size" property; the second element still reading as
        // INTEGER shows the deserializer consumes the whole first object before the next one
        // starts.
        assertArrayEquals(new PrimitiveDataType[] {PrimitiveDataType.STRING, PrimitiveDataType.INTEGER},
                mapper.readValue("[{\"dataTypeId\":\"string\",\"size\":1},{\"dataTypeId\":\"integer\"}]",
                        PrimitiveDataType[].class));
    }
}
