/*
 * Collects named literal values as an ordered list of id and builder pairs, and turns them into a
 * map only when build() is called. Each withX overload turns its argument into a Literal, wraps a
 * finished literal in a PrebuiltBuilder, and passes it to withValue(String, Builder), which
 * appends to entries. The sub-builder methods register a nested builder before returning it, so
 * settings made on it afterwards still reach the result. build() walks entries in insertion order
 * and calls each stored builder's build() at that moment.
 */
package com.vmware.vcac.platform.content.literals.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.common.builders.PrebuiltBuilder;
import com.vmware.vcac.platform.content.common.dates.TimeUnit;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyRange;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.util.Assert;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

public class ValuesBuilder<Parent> extends AbstractBuilder<Map<String, Literal>, Parent> {

    /**
     * Kept as a list so nothing is resolved early. A repeated id adds a second entry; during
     * build() the later literal replaces the earlier one, while the key keeps the position of its
     * first put in the LinkedHashMap.
     */
    private List<BuilderEntry> entries = new ArrayList<BuilderEntry>();

    public ValuesBuilder() {
    }

    public ValuesBuilder(Parent parent) {
        super(parent);
    }

    /**
     * The cast to Literal selects the withValue(String, Literal) overload. A bare null would match
     * several overloads and fail to compile. The id is still recorded, paired with a
     * PrebuiltBuilder around null.
     */
    public ValuesBuilder<Parent> withNullValue(String id) {
        return withValue(id, (Literal) null);
    }

    public ValuesBuilder<Parent> withValue(String id, Literal value) {
        return withValue(id, new PrebuiltBuilder<>(value));
    }

    /**
     * Every other adder ends here. The builder is stored, not built, so a sub-builder can still
     * change until build() runs.
     */
    public ValuesBuilder<Parent> withValue(String id, Builder<? extends Literal, ?> value) {
        entries.add(new BuilderEntry(id, value));
        return this;
    }

    public ValuesBuilder<Parent> withValue(String id, String value) {
        // A null string becomes a null literal, not a StringLiteral holding null. The Boolean,
        // Date, Long and Double overloads follow the same pattern.
        if (value == null) {
            return withValue(id, (Literal) null);
        }

        return withValue(id, new StringLiteral(value));
    }

    public ValuesBuilder<Parent> withSecureValue(String id, String value) {
        if (value == null) {
            return withValue(id, (Literal) null);
        }
        return withValue(id, new SecureStringLiteral(value));
    }

    public ValuesBuilder<Parent> withValue(String id, Boolean value) {
        if (value == null) {
            return withValue(id, (Literal) null);
        }

        return withValue(id, BooleanLiteral.fromBoolean(value));
    }

    public ValuesBuilder<Parent> withValue(String id, Date value) {
        if (value == null) {
            return withValue(id, (Literal) null);
        }

        return withValue(id, new DateTimeLiteral(value));
    }

    public ValuesBuilder<Parent> withValue(String id, Long value) {
        if (value == null) {
            return withValue(id, (Literal) null);
        }

        return withValue(id, new IntegerLiteral(value));
    }

    public ValuesBuilder<Parent> withValue(String id, Double value) {
        if (value == null) {
            return withValue(id, (Literal) null);
        }

        return withValue(id, new DecimalLiteral(value));
    }

    public ValuesBuilder<Parent> withValue(String id, TimeUnit unit, long amount) {
        return withValue(id, new TimeSpan(unit, amount));
    }

    public ValuesBuilder<Parent> withMoneyValue(String id, double amount) {
        return withValue(id, new Money(amount));
    }

    public ValuesBuilder<Parent> withMoneyRangeValue(String id, Double min, Double max) {
        return withValue(id, new MoneyRange(min, max));
    }

    public ValuesBuilder<Parent> withMoneyTimeRateValue(String id,
            double amount,
            TimeUnit basis) {
        // The basis is a TimeSpan of exactly one unit, so amount 2.5 with basis u is recorded as
        // 2.5 per one u.
        return withValue(id, new MoneyTimeRate(new Money(amount), new TimeSpan(basis, 1)));
    }

    public ValuesBuilder<Parent> withMoneyTimeRateValue(String id,
            Double min,
            Double max,
            TimeUnit basis) {
        // Same one-unit basis, but the cost is a MoneyRange; min and max are passed on here
        // without any check.
        return withValue(id, new MoneyTimeRate(new MoneyRange(min, max), new TimeSpan(basis, 1)));
    }

    public ValuesBuilder<Parent> withEntityReferenceValue(String id, String entityClass,
            String entityId) {
        return withValue(id, new EntityReference(entityClass, entityId));
    }

    public EntityReferenceBuilder<ValuesBuilder<Parent>> withEntityReference(String id) {
        // All four sub-builder methods follow this pattern. The new builder gets this
        // ValuesBuilder as its parent, is registered under id first, and is then returned so the
        // caller can configure it in place.
        EntityReferenceBuilder<ValuesBuilder<Parent>> subBuilder =
                new EntityReferenceBuilder<ValuesBuilder<Parent>>(this);
        withValue(id, subBuilder);
        return subBuilder;
    }

    public ComplexLiteralBuilder<ValuesBuilder<Parent>> withComplexValue(String id) {
        ComplexLiteralBuilder<ValuesBuilder<Parent>> subBuilder =
                new ComplexLiteralBuilder<ValuesBuilder<Parent>>(this);
        withValue(id, subBuilder);
        return subBuilder;
    }

    public MultipleLiteralBuilder<ValuesBuilder<Parent>> withList(String id,
            DataTypeId typeId) {
        MultipleLiteralBuilder<ValuesBuilder<Parent>> subBuilder =
                new MultipleLiteralBuilder<ValuesBuilder<Parent>>(typeId, this);
        withValue(id, subBuilder);
        return subBuilder;
    }

    public LiteralBuilderFactory<ValuesBuilder<Parent>> with(String id) {
        LiteralBuilderFactory<ValuesBuilder<Parent>> subBuilder =
                new LiteralBuilderFactory<ValuesBuilder<Parent>>(this);
        withValue(id, subBuilder);
        return subBuilder;
    }

    public ValuesBuilder<Parent> copyFrom(ValuesBuilder<?> other) {
        Assert.notNull(other, "The builder to copy from was null");
        // Copies the entry objects themselves, so both builders share the same stored builders,
        // and a sub-builder changed after copying affects what either one builds. Copied entries
        // go after any already present.
        entries.addAll(other.entries);
        return this;
    }

    public ValuesBuilder<Parent> copyFrom(Map<String, Literal> values) {
        Assert.notNull(values, "Values was null");
        for (Map.Entry<String, Literal> entry : values.entrySet()) {
            // Each value goes through withValue(String, Literal), so a null value still yields an
            // entry. Entries follow the source map's iteration order.
            withValue(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public ValuesBuilder<Parent> copyFrom(LiteralMap values) {
        Assert.notNull(values, "Values was null");
        return copyFrom(values.asMap());
    }

    @Override
    public Map<String, Literal> build() {
        Map<String, Literal> values = new LinkedHashMap<String, Literal>(entries.size());

        for (BuilderEntry entry : entries) {
            // Each call to build() builds every stored builder again, so two calls give two
            // separate maps.
            values.put(entry.getKey(), entry.getValue().build());
        }

        return values;
    }

    public LiteralMap buildAsLiteralMap() {
        return new LiteralMap(build());
    }

    @XmlTransient
    private static class BuilderEntry {
        private final String key;
        private final Builder<? extends Literal, ?> value;

        public BuilderEntry(String key, Builder<? extends Literal, ?> value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public Builder<? extends Literal, ?> getValue() {
            return value;
        }
    }

}
