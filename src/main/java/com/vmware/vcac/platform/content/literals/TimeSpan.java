/*
 * Literal holding an integral amount of a TimeUnit, with arithmetic, unit conversion, comparison
 * and breakdown into mixed-unit components. Every arithmetic result is a new TimeSpan, and results
 * computed as doubles pass through the floor constructor, so fractions are dropped toward negative
 * infinity. Work across units (division, comparison, components) goes through getNormalizedValue,
 * which expresses the span in the unit's base unit and caches it in a transient field.
 * Incompatible units raise IncompatibleUnitsException in divide and toComponents, while compareTo
 * falls back to ordering by unit.
 */
package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.common.dates.TimeUnit;
import com.vmware.vcac.platform.content.exceptions.IncompatibleUnitsException;
import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * A literal defining period of time.
 * This period is represented some integral number of a specified timeUnit.e.g. 6 days.
 */
@ApiModel(description = "A literal defining period of time. This period is represented some integral number of a specified timeUnit.e.g. 6 days.")
@XmlRootElement(name = "timeSpan")
@XmlType(name = "timeSpan")
public class TimeSpan extends Literal {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "The unit of measure for the time span. e.g: days.")
    @XmlAttribute(required = true)
    protected TimeUnit unit;

    @ApiModelProperty(value = "The amount for the time span.")
    @XmlAttribute(required = true)
    protected long amount;

    /** Cached normalized value */
    protected transient TimeSpan normalizedValue = null;

    protected TimeSpan() {
        // Required for JAXB
    }

    public TimeSpan(TimeUnit unit, long amount) {
        // A span always has a unit; the amount may be any long, including zero or negative.
        Assert.notNull(unit, "Unit was null");
        this.unit = unit;
        this.amount = amount;
    }

    public TimeSpan(TimeUnit unit, double amount) {
        // Floors rather than truncates: 2.7 becomes 2 and -2.5 becomes -3.
        this(unit, (long) Math.floor(amount));
    }

    public TimeUnit getUnit() {
        return unit;
    }

    public long getAmount() {
        return amount;
    }

    @Override
    public final DataTypeId getTypeId() {
        return DataTypeId.TIME_SPAN;
    }

    @Override
    public final boolean isList() {
        return false;
    }

    @Override
    public final TimeSpan getValue() {
        return this;
    }

    @Override
    public <T> T accept(LiteralVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public TimeSpan multiply(long multiplier) {
        return new TimeSpan(unit, multiplier * amount);
    }

    public TimeSpan multiply(double multiplier) {
        // The product goes through the floor constructor: 3 units times 1.5 gives 4.5, stored as
        // 4.
        return new TimeSpan(unit, multiplier * amount);
    }

    public TimeSpan divide(long divisor) {
        // Divides in floating point and then floors, so 7 / 2 gives 3 and -7 / 2 gives -4, where
        // long division would give -3.
        return new TimeSpan(unit, amount / (double) divisor);
    }

    public TimeSpan divide(double divisor) {
        return new TimeSpan(unit, amount / divisor);
    }

    public double divide(TimeSpan divisor) {
        Assert.notNull(divisor, "Divisor was null");

        long self = amount;
        long other = divisor.getAmount();

        // With the same unit the raw amounts are divided directly. With different but compatible
        // units both sides are first normalized: if one unit normalizes to 60 base units, 2 of it
        // divided by 30 of the base unit gives 120 / 30 = 4.0.
        if (!unit.equals(divisor.getUnit())) {
            if (!unit.isCompatibleWith(divisor.getUnit())) {
                throw new IncompatibleUnitsException(unit, divisor.getUnit());
            } else {
                // Perform the division in the base unit.
                TimeSpan normalizedSelf = getNormalizedValue();
                TimeSpan normalizedOther = divisor.getNormalizedValue();
                self = normalizedSelf.getAmount();
                other = normalizedOther.getAmount();
            }
        }

        // Double division, so a zero divisor yields Infinity or NaN instead of an
        // ArithmeticException.
        return self / (double) other;
    }

    /**
     * Converts the timespan to the target unit.
     */
    public TimeSpan convert(TimeUnit targetUnit) {
        Assert.notNull(targetUnit, "Target unit was null");

        // TimeUnit is an enum, so identity comparison is enough, and the same instance is returned
        // unchanged.
        if (targetUnit == unit) {
            return this;
        }

        // The converted amount is floored by the double constructor, so converting to a coarser
        // unit drops any partial unit.
        double conversionRate = unit.getConversionRatio(targetUnit);
        return new TimeSpan(targetUnit, conversionRate * amount);
    }

    /**
     * Rounds the time span to the target unit.
     */
    public TimeSpan round(TimeUnit targetUnit) {
        Assert.notNull(targetUnit, "Target unit was null");

        if (targetUnit == unit) {
            return this;
        }

        double conversionRate = unit.getConversionRatio(targetUnit);
        // Unlike convert, Math.round picks the nearest whole unit with halves rounding up: 2.5
        // becomes 3 and -2.5 becomes -2.
        return new TimeSpan(targetUnit, Math.round(conversionRate * amount));
    }

    @XmlTransient
    public TimeSpan getNormalizedValue() {
        // Computed on first use and then reused; the field is transient, so a deserialized span
        // computes it again.
        if (normalizedValue == null) {
            TimeSpan normalizedUnit = unit.getNormalizedValue();
            // The unit's normalized value is one unit expressed in the base unit; scaling it by
            // amount gives this whole span in the base unit.
            normalizedValue = normalizedUnit.multiply(amount);
        }

        return normalizedValue;
    }

    public List<TimeSpan> toComponents() {
        // A limit of zero means no component limit, and the base unit as minimum keeps every
        // non-zero remainder.
        return toComponents(0, unit.getBaseUnit());
    }

    public List<TimeSpan> toComponents(int maxComponents, TimeUnit minUnit) {
        Assert.notNull(minUnit, "Min unit was null");

        if (!unit.isCompatibleWith(minUnit)) {
            throw new IncompatibleUnitsException(unit, minUnit);
        }

        if (maxComponents < 1) {
            // Each unit contributes at most one component, so the number of TimeUnit constants is
            // a limit the loop can never reach early.
            maxComponents = TimeUnit.values().length;
        }

        List<TimeSpan> components = new ArrayList<>(maxComponents);
        TimeSpan normalizedSpan = getNormalizedValue();
        long remainderAmount = normalizedSpan.getAmount();
        // Walks from the largest compatible unit down through predecessors, taking as many whole
        // units as fit in the remaining base amount.
        TimeUnit currentUnit = unit.getMaxCompatibleUnit();

        while (true) {
            // Stops when nothing is left, when the unit's ordinal falls below minUnit's, or when
            // the limit is reached; any remainder at that point is dropped.
            if (remainderAmount == 0
                    || currentUnit.ordinal() < minUnit.ordinal()
                    || components.size() >= maxComponents) {
                break;
            }

            TimeSpan normalizedCurrent = currentUnit.getNormalizedValue();
            long currentAmount = normalizedCurrent.getAmount();
            // Integer division in base units: with a remainder of 90 and a unit worth 60, total is
            // 1 and 30 remains for smaller units.
            long total = remainderAmount / currentAmount;

            // Units that do not fit at all are skipped instead of being added as zero components.
            if (total > 0) {
                TimeSpan newComponent = new TimeSpan(currentUnit, total);
                components.add(newComponent);
                remainderAmount -= total * currentAmount;
            }

            if (!currentUnit.hasCompatiblePredecessor()) {
                break;
            }

            currentUnit = currentUnit.getPredecessor();
        }

        // Reached for a zero span or when the whole span is smaller than minUnit, so callers
        // always get at least one element.
        if (components.size() == 0) {
            // Just add a single timespan of the minimum unit.
            TimeSpan zeroComponent = new TimeSpan(minUnit, 0);
            components.add(zeroComponent);
        }

        return components;
    }

    /**
     * Creates a time span starting at start and ending at end.
     * The period is measured in milliseconds.
     */
    public static TimeSpan fromPeriod(Date start, Date end) {
        return fromPeriod(start, end, TimeUnit.MILLISECONDS);
    }

    /**
     * Creates a time span starting at start and ending at end.
     * The period is measured in the given unit, or in milliseconds if no unit is given.
     */
    public static TimeSpan fromPeriod(Date start, Date end, TimeUnit unit) {
        Assert.notNull(start, "Start was null.");
        Assert.notNull(end, "End was null.");

        if (unit == null) {
            unit = TimeUnit.MILLISECONDS;
        }

        Long unitsInPeriod = unit.getNumberOfUnitsInPeriod(start, end);
        return new TimeSpan(unit, unitsInPeriod);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit amount into an int the same way Long.hashCode does.
        result = prime * result + (int) (amount ^ (amount >>> 32));
        result = prime * result + ((unit == null) ? 0 : unit.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TimeSpan)) {
            return false;
        }

        TimeSpan other = (TimeSpan) obj;
        // Equality needs the same unit and the same amount, so spans of equal length in different
        // compatible units are unequal even though compareTo returns 0 for them.
        return ObjectUtil.equalObjects(unit, other.getUnit())
                &&  compareLongs(amount, other.getAmount()) == 0;
    }

    @Override
    public String toString() {
        return "TimeSpan[unit=" + unit + ",amount=" + amount + "]";
    }

    @Override
    public int compareTo(Literal other) {
        // Null is rejected with IllegalArgumentException rather than ordered first or last.
        if (other == null) {
            throw new IllegalArgumentException();
        }

        if (!(other instanceof TimeSpan)) {
            throw new UnsupportedOperationException("Time spans can only be compared to other time spans");
        }

        TimeSpan otherSpan = (TimeSpan) other;
        // Compatible units compare by normalized length, whatever units the two spans were written
        // in.
        if (unit.isCompatibleWith(otherSpan.getUnit())) {
            TimeSpan normalizedSelf = getNormalizedValue();
            TimeSpan normalizedOther = otherSpan.getNormalizedValue();
            return compareLongs(normalizedSelf.getAmount(), normalizedOther.getAmount());
        }

        // Incompatible units are ordered by the order of their TimeUnit constants alone, ignoring
        // the amounts.
        return unit.compareTo(otherSpan.getUnit());
    }
}
