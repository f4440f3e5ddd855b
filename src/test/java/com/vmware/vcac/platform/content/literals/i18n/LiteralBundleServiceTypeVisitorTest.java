/*
 * Checks that visiting a complex value gathers the service type id from each string value and
 * entity reference label written as "i18n:" then an id, a colon and a key. The visit reaches into
 * multi-valued lists and ignores plain strings, integers and null entries.
 */
package com.vmware.vcac.platform.content.literals.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.schema.DataTypeId;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class LiteralBundleServiceTypeVisitorTest {

    @Test
    void collectsServiceTypeIdsOfBundleKeysInStringsAndLabels() {
        // Each id is the segment after "i18n:" up to the next colon; for example
        // "i18n:com.example.tags:t1" gives com.example.tags. The entity reference contributes
        // through its label, not through its id.
        ComplexLiteral value = new ComplexLiteral(null, null, "vm", null, Map.of(
                "name", new StringLiteral("i18n:com.example.catalog:label.name"),
                "owner", new EntityReference(null, "user", "u1", "i18n:com.example.identity:user.label"),
                "tags", new MultipleLiteral(List.of(new StringLiteral("i18n:com.example.tags:t1"),
                        new StringLiteral("plain")), DataTypeId.STRING),
                "cpus", new IntegerLiteral(2)));
        // Added after construction because Map.of rejects null values; the visitor must get past a
        // null entry without failing.
        value.getValue().put("note", null);

        assertEquals(Set.of("com.example.catalog", "com.example.identity", "com.example.tags"),
                value.accept(new LiteralBundleServiceTypeVisitor()));
    }
}
