package com.vmware.vcac.platform.content.literals.format;

import com.vmware.vcac.platform.content.common.dates.TimeUnit;
import com.vmware.vcac.platform.content.common.dates.TimeUnitHandler;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralVisitor;
import com.vmware.vcac.platform.content.literals.MonetaryValue;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyRange;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Common formatting implementation.  Most clients who want to customize the literal formatter
 * will need to override this class rather than implementing the formatter interface directly.
 * This shields them from future changes in the interface.
 * (For example, protecting them when new literal types are added.)
 */
public class BaseLiteralFormatter implements LiteralFormatter {

    // --- Fields ---------------------------------------------------------------------------------

    private static final String TYPE_ID_SEPARATOR = ":";

    // Complex value formatting strings
    private static final String COMPLEX_FIELDS_START = "{";
    private static final String COMPLEX_FIELDS_COLON = ": ";
    private static final String COMPLEX_FIELDS_SEPARATOR = ", ";
    private static final String COMPLEX_FIELDS_END = "}";

    // List formatting strings
    private static final String LIST_START = "[";
    private static final String LIST_SEPARATOR = ", ";
    private static final String LIST_END = "]";

    /* Resource strings for the formatter */
    private final LiteralFormatterResourceStrings resourceStrings;

    // --- Construction ---------------------------------------------------------------------------

    /**
     * Default instance constructor
     */
    public BaseLiteralFormatter() {
        // All instances built without arguments share the one default resource set.
        this(BaseLiteralFormatterResourceStrings.DEFAULT);
    }

    /**
     * Constructs with an explicit set of formatting strings
     * @param resourceStrings
     */
    public BaseLiteralFormatter(LiteralFormatterResourceStrings resourceStrings) {
        // A null resource set is rejected here, so every later resourceStrings call can assume it
        // is present.
        Assert.notNull(resourceStrings, "Resource strings was null");
        this.resourceStrings = resourceStrings;
    }

    /**
     * Gets the formatter resource strings
     * @return The formatter resource strings; never null.
     */
    public LiteralFormatterResourceStrings getResourceStrings() {
        return this.resourceStrings;
    }

    // --- LiteralFormatter Overrides -------------------------------------------------------------

    @Override
    public String formatValue(FieldDefinition field, Literal value) {
        // defaults here to formatting as a value literal; this behavior can be overridden by sub-classes
        return formatValue(value);
    }

    @Override
    public String formatValue(Literal value) {
        // NOTE: The null check must be done out here because not all the literal types can
        //       be assumed to handle being called with a null.
        String result;
        // Null never reaches accept, so every typed format method can assume a non-null literal.
        // Null list elements and null complex field values also land here and come out as the null
        // string.
        if (value == null) {
            result = formatNull();
        }
        else {
            // A new visitor is made per call. Being an inner class, it dispatches to this
            // instance's methods, so a subclass override of any format method takes effect.
            LiteralHandler handler = new LiteralHandler();
            result = value.accept(handler);
        }

        return result;
    }

    @Override
    public Literal parse(String value, DataType dataType) {
        // Most values are not parseable so we do not have to be complete here.
        // If support is needed for a specific value (e.g., entity references),
        // then either the specific formatter must do it, or a new Base implementation must be added
        // to handle a better default parsing.
        if (StringUtil.isNullOrEmpty(value)) {
            // Blank input returns before the data type is read. A null dataType therefore only
            // fails for non-empty text.
            return null;
        }

        // Only the most common simple data types are parsed.
        Literal result;
        switch (dataType.getTypeId()) {
            case BOOLEAN:
                // NOTE: There is theoretically the possibility that someone would override the
                //       boolean strings (Yes/No) with parseable string literals.  Therefore,
                //       we need to be sure to check them before we default to generic parsing
                if (resourceStrings.booleanTrue().equals(value)) {
                    // The match is exact and case-sensitive: "Yes" maps to TRUE, but "yes" falls
                    // through to Boolean.parseBoolean and becomes FALSE.
                    result = BooleanLiteral.TRUE;
                }
                else if (resourceStrings.booleanFalse().equals(value)) {
                    // The generic parse runs only after both resource strings miss. It accepts
                    // "true" in any letter case and treats everything else, "1" included, as
                    // false.
                    result = BooleanLiteral.FALSE;
                }
                else {
                    // note that this will return false for any unrecognized value
                    result = BooleanLiteral.fromBoolean(Boolean.parseBoolean(value));
                }
                break;
            case DECIMAL:
                // Double.parseDouble throws NumberFormatException on text it cannot read. It also
                // accepts exponents, "NaN" and "Infinity", and output of formatDecimal reads back
                // as the same double.
                result = new DecimalLiteral(Double.parseDouble(value));
                break;
            case INTEGER:
                // Long.parseLong throws NumberFormatException for a decimal point, a stray
                // character or a value outside the long range. Output of formatInteger reads back
                // unchanged.
                result = new IntegerLiteral(Long.parseLong(value));
                break;
            case SECURE_STRING:
                result = new SecureStringLiteral(value);
                break;
            case STRING:
                result = new StringLiteral(value);
                break;
            default:
                // Every other type id ends here and throws, even for text this class produced.
                throw new UnsupportedOperationException("DataType [" + dataType + "] not supported");
        }

        return result;
    }

    // --- Extension Methods ----------------------------------------------------------------------

    /**
     * Extension point to enable customization of the formatting for a null value.  The default
     * implementation returns the "Null" resource string, which is blank by default.
     * @return A formatted null value for this formatter.
     */
    protected String formatNull() {
        return resourceStrings.nullValue();
    }

    /**
     * Extension point to enable customization of the formatting for an integer value.
     * The default implementation simply formats the long value as a basic string.
     * @param value An integer value.
     * @return The formatted value.
     */
    protected String formatInteger(long value) {
        // No grouping separators are added: -42000 prints as "-42000".
        return Long.toString(value);
    }

    /**
     * Extension point to enable customization of the formatting for a decimal value.  The default
     * implementation simply formats the decimal value as a basic string.  This seems a bit silly,
     * but it is done in the expectation that a specializing formatter might want to clamp the
     * number of decimal places to something reasonable.
     * @param value A decimal value.
     * @return The formatted value.
     */
    protected String formatDecimal(double value) {
        // Double.toString always writes a decimal point, so 12 prints as "12.0". Magnitudes of
        // 10^7 and above, or below 10^-3, switch to exponent form, e.g. "1.0E7".
        return Double.toString(value);
    }

    /**
     * Contains the core logic for formatting money values.
     * The default implementation hands the currency code and amount to the monetary value
     * formatter.
     * @param value A monetary value
     * @return The money value formatted as a String
     */
    protected String formatMoney(Money value) {
        return formatMonetaryValue(value.getCurrencyCode(), value.getAmount());
    }

    /**
     * Contains the core logic for formatting money range values.
     * The default implementation does the following:
     * <ul>
     * <li>Formats the infinite max value as "Not Available"</li>
     * <li>Formats a null min value with no minimum indicated ("*")</li>
     * <li>Formats a null max value with no maximum indicated ("*")</li>
     * <li>Formats the range as "[min]-[max]," if both min and max are valid.</li>
     * <li>Formats the range as "[min]", if the value is not a range</li>
     * </ul>
     * @param value the money range to format
     * @return The {@link String} format for money range value.
     */
    protected String formatMoneyRange(MoneyRange value) {
        String currencyCode = value.getCurrencyCode();

        // Worked examples using the default strings and decimal formatting: min 5 and max 10 give
        // "5.0-10.0". Min null and max 10 give "*-10.0". Min 5 on a non-range value gives "5.0".
        // An infinite max gives "Not Available" whatever min holds.
        Double min = value.getMinValue();
        Double max = value.getMaxValue();

        // we don't support ranges with both values infinite; so if we are infinite,
        // we ignore the min value, and only show the n/a strings
        if (max != null && Double.isInfinite(max)) {
            // This test runs before anything else. An infinite max therefore wins over every other
            // case, including a single value and a null min.
            return resourceStrings.moneyRangeInfinity();
        }

        String minFormatted;

        if (min == null) {
            minFormatted = resourceStrings.moneyNoMinimum();
        }
        else {
            minFormatted = formatMonetaryValue(currencyCode, min);
            // note that we pass through here because if a single value we ignore the
            // infinity check (which was already done above)
            if (value.isRange() == false) {
                // A non-range value stops here with only the min text, so max and the range
                // template are never read for it. A null min skips this return even when the value
                // is not a range, and goes on to the range template.
                return minFormatted;
            }
        }

        String maxFormatted;

        if (max == null) {
            maxFormatted = resourceStrings.moneyNoMaximum();
        }
        else {
            maxFormatted = formatMonetaryValue(currencyCode, max);
        }

        // The formatted min fills {0} and the formatted max fills {1}. A template may place them
        // in either order without mixing them up.
        return applyFormat(resourceStrings.moneyRange(), minFormatted, maxFormatted);
    }

    /**
     * Contains the core logic for formatting a basic monetary value (that is, an amount plus a
     * currency.)
     * The default implementation simply hands the amount off to the decimal formatter and
     * ignores the currency.
     * @param currencyCode The currency for the value, never <code>null</code> or empty.
     * @param value The amount of the monetary value.
     * @return The monetary value formatted as a string.
     */
    protected String formatMonetaryValue(String currencyCode, double value) {
        // The currency code plays no part here, so 12.5 in any currency prints as "12.5".
        return formatDecimal(value);
    }

    /**
     * Contains the core logic for formatting a monetary value time rate.
     * The default implementation does the following:
     *
     * <li>Formats the cost using the cost formatter function
     * <li>Returns only the cost if the rate is infinite
     * <li>Formats the basis, using the symbol form for a value of 1
     * <li>Combines the cost and a basis using a slash separator.
     *     The slash can be overridden with the "rate" template string
     * @param value A monetary time rate
     * @return The monetary time rate formatted as a string
     */
    protected String formatMoneyTimeRate(MoneyTimeRate value) {
        // The cost goes back through formatValue, so it is formatted according to its own literal
        // type.
        String costString = formatMoneyAsRateCost(value.getCost());

        // If a value is infinite, don't format
        if (value != null && value.isInfinite()) {
            // An infinite rate shows only the cost, so neither the basis nor the rate template is
            // used for it.
            return costString;
        }

        String basisString = formatTimeSpanAsRateBasis(value.getBasis());

        return applyFormat(
            this.resourceStrings.rate(),
            costString,
            basisString);
    }

    /**
     * Contains the core logic for formatting a time span value.
     * The default implementation does the following:
     * <li>Formats an amount of 1 using the singular time unit string
     * <li>Formats any other amount using the plural time unit template.
     *
     * @param value A time span value
     * @return a {@link String} which is a formatted time span.
     */
    protected String formatTimeSpan(TimeSpan value) {
        long amount = value.getAmount();
        TimeUnit unit = value.getUnit();

        // Unlike the rate basis, an amount of 1 uses the singular string, which already carries
        // the number ("1 day"). Any other amount is substituted into the plural template ("3
        // days").
        if (isSingular(amount)) {
            return formatTimeUnitAsSingular(unit);
        }
        else {
            return formatTimeUnitAsPlural(unit, amount);
        }
    }

    /**
     * Contains the core logic to format a time unit as a symbol abbreviation.
     * @param unit A TimeUnit
     * @return the specified unit as a symbol abbreviation
     */
    protected String formatTimeUnitAsSymbol(TimeUnit unit) {
        return unit.handle(new SymbolTimeUnitHandler());
    }

    /**
     * Contains the core logic to format a time unit as a singular (single value) calendar
     * unit.
     * @param unit The unit to format.
     * @return A {@link String} which is the given unit as a singular unit of calendar time.
     */
    protected String formatTimeUnitAsSingular(TimeUnit unit) {
        return unit.handle(new SingularTimeUnitHandler());
    }

    /**
     * Contains the core logic to format a time unit as a plural (more than one) calendar
     * unit.
     * @param unit The unit to format.
     * @param value The value to place in the plural formatter.
     * @return A {@link String} which is the given unit as a plural unit of calendar time.
     */
    protected String formatTimeUnitAsPlural(TimeUnit unit, long value)  {
        return unit.handle(new PluralTimeUnitHandler(value));
    }

    /**
     * Contains the core logic for formatting a boolean value.
     * The default is to use the resource strings from this formatter.
     * @param value A boolean value
     * @return The boolean value formatted as a String
     */
    protected String formatBoolean(boolean value) {
        // These are the strings parse checks first, so the default output "Yes" or "No" reads back
        // as the same boolean.
        return (value) ? resourceStrings.booleanTrue() : resourceStrings.booleanFalse();
    }

    /**
     * Contains the core logic for formatting date time values.
     * The default formatting is the default toString method for the JRE date.
     * As such, it is critically important to understand that such date formatting will vary based
     * on the target platform that it is run on.
     *
     * @param value DateTimeLiteral
     * @return A {@link String} which is the given {@link Date} value as a string.
     */
    protected String formatDateTime(Date value) {
        // Date.toString uses the JVM default time zone, so the same instant prints differently on
        // hosts in different zones. Parse has no date branch to read it back.
        return value.toString();
    }

    /**
     * Contains the core logic for formatting string values.
     * The default is to essentially pass the string through.
     * @param value  String literal
     * @return The formatted string output
     */
    protected String formatString(String value) {
        return value;
    }

    /**
     * Contains the core logic for formatting secure string values.
     * In general a formatter will want to hide the actual value
     * The default returns "********"
     * @param value A secure string (i.e. value is ignored by default)
     * @return The {@link String} securely formatted is never the value passed in.
     */
    protected String formatSecureString(String value) {
        // The mask ignores the value and has a fixed length, so the output shows neither content
        // nor length. Parsing it as a secure string yields a literal holding the mask itself.
        return "********";
    }

    /**
     * Contains the core logic for formatting entity reference values.
     * The default is to use the label if available, otherwise it uses the +formatEntityReferenceAsId+ method.
     * @param value EntityReference
     * @return {@link String} string formatted label if available or ID format if not.
     */
    protected String formatEntityReference(EntityReference value) {
        if (value.hasLabel()) {
            // The label goes through formatString, so an override of string formatting also
            // applies to labels.
            return formatString(value.getLabel());
        }
        else {
            return formatEntityReferenceAsId(value);
        }
    }

    /**
     * Contains the core logic for formatting a complex value.
     * The default implementation basically uses the +formatComplexValueType+ followed by the formatted fields.
     * @param value A complexliteral
     * @return A {@link String}, formatted complex value
     */
    protected String formatComplexValue(ComplexLiteral value) {
        // Type text and fields are joined with nothing between them, e.g. "T:7" followed by "{a:
        // 1}" gives "T:7{a: 1}".
        return formatComplexValueType(value) + formatComplexValueFields(value);
    }

    /**
     * Contains the core logic for formatting a list of values.
     * The default implemenation does little more than apply a standard start, standard end,
     * and iterates through the list formatting individual items with a standard separator in
     * between them.
     * @param values A list of literals
     * @return A string that represents the given list of values.
     */
    protected String formatList(List<Literal> values) {
        StringBuilder buffer = new StringBuilder();

        buffer.append(LIST_START);

        // Keeps track of whether we have written the first value or not yet.
        // The separator needs to occur after every values except the first.
        boolean isFirst = true;

        // An empty list gives "[]". The separator goes only between items, so two items give "[a,
        // b]" with no trailing separator.
        for (Literal value : values) {
            if (isFirst) {
                // This is the first value - no separator needed
                isFirst = false;
            }
            else {
                buffer.append(LIST_SEPARATOR);
            }

            // Items go through formatListElementValue rather than formatValue directly, so a
            // subclass can change only how list items look.
            buffer.append(formatListElementValue(value));
        }

        buffer.append(LIST_END);

        return buffer.toString();
    }

    /**
     * Contains the core logic for formatting a list element value.
     * Intended to be overriden in the case where a composite list value is encountered.
     * Default simply returns the value's formatted value.
     * @param value a list element value
     * @return The value's default formatted value.
     */
    protected String formatListElementValue(Literal value) {
        return formatValue(value);
    }

    /**
     * Contains the core logic for formatting a reference to a component property as a string of
     * the form
     *     componentId:classId:id
     *
     * This method represents our lowest common denominator
     * formatting.  Subclasses can override the formatEntityReference method to customize
     * formattings for labels, or this method to customize the ID version.
     *
     * @param entityReference EntityReference
     * @return The formatted entity reference as a string.
     */
    protected String formatEntityReferenceAsId(EntityReference entityReference) {
        StringBuilder buffer = new StringBuilder();

        // The component id and its separator appear only when present, giving "c1:T:7" with one
        // and "T:7" without.
        if (entityReference.hasComponentId()) {
            buffer.append(entityReference.getComponentId());
            buffer.append(TYPE_ID_SEPARATOR);
        }

        buffer.append(entityReference.getClassId());
        buffer.append(TYPE_ID_SEPARATOR);

        buffer.append(entityReference.getId());

        return buffer.toString();
    }

    /**
     * Contains the core logic for formatting the type representation of a complex value.
     * Basically creates componentId:complexTypeId, ensuring that the component ID is omitted if it's
     * empty.
     * @param value ComplexLiteral
     * @return A {@link String}, which is the type for the given complex literal.
     */
    protected String formatComplexValueType(ComplexLiteral value) {
        StringBuilder buffer = new StringBuilder();

        // A component id wins over a component type id, so at most one prefix is written. With a
        // type filter the result has the form prefix:class:filter, without one prefix:class.
        if (value.hasComponentId()) {
            buffer.append(value.getComponentId());
            buffer.append(TYPE_ID_SEPARATOR);
        } else if (value.hasComponentTypeId()) {
            buffer.append(value.getComponentTypeId());
            buffer.append(TYPE_ID_SEPARATOR);
        }

        buffer.append(value.getClassId());
        if (value.hasTypeFilter()) {
            buffer.append(TYPE_ID_SEPARATOR);
            buffer.append(value.getTypeFilter());
        }

        return buffer.toString();
    }

    /**
     * Contains the core logic for formatting a list of fields in a complex value.
     * Basically iterates through the fields similarly to the list formatting
     * @param value ComplexLiteral
     * @return A String of the formatted fields in a complex value.
     */
    protected String formatComplexValueFields(ComplexLiteral value) {
        StringBuilder buffer = new StringBuilder();

        buffer.append(COMPLEX_FIELDS_START);

        boolean isFirst = true;

        // Field order follows the map's iteration order. Each value recurses through formatValue,
        // so nested values format fully and a null value shows as the null string, e.g. "{a: 1, b:
        // }" with the defaults.
        for (Map.Entry<String, Literal> fieldEntry : value.getValue().entrySet()) {
            if (isFirst) {
                isFirst = false;
            }
            else {
                buffer.append(COMPLEX_FIELDS_SEPARATOR);
            }

            buffer.append(fieldEntry.getKey());
            buffer.append(COMPLEX_FIELDS_COLON);
            buffer.append(formatValue(fieldEntry.getValue()));
        }

        buffer.append(COMPLEX_FIELDS_END);

        return buffer.toString();
    }

    /**
     * Contains the core logic for formatting a monetary value within a rate.
     * The default implementation is to basically:
     * <li> Hand it off to +formatValue(monetaryValue)+ which deals with the specific type of
     *      monetary value.
     * @param monetaryValue A monetary value
     * @return The formatted {@link String}
     */
    protected String formatMoneyAsRateCost(MonetaryValue monetaryValue) {
        return formatValue(monetaryValue);
    }

    /**
     * Contains the core logic for formating a time span as a rate basis.
     * The default implementation is essentially based on the formatTimeSpan method,
     * but uses the symbol form for a value of 1 giving something like,
     * "$12/day" for a TimeSpan of amount 1 and a symbol of DAY.
     * @param value A TimeSpan
     * @return A {@link String}, which is a formatted time span
     */
    protected String formatTimeSpanAsRateBasis(TimeSpan value)  {
        long amount = value.getAmount();
        TimeUnit unit = value.getUnit();

        // In a rate basis an amount of 1 gives the bare symbol. A cost of 12 per 1 day reads "12.0
        // / day" with the default strings, while an amount of 3 days reads "12.0 / 3 days".
        if (isSingular(amount)) {
            return formatTimeUnitAsSymbol(unit);
        }
        else {
            return formatTimeUnitAsPlural(unit, amount);
        }
    }

    /**
     * Utility method to determine whether an amount is singular (i.e., a value of 1).
     * @param amount the amount to test
     * @return true if the amount is singular
     */
    protected boolean isSingular(Number amount) {
        // The long amount is boxed to a Long here, and a null Number counts as not singular. For a
        // long only exactly 1 passes; 0, 2 and negative amounts all take the plural path.
        return amount != null && amount.floatValue() == 1.0;
    }

    /**
     * Utility method that substitutes the arguments into the format string.
     * @param format The format string
     * @param args arguments to substitute
     * @return result of format, or an empty string if the format is null
     */
    protected String applyFormat(String format, Object ... args) {
        // A null template yields an empty string rather than failing, which lets a resource set
        // drop any templated text by returning null.
        if (format == null) {
            return "";
        }

        return StringUtil.substitute(format, args);
    }

    // --- Private Classes ------------------------------------------------------------------------

    /**
     * The visitor which handles calling the appropriate formatting method.
     */
    private class LiteralHandler implements LiteralVisitor<String> {

        // ----- LiteralVisitor<String> methods -----------------------------------------------

        @Override
        public String visit(IntegerLiteral literal) {
            return formatInteger(literal.getValue());
        }

        @Override
        public String visit(DecimalLiteral literal) {
            return formatDecimal(literal.getValue());
        }

        @Override
        public String visit(BooleanLiteral literal) {
            return formatBoolean(literal.getValue());
        }

        @Override
        public String visit(StringLiteral literal) {
            return formatString(literal.getValue());
        }

        @Override
        public String visit(SecureStringLiteral literal) {
            return formatSecureString(literal.getValue());
        }

        @Override
        public String visit(DateTimeLiteral dateTimeLiteral) {
            return formatDateTime(dateTimeLiteral.getValue());
        }

        @Override
        public String visit(Money literal) {
            return formatMoney(literal);
        }

        @Override
        public String visit(MoneyRange literal) {
            return formatMoneyRange(literal);
        }

        @Override
        public String visit(MoneyTimeRate literal) {
            return formatMoneyTimeRate(literal);
        }

        @Override
        public String visit(TimeSpan literal) {
            return formatTimeSpan(literal);
        }

        @Override
        public String visit(EntityReference literal) {
            return formatEntityReference(literal);
        }

        @Override
        public String visit(ComplexLiteral literal) {
            return formatComplexValue(literal);
        }

        @Override
        public String visit(MultipleLiteral multipleLiteral) {
            return formatList(multipleLiteral.getValue());
        }
    }

    /**
     * Handler for those cases where a value is exactly one.  Returns the singular
     * resource string for the unit.
     */
    private class SingularTimeUnitHandler implements TimeUnitHandler<String> {
        /* (non-Javadoc)
         * @see com.vmware.vcac.platform.content.common.dates.TimeUnitHandler#handleMilliseconds()
         */
        @Override
        public String handleMilliseconds() {
            return resourceStrings.timeSingularMillisecond();
        }

        /* (non-Javadoc)
         * @see com.vmware.vcac.platform.content.common.dates.TimeUnitHandler#handleSeconds()
         */
        @Override
        public String handleSeconds() {
            return resourceStrings.timeSingularSecond();
        }

        /* (non-Javadoc)
         * @see com.vmware.vcac.platform.content.common.dates.TimeUnitHandler#handleMinutes()
         */
        @Override
        public String handleMinutes() {
            return resourceStrings.timeSingularMinute();
        }

        /* (non-Javadoc)
         * @see com.vmware.vcac.platform.content.common.dates.TimeUnitHandler#handleHours()
         */
        @Override
        public String handleHours() {
            return resourceStrings.timeSingularHour();
        }

        /* (non-Javadoc)
         * @see com.vmware.vcac.platform.content.common.dates.TimeUnitHandler#handleDays()
         */
        @Override
        public String handleDays() {
            return resourceStrings.timeSingularDay();
        }

        /* (non-Javadoc)
         * @see com.vmware.vcac.platform.content.common.dates.TimeUnitHandler#handleWeeks()
         */
        @Override
        public String handleWeeks() {
            return resourceStrings.timeSingularWeek();
        }

        /* (non-Javadoc)
         * @see com.vmware.vcac.platform.content.common.dates.TimeUnitHandler#handleMonths()
         */
        @Override
        public String handleMonths() {
            return resourceStrings.timeSingularMonth();
        }

        /* (non-Javadoc)
         * @see com.vmware.vcac.platform.content.common.dates.TimeUnitHandler#handleYears()
         */
        @Override
        public String handleYears() {
            return resourceStrings.timeSingularYear();
        }
    }

    /**
     * Handler for those cases where a value is not one.  This implementation substitutes
     * the value into the plural resource template.
     */
    private class PluralTimeUnitHandler implements TimeUnitHandler<String> {

        /**
         * Fixed at construction, so one handler formats a single amount for whichever unit it
         * visits.
         */
        private final long amount;

        /**
         * Creates an instance with an additional value to use for
         * substitutions.
         * @param value the value to use for substitution, if needed
         */
        PluralTimeUnitHandler(long value) {
            this.amount = value;
        }

        @Override
        public String handleMilliseconds() {
            return applyFormat(resourceStrings.timePluralMilliseconds(), amount);
        }

        @Override
        public String handleSeconds() {
            return applyFormat(resourceStrings.timePluralSeconds(), amount);
        }

        @Override
        public String handleMinutes() {
            return applyFormat(resourceStrings.timePluralMinutes(), amount);
        }

        @Override
        public String handleHours() {
            return applyFormat(resourceStrings.timePluralHours(), amount);
        }

        @Override
        public String handleDays() {
            return applyFormat(resourceStrings.timePluralDays(), amount);
        }

        @Override
        public String handleWeeks() {
            return applyFormat(resourceStrings.timePluralWeeks(), amount);
        }

        @Override
        public String handleMonths() {
            return applyFormat(resourceStrings.timePluralMonths(), amount);
        }

        @Override
        public String handleYears() {
            return applyFormat(resourceStrings.timePluralYears(), amount);
        }

    }

    /**
     * Formatter for time units as a symbol representation, taken from the
     * resource strings.
     */
    private class SymbolTimeUnitHandler implements TimeUnitHandler<String> {

        @Override
        public String handleMilliseconds() {
            return resourceStrings.timeSymbolMilliseconds();
        }

        @Override
        public String handleSeconds() {
            return resourceStrings.timeSymbolSeconds();
        }

        @Override
        public String handleMinutes() {
            return resourceStrings.timeSymbolMinutes();
        }

        @Override
        public String handleHours() {
            return resourceStrings.timeSymbolHours();
        }

        @Override
        public String handleDays() {
            return resourceStrings.timeSymbolDays();
        }

        @Override
        public String handleWeeks() {
            return resourceStrings.timeSymbolWeeks();
        }

        @Override
        public String handleMonths() {
            return resourceStrings.timeSymbolMonths();
        }

        @Override
        public String handleYears() {
            return resourceStrings.timeSymbolYears();
        }
    }
}
