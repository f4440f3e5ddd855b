package com.vmware.vcac.platform.content.common.dates;

import com.vmware.vcac.platform.content.exceptions.IncompatibleUnitsException;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.util.Assert;

import java.util.Date;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * An enumeration of all the units of time provided by the content platform.
 */
@XmlType(name = "timeUnit")
@XmlEnum
public enum TimeUnit {
    /**
     * Constants must stay in increasing size order. Predecessor, successor and
     * getMaxCompatibleUnit all step by ordinal.
     */
    MILLISECONDS {
        @Override
        public TimeUnit getBaseUnit() {
            return TimeUnit.MILLISECONDS;
        }

        @Override
        public TimeSpan getNormalizedValue() {
            return NORMALIZED_MILLISECOND;
        }

        @Override
        public <Result> Result handle(TimeUnitHandler<Result> handler) {
            return handler.handleMilliseconds();
        }
    },
    SECONDS {
        @Override
        public TimeUnit getBaseUnit() {
            return TimeUnit.MILLISECONDS;
        }

        @Override
        public TimeSpan getNormalizedValue() {
            return NORMALIZED_SECOND;
        }

        @Override
        public <Result> Result handle(TimeUnitHandler<Result> handler) {
            return handler.handleSeconds();
        }
    },
    MINUTES {
        @Override
        public TimeUnit getBaseUnit() {
            return TimeUnit.MILLISECONDS;
        }

        @Override
        public TimeSpan getNormalizedValue() {
            return NORMALIZED_MINUTE;
        }

        @Override
        public <Result> Result handle(TimeUnitHandler<Result> handler) {
            return handler.handleMinutes();
        }
    },
    HOURS {
        @Override
        public TimeUnit getBaseUnit() {
            return TimeUnit.MILLISECONDS;
        }

        @Override
        public TimeSpan getNormalizedValue() {
            return NORMALIZED_HOUR;
        }

        @Override
        public <Result> Result handle(TimeUnitHandler<Result> handler) {
            return handler.handleHours();
        }
    },
    DAYS {
        @Override
        public TimeUnit getBaseUnit() {
            return TimeUnit.MILLISECONDS;
        }

        @Override
        public TimeSpan getNormalizedValue() {
            return NORMALIZED_DAY;
        }

        @Override
        public <Result> Result handle(TimeUnitHandler<Result> handler) {
            return handler.handleDays();
        }
    },
    WEEKS {
        @Override
        public TimeUnit getBaseUnit() {
            return TimeUnit.MILLISECONDS;
        }

        @Override
        public TimeSpan getNormalizedValue() {
            return NORMALIZED_WEEK;
        }

        @Override
        public <Result> Result handle(TimeUnitHandler<Result> handler) {
            return handler.handleWeeks();
        }
    },

    /**
     * MONTHS starts a second base. Months and years never convert to or from the millisecond
     * units, and getConversionRatio throws across the two groups.
     */
    MONTHS {
        @Override
        public TimeUnit getBaseUnit() {
            return TimeUnit.MONTHS;
        }

        @Override
        public TimeSpan getNormalizedValue() {
            return NORMALIZED_MONTH;
        }

        @Override
        public <Result> Result handle(TimeUnitHandler<Result> handler) {
            return handler.handleMonths();
        }
    },

    YEARS {
        @Override
        public TimeUnit getBaseUnit() {
            return TimeUnit.MONTHS;
        }

        @Override
        public TimeSpan getNormalizedValue() {
            return NORMALIZED_YEAR;
        }

        @Override
        public <Result> Result handle(TimeUnitHandler<Result> handler) {
            return handler.handleYears();
        }
    },

    ;

    /**
     * These fields are assigned only after all constants exist. They are read at call time, never
     * while a constant is being constructed.
     */
    private static final TimeSpan NORMALIZED_MILLISECOND;
    private static final TimeSpan NORMALIZED_SECOND;
    private static final TimeSpan NORMALIZED_MINUTE;
    private static final TimeSpan NORMALIZED_HOUR;
    private static final TimeSpan NORMALIZED_DAY;
    private static final TimeSpan NORMALIZED_WEEK;
    private static final TimeSpan NORMALIZED_MONTH;
    private static final TimeSpan NORMALIZED_YEAR;

    static {
        // Amounts are in the base unit. For example, a week is 1000 * 60 * 60 * 24 * 7 =
        // 604,800,000 ms, and a year is 12 months.
        NORMALIZED_MILLISECOND = new TimeSpan(TimeUnit.MILLISECONDS, 1L);
        NORMALIZED_SECOND = new TimeSpan(TimeUnit.MILLISECONDS, 1000L);
        NORMALIZED_MINUTE = new TimeSpan(TimeUnit.MILLISECONDS, 1000L * 60L);
        NORMALIZED_HOUR = new TimeSpan(TimeUnit.MILLISECONDS, 1000L * 60L * 60L);
        NORMALIZED_DAY = new TimeSpan(TimeUnit.MILLISECONDS, 1000L * 60L * 60L * 24L);
        NORMALIZED_WEEK = new TimeSpan(TimeUnit.MILLISECONDS, 1000L * 60L * 60L * 24L * 7L);
        NORMALIZED_MONTH = new TimeSpan(TimeUnit.MONTHS, 1L);
        NORMALIZED_YEAR = new TimeSpan(TimeUnit.MONTHS, 12L);
    }

    /**
     * Gets whether this time unit is a base unit. A base unit is the first time unit in a range of other units that are
     * directly convertible to one another (e.g. milliseconds base sets at {@link #MILLISECONDS} and contains seconds,
     * minutes, hours, days, and weeks as other units).
     *
     * @return True if this is a base unit, false otherwise.
     */
    public boolean isBaseUnit() {
        // True only for MILLISECONDS and MONTHS.
        return this.equals(this.getBaseUnit());
    }

    /**
     * Gets the base unit for this time unit. The base unit allows for conversion between units; e.g. you can only
     * determine the ratio between two calendar time units if they have the same base unit (months base sets at
     * {@link #MONTHS} and contains years as the other unit).
     *
     * @return The base time unit for this time unit.
     */
    public abstract TimeUnit getBaseUnit();

    /**
     * Gets the normalized value for this time unit, in terms of the base unit for this time unit. This method allows for
     * times to be stored as multiples of another time unit.
     *
     * @return The normalized value for this time unit.
     */
    public abstract TimeSpan getNormalizedValue();

    /**
     * Gets whether this time unit is compatible with another time unit. Time units are compatible if they share the
     * same base units.
     *
     * @param other The other time unit.
     * @return True if these time units are compatible, false otherwise.
     */
    public boolean isCompatibleWith(TimeUnit other) {
        // Units in different base groups, such as DAYS and MONTHS, are not compatible.
        return this.getBaseUnit().equals(other.getBaseUnit());
    }

    /**
     * Gets the conversion ratio between this time unit and another time unit. For instance, the conversion ratio between
     * hours and seconds is 3600. To convert an amount in this unit to the target unit, multiply it by this ratio.
     *
     * @param target The target time unit.
     * @return The conversion ratio between units expressed as (this unit / target unit).
     * @throws IncompatibleUnitsException If this unit is not compatible with the target unit.
     */
    public double getConversionRatio(TimeUnit target) {
        Assert.notNull(target, "Target was null");

        if(!this.isCompatibleWith(target)) {
            throw new IncompatibleUnitsException(this, target);
        }

        TimeSpan normalizedSelf = this.getNormalizedValue();
        TimeSpan normalizedTarget = target.getNormalizedValue();

        // The division is in double precision. HOURS to SECONDS is 3,600,000 / 1000 = 3600, and
        // MILLISECONDS to SECONDS is 0.001.
        return (double)normalizedSelf.getAmount() / normalizedTarget.getAmount();
    }

    /**
     * Gets the number of time units that occurred between the start and end date.
     *
     * @param start The start date.
     * @param end The end date.
     * @return The number of time units that occurred between the start and end date.
     */
    public Long getNumberOfUnitsInPeriod(Date start, Date end) {
        // Rounds to the nearest whole unit. For example, 90 minutes counted in HOURS is 5,400,000
        // * (1 / 3,600,000) = 1.5, which rounds to 2. The result is negative when end is before
        // start.
        if(this.getBaseUnit() == TimeUnit.MILLISECONDS) {
            long diffInMilliseconds = (end.getTime() - start.getTime());
            return Math.round(diffInMilliseconds * TimeUnit.MILLISECONDS.getConversionRatio(this));
        } else if(this.getBaseUnit() == TimeUnit.MONTHS) {
            // getYear is offset from 1900 and getMonth is zero-based, but the offsets cancel in
            // the difference. The day of month is ignored, so Jan 31 to Feb 1 counts as 1 month.
            // For YEARS, 18 months * (1 / 12) = 1.5, which rounds to 2.
            long startInMonths = 12L * start.getYear() + start.getMonth();
            long endInMonths = 12L * end.getYear() + end.getMonth();
            long diffInMonths = endInMonths - startInMonths;

            return Math.round(diffInMonths * TimeUnit.MONTHS.getConversionRatio(this));
        }

        // Reached only by a unit whose base is neither MILLISECONDS nor MONTHS. No current unit
        // has such a base.
        return null;
    }

    /**
     * Gets whether this time unit has a predecessor; a predecessor is a time unit that is a smaller value than the current
     * unit.
     *
     * @return True if this time unit has a predecessor, false otherwise.
     */
    public boolean hasPredecessor() {
        // MILLISECONDS is first and has no predecessor.
        return this.ordinal() > 0;
    }

    /**
     * Gets whether this time unit has a predecessor and that predecessor is compatible with this time unit.
     *
     * @return True if this time unit has a compatible predecessor, false otherwise.
     */
    public boolean hasCompatiblePredecessor() {
        // False for MONTHS, because WEEKS has a different base.
        return this.hasPredecessor() && this.isCompatibleWith(this.getPredecessor());
    }

    /**
     * Gets the predecessor of this time unit. Must only be called if {@link #hasPredecessor()} is true.
     *
     * @return The predecessor of this time unit.
     */
    public TimeUnit getPredecessor() {
        // On MILLISECONDS the index is -1 and the array access throws.
        return TimeUnit.values()[this.ordinal() - 1];
    }

    /**
     * Gets whether this time unit has a successor; a successor is a time unit that is a larger value than the current
     * unit.
     *
     * @return True if this time unit has a successor, false otherwise.
     */
    public boolean hasSuccessor() {
        // YEARS is last and has no successor.
        return this.ordinal() < TimeUnit.values().length - 1;
    }

    /**
     * Gets whether this time unit has a successor and that successor is compatible with this time unit.
     *
     * @return True if this time unit has a compatible successor, false otherwise.
     */
    public boolean hasCompatibleSuccessor() {
        // False for WEEKS, because MONTHS has a different base.
        return this.hasSuccessor() && this.isCompatibleWith(this.getSuccessor());
    }

    /**
     * Gets the successor of this time unit. Must only be called if {@link #hasSuccessor()} is true.
     *
     * @return The successor of this time unit.
     */
    public TimeUnit getSuccessor() {
        // On YEARS the index is past the end and the array access throws.
        return TimeUnit.values()[this.ordinal() + 1];
    }

    /**
     * This method determines the largest compatible unit starting at the current unit. That is, this unit is returned
     * if it has no compatible successor, otherwise the last unit reached by following compatible successors.
     *
     * @return The largest compatible time unit succeeding this time unit.
     */
    public TimeUnit getMaxCompatibleUnit() {
        // For example, SECONDS ends at WEEKS and MONTHS ends at YEARS.
        TimeUnit successor = this;

        while(successor.hasCompatibleSuccessor()) {
            successor = successor.getSuccessor();
        }

        return successor;
    }

    /**
     * This method allows for the processing of the time units in a manner exclusive to this enum's implementation. It is
     * the recommended approach for processing the different time unit types as it implies Visitor and thus avoids breakages
     * in the event that additional time units are added to the enum.
     *
     * @param handler The handler for processing the different types of time units.
     * @return The result of the handler's processing for this time unit.
     */
    public abstract <Result> Result handle(TimeUnitHandler<Result> handler);
}
