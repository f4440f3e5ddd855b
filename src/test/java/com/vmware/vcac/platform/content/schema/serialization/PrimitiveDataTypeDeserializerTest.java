package com.vmware.vcac.platform.content.schema.serialization;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vcac.platform.content.schema.PrimitiveDataType;

import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;
import org.codehaus.jackson.type.TypeReference;
import org.junit.jupiter.api.Test;

class PrimitiveDataTypeDeserializerTest {

    @Test
    void readsEachTypeFromItsOwnObjectOnly() throws Exception {
        SimpleModule module = new SimpleModule("types", Version.unknownVersion());
        module.addDeserializer(PrimitiveDataType.class, new PrimitiveDataTypeDeserializer());
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(module);

        assertArrayEquals(new PrimitiveDataType[] {PrimitiveDataType.STRING, PrimitiveDataType.INTEGER},
                mapper.readValue("[{\"dataTypeId\":\"string\",\"size\":1},{\"dataTypeId\":\"integer\"}]",
                        PrimitiveDataType[].class));
        assertThrows(JsonParseException.class, () -> mapper.readValue(
                "{\"a\":{\"name\":\"x\"},\"b\":{\"dataTypeId\":\"integer\"}}",
                new TypeReference<Map<String, PrimitiveDataType>>() {}));
    }
}
