package com.vmware.vcac.platform.content.schema.serialization;

import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.JsonStreamContext;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.TypeDeserializer;

/**
 * Reads a PrimitiveDataType from a JSON document by looking for a string field named "dataTypeId",
 * wherever it appears in the rest of the current object.
 */
public class PrimitiveDataTypeDeserializer extends
      JsonDeserializer<PrimitiveDataType> {

   public PrimitiveDataTypeDeserializer() {
   }

   @Override
   public PrimitiveDataType deserialize(final JsonParser jp,
         final DeserializationContext ctxt) throws IOException,
         JsonProcessingException {
      JsonToken current;
      String id = null;
      JsonStreamContext start = jp.getParsingContext();
      // Tokens other than the match, including other fields and nested structures, are skipped.
      // The first match is kept, and parsing stops at the end of the object it started in, so
      // the enclosing deserializer goes on after that object.
      while( (current = jp.nextToken()) != null && jp.getParsingContext() != start.getParent() ) {
         // A "dataTypeId" holding a number, boolean or null is not a string token, so it is passed
         // over rather than matched.
         if(current == JsonToken.VALUE_STRING && id == null) {
            String name = jp.getCurrentName();
            if("dataTypeId".equals(name)) {
               id = jp.getText();
            }
         }
      }
      if(id != null) {
         return PrimitiveDataType.fromTypeId(DataTypeId.fromId(id));
      }
      // No string "dataTypeId" field was found in the input
      throw new JsonParseException("Unrecognised DataTypeId",
            jp.getCurrentLocation());
   }

   /**
    * Any type-id wrapper tokens are consumed by the same forward scan, so typed and untyped input
    * both resolve through deserialize.
    */
   public Object deserializeWithType(final JsonParser jp,
         final DeserializationContext ctxt, final TypeDeserializer typeDeserializer)
               throws IOException, JsonProcessingException {
      // Just ignore the typeDeserializer.
      return deserialize(jp, ctxt);
   }
}
