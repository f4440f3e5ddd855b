package com.vmware.vcac.platform.content.util;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.datum.LiteralToDatumProducer;

import java.util.Map;
import java.util.TreeMap;

import org.springframework.stereotype.Service;

/**
 * Converts a LiteralMap into a sorted Map of field names to datum objects,
 * produced from each literal by a LiteralToDatumProducer. Null literals
 * map to null.
 */
@Service
public class LiteralMapToDatumMapProducer {

    /**
     * One producer instance serves every call made to this service.
     */
    private LiteralToDatumProducer literalToDatumProducer = new LiteralToDatumProducer();
    
    public Map<String, Object> createViewMapFromLiteralMap(final LiteralMap litMap) {
        // litMap must not be null. If asMap() returns null, the result is an empty map.
        Map<String, Literal> fields = litMap.asMap();
        
        // A TreeMap keeps the result sorted by field name, so field names must not be null.
        Map<String, Object> requestMap = new TreeMap<>();
        
        if (fields != null) {
            for (Map.Entry<String, Literal> entry : fields.entrySet()) {
                Literal lit = entry.getValue();
                Object datum = (lit != null) ? lit.accept(literalToDatumProducer) : null;
                String fieldName = entry.getKey();
                requestMap.put(fieldName, datum);
            }
        }
        return requestMap;
    }
}
