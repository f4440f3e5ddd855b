/*
 * Supplies the default text the literal formatter builds its output from: fixed words for booleans
 * and null, singular, plural and symbol forms for each time unit, and templates for money ranges,
 * rates and an infinite maximum. Each accessor returns one of the public constants, so the shared
 * DEFAULT instance, which BaseLiteralFormatter's no-argument constructor uses, gives the same
 * strings on every call. A subclass can override single accessors to change some wording and keep
 * the rest; because the constructor is protected, code outside the package and its subclasses
 * reaches these strings only through DEFAULT.
 */
package com.vmware.vcac.platform.content.literals.format;

/**
 * Contains the various strings needed to format literal values.
 * The default formatting is based on this default resources.
 */
public class BaseLiteralFormatterResourceStrings implements LiteralFormatterResourceStrings {

    // --- Constants ------------------------------------------------------------------------------

    // The defaults for all the strings.
    public static final String DEFAULT_BOOLEAN_TRUE = "Yes";
    /**
     * Parsing a BOOLEAN compares the input to the true and false words by exact equals before
     * falling back to Boolean.parseBoolean, so "No" gives FALSE, "true" gives TRUE, and "yes" in
     * lower case misses both words and parses as false.
     */
    public static final String DEFAULT_BOOLEAN_FALSE = "No";
    /**
     * formatNull returns this for a null literal, including null list elements and null complex
     * fields, so a field named size with no value prints as "size: " and the list [1, null] prints
     * as "[1, ]".
     */
    public static final String DEFAULT_NULL = "";

    // Time Single strings
    public static final String DEFAULT_TIME_SINGULAR_MS = "1 ms";
    /**
     * The singular strings carry the digit themselves and are returned without substitution;
     * formatTimeSpan picks them only when isSingular sees an amount whose float value is exactly
     * 1, so a span of 1 day prints "1 day".
     */
    public static final String DEFAULT_TIME_SINGULAR_SEC = "1 second";
    public static final String DEFAULT_TIME_SINGULAR_MIN = "1 minute";
    public static final String DEFAULT_TIME_SINGULAR_HOUR = "1 hour";
    public static final String DEFAULT_TIME_SINGULAR_DAY = "1 day";
    public static final String DEFAULT_TIME_SINGULAR_WEEK = "1 week";
    public static final String DEFAULT_TIME_SINGULAR_MONTH = "1 month";
    public static final String DEFAULT_TIME_SINGULAR_YEAR = "1 year";

    // Time Plural strings
    public static final String DEFAULT_TIME_PLURAL_MS = "{0} ms";
    /**
     * Plural strings are templates: the accessor returns them with the {0} still in place, and
     * PluralTimeUnitHandler hands the amount to applyFormat to fill it, so 3 hours becomes "3
     * hours".
     */
    public static final String DEFAULT_TIME_PLURAL_SECS = "{0} seconds";
    public static final String DEFAULT_TIME_PLURAL_MINS = "{0} minutes";
    public static final String DEFAULT_TIME_PLURAL_HOURS = "{0} hours";
    /**
     * Every amount other than 1 takes the plural path, so 0 days prints "0 days" and -2 days
     * prints "-2 days".
     */
    public static final String DEFAULT_TIME_PLURAL_DAYS = "{0} days";
    public static final String DEFAULT_TIME_PLURAL_WEEKS = "{0} weeks";
    public static final String DEFAULT_TIME_PLURAL_MONTHS = "{0} months";
    public static final String DEFAULT_TIME_PLURAL_YEARS = "{0} years";

    // Time Symbol Strings
    public static final String DEFAULT_TIME_SYMBOL_MS = "ms";
    /**
     * Symbols are used only for a rate basis with an amount of 1, where they follow the rate
     * separator instead of a singular phrase.
     */
    public static final String DEFAULT_TIME_SYMBOL_SEC = "second";
    public static final String DEFAULT_TIME_SYMBOL_MIN = "minute";
    public static final String DEFAULT_TIME_SYMBOL_HOUR = "hour";
    /**
     * For a cost of 12 per 1 day the cost goes through formatDecimal as "12.0" and the basis gives
     * "day", so the rate template yields "12.0 / day"; a basis of 2 days uses the plural form
     * instead, giving "12.0 / 2 days".
     */
    public static final String DEFAULT_TIME_SYMBOL_DAY = "day";
    public static final String DEFAULT_TIME_SYMBOL_WEEK = "week";
    public static final String DEFAULT_TIME_SYMBOL_MONTH = "month";
    public static final String DEFAULT_TIME_SYMBOL_YEAR = "year";

    // Money strings
    public static final String DEFAULT_MONEY_RANGE = "{0}-{1}";

    // Money strings
    public static final String DEFAULT_MONEY_NO_MIN = "*";
    /**
     * These stand in for a missing bound of a money range: a null min with a max of 50 prints
     * "*-50.0", and both bounds null print "*-*".
     */
    public static final String DEFAULT_MONEY_NO_MAX = "*";
    
    // Rate
    public static final String DEFAULT_RATE = "{0} / {1}";

    // Not Available
    public static final String DEFAULT_MONEY_RANGE_INFINITY = "Not Available";
    
    // Because these resource strings are immutable, we create them once and simply 
    // reuse them whenever needed.
    public static final LiteralFormatterResourceStrings DEFAULT = new BaseLiteralFormatterResourceStrings();

    // --- Constructors ---------------------------------------------------------------------------
    
    /**
     * Protected constructor.
     */
    protected BaseLiteralFormatterResourceStrings() {
    }

    // --- LiteralFormatterResourceStrings Overrides ----------------------------------------------
    
    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#booleanTrue()
     */
    @Override
    public String booleanTrue() {
        // The same word drives both formatting and parsing, so an override here keeps
        // formatBoolean and parse in step and a formatted TRUE parses back to TRUE.
        return DEFAULT_BOOLEAN_TRUE;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#booleanFalse()
     */
    @Override
    public String booleanFalse() {
        // Checked second during parsing, after the true word, so if both accessors were overridden
        // to the same text the parse would always give TRUE.
        return DEFAULT_BOOLEAN_FALSE;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#nullValue()
     */
    @Override
    public String nullValue() {
        // Only consulted by formatNull, which formatValue reaches before any visitor is made, so
        // no literal type's own formatting sees a null.
        return DEFAULT_NULL;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSingularMillisecond()
     */
    @Override
    public String timeSingularMillisecond() {
        return DEFAULT_TIME_SINGULAR_MS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSingularSecond()
     */
    @Override
    public String timeSingularSecond() {
        return DEFAULT_TIME_SINGULAR_SEC;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSingularMinute()
     */
    @Override
    public String timeSingularMinute() {
        return DEFAULT_TIME_SINGULAR_MIN;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSingularHour()
     */
    @Override
    public String timeSingularHour() {
        return DEFAULT_TIME_SINGULAR_HOUR;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSingularDay()
     */
    @Override
    public String timeSingularDay() {
        return DEFAULT_TIME_SINGULAR_DAY;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSingularWeek()
     */
    @Override
    public String timeSingularWeek() {
        return DEFAULT_TIME_SINGULAR_WEEK;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSingularMonth()
     */
    @Override
    public String timeSingularMonth() {
        return DEFAULT_TIME_SINGULAR_MONTH;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSingularYear()
     */
    @Override
    public String timeSingularYear()  {
        return DEFAULT_TIME_SINGULAR_YEAR;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timePluralMilliseconds()
     */
    @Override
    public String timePluralMilliseconds() {
        // SingularTimeUnitHandler never reads the plural accessors; the amount substituted here
        // can be any long value except 1.
        return DEFAULT_TIME_PLURAL_MS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timePluralSeconds()
     */
    @Override
    public String timePluralSeconds() {
        return DEFAULT_TIME_PLURAL_SECS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timePluralMinutes()
     */
    @Override
    public String timePluralMinutes() {
        return DEFAULT_TIME_PLURAL_MINS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timePluralHours()
     */
    @Override
    public String timePluralHours() {
        return DEFAULT_TIME_PLURAL_HOURS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timePluralDays()
     */
    @Override
    public String timePluralDays() {
        return DEFAULT_TIME_PLURAL_DAYS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timePluralWeeks()
     */
    @Override
    public String timePluralWeeks() {
        return DEFAULT_TIME_PLURAL_WEEKS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timePluralMonths()
     */
    @Override
    public String timePluralMonths() {
        return DEFAULT_TIME_PLURAL_MONTHS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timePluralYears()
     */
    @Override
    public String timePluralYears()  {
        return DEFAULT_TIME_PLURAL_YEARS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSymbolMilliseconds()
     */
    @Override
    public String timeSymbolMilliseconds() {
        // The millisecond symbol is an abbreviation while the other symbols are full words, so a
        // rate per millisecond reads "12.0 / ms" and a rate per second reads "12.0 / second".
        return DEFAULT_TIME_SYMBOL_MS;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSymbolSeconds()
     */
    @Override
    public String timeSymbolSeconds() {
        return DEFAULT_TIME_SYMBOL_SEC;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSymbolMinutes()
     */
    @Override
    public String timeSymbolMinutes() {
        return DEFAULT_TIME_SYMBOL_MIN;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSymbolHours()
     */
    @Override
    public String timeSymbolHours() {
        return DEFAULT_TIME_SYMBOL_HOUR;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSymbolDays()
     */
    @Override
    public String timeSymbolDays() {
        return DEFAULT_TIME_SYMBOL_DAY;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSymbolWeeks()
     */
    @Override
    public String timeSymbolWeeks() {
        return DEFAULT_TIME_SYMBOL_WEEK;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSymbolMonths()
     */
    @Override
    public String timeSymbolMonths() {
        return DEFAULT_TIME_SYMBOL_MONTH;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#timeSymbolYears()
     */
    @Override
    public String timeSymbolYears() {
        return DEFAULT_TIME_SYMBOL_YEAR;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#moneyRange()
     */
    @Override
    public String moneyRange() {
        // Slot {0} receives the formatted minimum and {1} the formatted maximum, so a range from
        // 10 to 20 prints "10.0-20.0"; the template is skipped when the maximum is infinite or
        // when a non-null minimum belongs to a value that is not a range.
        return DEFAULT_MONEY_RANGE;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#moneyNoMinimum()
     */
    @Override
    public String moneyNoMinimum() {
        // Used in place of the minimum when it is null; formatMoneyRange then does not check
        // isRange and always goes on to the range template.
        return DEFAULT_MONEY_NO_MIN;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#moneyNoMaximum()
     */
    @Override
    public String moneyNoMaximum() {
        // Used only after a non-null minimum was a real range or the minimum was null, since a
        // single value returns its minimum earlier.
        return DEFAULT_MONEY_NO_MAX;
    }
    
    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#rate()
     */
    @Override
    public String rate() {
        // Slot {0} receives the formatted cost and {1} the formatted basis; a MoneyTimeRate that
        // reports itself infinite never reaches this template and prints its cost alone.
        return DEFAULT_RATE;
    }

    /* (non-Javadoc)
     * @see com.vmware.vcac.platform.content.literals.format.LiteralFormatterResourceStrings#moneyRangeInfinity()
     */
    @Override
    public String moneyRangeInfinity() {
        // Returned whole, with no substitution, whenever a money range's maximum is infinite, so
        // the minimum is dropped even when it is set.
        return DEFAULT_MONEY_RANGE_INFINITY;
    }

}
