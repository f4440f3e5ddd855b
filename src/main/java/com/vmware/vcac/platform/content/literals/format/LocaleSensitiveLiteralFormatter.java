package com.vmware.vcac.platform.content.literals.format;

import com.vmware.vcac.platform.data.services.i18n.LocalizationMessageSource;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.StringUtil;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A locale-sensitive implementation of the literal formatter.
 */
public class LocaleSensitiveLiteralFormatter extends BaseLiteralFormatter implements Cloneable
{
	// The logger for this class
	private static final Logger logger = LoggerFactory.getLogger(LocaleSensitiveLiteralFormatter.class);

	/**
	 * The locale to format values for.
	 */
	private final Locale locale;

	/**
	 * The timezone to use when formatting date values.
	 */
	private final TimeZone timeZone;

	/**
	 * The default currency defined in the locale.
	 */
	private final Currency defaultCurrency;

	/**
	 * A locale-sensitive integer format.
	 */
	private final NumberFormat integerFormat;

	/**
	 * A locale-sensitive decimal format.
	 */
	private final NumberFormat decimalFormat;

	/**
	 * A locale-sensitive date format.
	 */
	private final DateFormat dateTimeFormat;

	/**
	 * A locale-sensitive currency format. 
	 */
	private final NumberFormat defaultCurrencyFormat;
	
	/**
	 * Optional. When null, formatString falls back to the base class handling instead of looking
	 * strings up.
	 */
	private final LocalizationMessageSource localizationMessageSource;

	/**
	 * Constructs a new instance using the default locale and timezone.
	 */
	public LocaleSensitiveLiteralFormatter()
	{
		// Goes through the Locale constructor so the bundle strings for the default locale are
		// loaded.
		this(Locale.getDefault());
	}

	/**
	 * Constructs a new instance using the default locale, timezone, and the specified resource strings.
	 * @param resourceStrings A set of resource strings used to translate literals.
	 */
	public LocaleSensitiveLiteralFormatter(LiteralFormatterResourceStrings resourceStrings)
	{
		this(Locale.getDefault(), resourceStrings);
	}

	/**
	 * Constructs a new instance using the specified locale.
	 * @param locale The locale to format values for.
	 */
	public LocaleSensitiveLiteralFormatter(Locale locale)
	{
		// Use the resource bundle strings so the string values of the literals are translated by default
		this(locale, TimeZone.getDefault(), LiteralFormatterResourceBundleStrings.create(locale));
	}

	public LocaleSensitiveLiteralFormatter(Locale locale, TimeZone timeZone)
	{
		// Bundle strings are created for the same locale as the number and date formats, and the
		// message source stays null.
		this(locale, timeZone, LiteralFormatterResourceBundleStrings.create(locale));
	}

	public LocaleSensitiveLiteralFormatter(Locale locale, TimeZone timeZone,
	      LocalizationMessageSource localizationMessageSource)
	{
		this(locale, timeZone, LiteralFormatterResourceBundleStrings.create(locale), localizationMessageSource);
	}

	/**
	 * Constructs a new instance using the default timezone and the specified parameters.
	 * @param locale The locale to format values for.
	 * @param resourceStrings A set of resource strings used to translate literals.
	 */
	public LocaleSensitiveLiteralFormatter(Locale locale, LiteralFormatterResourceStrings resourceStrings)
	{
		this(locale, TimeZone.getDefault(), resourceStrings);
	}

	/**
	 * Constructs a new instance using the specified parameters.
	 * @param locale The locale to format values for.
	 * @param timeZone The timezone to format date values for.
	 * @param resourceStrings A set of resource strings used to translate literals.
	 */
	public LocaleSensitiveLiteralFormatter(Locale locale, TimeZone timeZone,
	      LiteralFormatterResourceStrings resourceStrings)
	{
		// A null message source disables string lookup in formatString.
		this(locale, timeZone, resourceStrings, null);
	}

	/**
	 * Constructs a new instance using the specified parameters.
	 * @param locale The locale to format values for.
	 * @param timeZone The timezone to format date values for.
	 * @param resourceStrings A set of resource strings used to translate literals.
	 * @param localizationMessageSource The message source used to localize string values, or null to not localize them.
	 */
	public LocaleSensitiveLiteralFormatter(Locale locale, TimeZone timeZone,
	      LiteralFormatterResourceStrings resourceStrings, LocalizationMessageSource localizationMessageSource)
	{
		super(resourceStrings);

		// Only the locale is checked here. The time zone and message source are passed through as
		// given.
		Assert.notNull(locale, "Locale was null");

		this.locale = locale;
		this.timeZone = timeZone;
		this.localizationMessageSource = localizationMessageSource;

		// Create the locale-sensitive formats
		this.integerFormat = NumberFormat.getInstance(locale);
		// A separate instance from integerFormat, so configuring one through its getter does not
		// change the other.
		this.decimalFormat = NumberFormat.getInstance(locale);
		// SHORT date and time styles. Setting the zone next makes dates render in this formatter's
		// zone rather than the JVM default.
		this.dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
		this.dateTimeFormat.setTimeZone(timeZone);
		this.defaultCurrencyFormat = NumberFormat.getCurrencyInstance(locale);
		// Read back from the format so the comparison in formatMonetaryValue matches exactly what
		// defaultCurrencyFormat prints.
		this.defaultCurrency = this.defaultCurrencyFormat.getCurrency();
	}

	/**
	 * Gets the locale for this formatter.
	 * @return The locale for this formatter.
	 */
	public Locale getLocale()
	{
		return this.locale;
	}

	/**
	 * Gets the timezone for this formatter.
	 * @return The timezone for this formatter.
	 */
	public TimeZone getTimeZone()
	{
		return this.timeZone;
	}

	/**
	 * Gets the default currency for this formatter.
	 * @return The default currency for this formatter.
	 */
	public Currency getDefaultCurrency()
	{
		return this.defaultCurrency;
	}

	/**
	 * Gets the underlying integer formatter for this formatter.
	 * @return The underlying integer formatter for this formatter.
	 */
	public NumberFormat getIntegerFormat()
	{
		return this.integerFormat;
	}

	/**
	 * Gets the underlying decimal formatter for this formatter.
	 * @return The underlying decimal formatter for this formatter.
	 */
	public NumberFormat getDecimalFormat()
	{
		return this.decimalFormat;
	}

	/**
	 * Gets the underlying datetime formatter for this formatter.
	 * @return The underlying datetime formatter for this formatter.
	 */
	public DateFormat getDateTimeFormat()
	{
		return this.dateTimeFormat;
	}

	/**
	 * Gets the underlying currency format for this formatter.
	 * @return The underlying currency format for this formatter.
	 */
	public NumberFormat getDefaultCurrencyFormat()
	{
		return this.defaultCurrencyFormat;
	}

	/**
	 * The lock is the format object itself, so code using a format returned by a getter should
	 * lock on that same instance when sharing it.
	 */
	@Override
	protected String formatInteger(long value)
	{
		// The shared format instance is not thread safe
		synchronized (this.integerFormat)
		{
			return this.integerFormat.format(value);
		}
	}

	@Override
	protected String formatDecimal(double value)
	{
		// The shared format instance is not thread safe
		synchronized (this.decimalFormat)
		{
			return this.decimalFormat.format(value);
		}
	}

	@Override
	protected String formatDateTime(Date value)
	{
		// The shared format instance is not thread safe
		synchronized (this.dateTimeFormat)
		{
			return this.dateTimeFormat.format(value);
		}
	}

	@Override
	protected String formatString(String value)
	{
		if (localizationMessageSource == null)
		{
			return super.formatString(value);
		}

		// The value is passed as both of the first two arguments, with no message arguments.
		return localizationMessageSource.getMessage(value, value, new Object[0]);
	}

	@Override
	protected String formatMonetaryValue(String currencyCode, double amount)
	{
		// Get the current default currency format
		NumberFormat currencyFormat = this.defaultCurrencyFormat;

		// If a non-empty currency code was specified then try to use an instance of the format
		if (!StringUtil.isNullOrEmpty(currencyCode))
		{
			// Currency.getInstance throws IllegalArgumentException for an unknown code. The amount
			// is then still formatted in the locale's default currency.
			try
			{
				// Get the currency using the code (validates it)
				Currency currency = Currency.getInstance(currencyCode);

				// If the currency is not the currency used by the format then get an instance for the new currency
				if (!currency.equals(this.defaultCurrency))
				{
					// A fresh instance is built so setCurrency never changes the shared
					// defaultCurrencyFormat.
					currencyFormat = NumberFormat.getCurrencyInstance(this.locale);
					currencyFormat.setCurrency(currency);
				}
			}
			catch (IllegalArgumentException ex)
			{
				// The currency code was invalid
				logger.warn("Invalid currency code defined for money value: " + currencyCode, ex);
			}
		}

		// Return the formatted value using the defined currency format. The shared default
		// format is not thread safe, so it is locked as the other shared formats are.
		synchronized (currencyFormat)
		{
			return currencyFormat.format(amount);
		}
	}

	/**
	 * Applies the format to the set of parameters to generate a formatted version of the resulting text.
	 * @param format The format to apply.
	 * @param params The parameters to be applied to the format.
	 * @return The formatted text.
	 */
	@Override
	protected String applyFormat(String format, Object... params)
	{
		// A missing pattern yields an empty string rather than an exception from MessageFormat.
		if (format == null)
		{
			return "";
		}

		// MessageFormat treats a single quote as an escape, so translated patterns must double
		// apostrophes, e.g. "{0} o''clock" prints "5 o'clock".
		return new MessageFormat(format, this.locale).format(params);
	}
}
