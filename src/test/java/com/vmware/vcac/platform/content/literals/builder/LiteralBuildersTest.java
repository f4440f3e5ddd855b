/*
 * Builds a nested complex value with the fluent literal builder and compares it with the same
 * value written out with constructors. It then checks that adding a value of the wrong type to a
 * typed list is rejected.
 */
package com.vmware.vcac.platform.content.literals.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vmware.vcac.platform.content.common.builders.BuilderUtil;
import com.vmware.vcac.platform.content.common.dates.TimeUnit;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.content.schema.DataTypeId;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LiteralBuildersTest {

    @Test
    void literalFactoryBuildsNestedValues() {
        // Each done() hands control back to the enclosing builder. The entity reference, the list
        // and the single value each close before the value map closes, and only then does build()
        // produce the literal.
        Literal vm = BuilderUtil.literal().complex()
                .withClassId("vm")
                .withValues()
                    .withValue("name", "web")
                    .withMoneyTimeRateValue("cost", 4.0, TimeUnit.DAYS)
                    .withEntityReference("owner").withClassId("user").withId("u1").done()
                    .withList("disks", DataTypeId.INTEGER).addValue(10L).addValue(20L).done()
                    .with("cpus").from(2L).done()
                    .done()
                .build();

        // withMoneyTimeRateValue(4.0, DAYS) is expected to mean 4.0 per one day. The long values
        // 10, 20 and 2 become integer literals, and the list keeps its INTEGER element type.
        assertEquals(new ComplexLiteral(null, null, "vm", null, Map.of(
                "name", new StringLiteral("web"),
                "cost", new MoneyTimeRate(new Money(4.0), new TimeSpan(TimeUnit.DAYS, 1)),
                "owner", new EntityReference("user", "u1"),
                "disks", new MultipleLiteral(List.of(new IntegerLiteral(10), new IntegerLiteral(20)), DataTypeId.INTEGER),
                "cpus", new IntegerLiteral(2))), vm);

        // A long added to a STRING list throws as soon as addValue is called, before any build.
        assertThrows(IllegalArgumentException.class,
                () -> BuilderUtil.literal().list(DataTypeId.STRING).addValue(1L));
    }
}
