package com.vmware.vcac.platform.content.literals.format;

import com.vmware.vcac.platform.util.Assert;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ResourceBundle-based implementation of LiteralFormatterResourceStrings.
 */
public class LiteralFormatterResourceBundleStrings extends BaseLiteralFormatterResourceStrings
{
   // The logger for this class
   private static final Logger logger = LoggerFactory.getLogger(LiteralFormatterResourceBundleStrings.class);

   /**
    * Name of the bundle resource file that carries literal resource strings.
    */
   public static final String LITERALS_BUNDLE_NAME = "com.vmware.vcac.platform.content.format";

   /**
    * The resources bundle.
    */
   private ResourceBundle bundle;

   /**
    * Constructs a new instance for the specified resource bundle.
    * @param bundle The resource bundle to use in order to retrieve the resource strings.
    */
   public LiteralFormatterResourceBundleStrings(ResourceBundle bundle)
   {
      // Rejects a null bundle at construction so every later lookup in getResourceString can use
      // the field without a null check.
      Assert.notNull(bundle, "Bundle was null");

      this.bundle = bundle;
   }

   @Override
   public String booleanTrue()
   {
      return getResourceString("literal.boolean.true", "Yes");
   }

   @Override
   public String booleanFalse()
   {
      return getResourceString("literal.boolean.false", "No");
   }

   @Override
   public String nullValue()
   {
      return getResourceString("literal.null", "");
   }

   @Override
   public String timeSingularMillisecond()
   {
      // Singular defaults hold the number as literal text with no placeholder. Plural defaults are
      // MessageFormat patterns instead.
      return getResourceString("literal.time.ms.singular", "1 ms");
   }

   @Override
   public String timeSingularSecond()
   {
      return getResourceString("literal.time.second.singular", "1 second");
   }

   @Override
   public String timeSingularMinute()
   {
      return getResourceString("literal.time.minute.singular", "1 minute");
   }

   @Override
   public String timeSingularHour()
   {
      return getResourceString("literal.time.hour.singular", "1 hour");
   }

   @Override
   public String timeSingularDay()
   {
      return getResourceString("literal.time.day.singular", "1 day");
   }

   @Override
   public String timeSingularWeek()
   {
      return getResourceString("literal.time.week.singular", "1 week");
   }

   @Override
   public String timeSingularMonth()
   {
      return getResourceString("literal.time.month.singular", "1 month");
   }

   @Override
   public String timeSingularYear()
   {
      return getResourceString("literal.time.year.singular", "1 year");
   }

   @Override
   public String timePluralMilliseconds()
   {
      // {0} takes the count, e.g. "{0} ms" with 250 gives "250 ms". Translations must keep the
      // placeholder or the count is dropped.
      return getResourceString("literal.time.ms.plural", "{0} ms");
   }

   @Override
   public String timePluralSeconds()
   {
      return getResourceString("literal.time.second.plural", "{0} seconds");
   }

   @Override
   public String timePluralMinutes()
   {
      return getResourceString("literal.time.minute.plural", "{0} minutes");
   }

   @Override
   public String timePluralHours()
   {
      return getResourceString("literal.time.hour.plural", "{0} hours");
   }

   @Override
   public String timePluralDays()
   {
      return getResourceString("literal.time.day.plural", "{0} days");
   }

   @Override
   public String timePluralWeeks()
   {
      return getResourceString("literal.time.week.plural", "{0} weeks");
   }

   @Override
   public String timePluralMonths()
   {
      return getResourceString("literal.time.month.plural", "{0} months");
   }

   @Override
   public String timePluralYears()
   {
      return getResourceString("literal.time.year.plural", "{0} years");
   }

   @Override
   public String timeSymbolMilliseconds()
   {
      return getResourceString("literal.time.ms.symbol", "ms");
   }

   @Override
   public String timeSymbolSeconds()
   {
      return getResourceString("literal.time.second.symbol", "second");
   }

   @Override
   public String timeSymbolMinutes()
   {
      return getResourceString("literal.time.minute.symbol", "minute");
   }

   @Override
   public String timeSymbolHours()
   {
      return getResourceString("literal.time.hour.symbol", "hour");
   }

   @Override
   public String timeSymbolDays()
   {
      return getResourceString("literal.time.day.symbol", "day");
   }

   @Override
   public String timeSymbolWeeks()
   {
      return getResourceString("literal.time.week.symbol", "week");
   }

   @Override
   public String timeSymbolMonths()
   {
      return getResourceString("literal.time.month.symbol", "month");
   }

   @Override
   public String timeSymbolYears()
   {
      return getResourceString("literal.time.year.symbol", "year");
   }

   @Override
   public String moneyRange()
   {
      // Two placeholders filled in order, e.g. "{0}-{1}" with "$10" and "$20" gives "$10-$20".
      return getResourceString("literal.money.range", "{0}-{1}");
   }

   @Override
   public String moneyNoMinimum()
   {
      // Both open ends of a range default to the same "*" text.
      return getResourceString("literal.money.no.minimum", "*");
   }

   @Override
   public String moneyNoMaximum()
   {
      return getResourceString("literal.money.no.maximum", "*");
   }
   
   
   @Override
   public String rate()
   {
      // {0} is the value and {1} the unit, e.g. "{0} / {1}" with "$5" and "hour" gives "$5 /
      // hour".
      return getResourceString("literal.rate", "{0} / {1}");
   }

   /**
    * Retrieves the resource string with the specified resource name from the resource bundle. If not found, then
    * it returns the default value passed in.
    * @param resourceName The name of the resource to retrieve.
    * @param defaultValue The value to return if the resource name is not found.
    * @return The resource string for the given key if found, otherwise the default value.
    */
   protected String getResourceString(String resourceName, String defaultValue)
   {
      try
      {
         // containsKey also searches parent bundles, so a key missing from the whole chain returns
         // the default quietly, without logging.
         if (!bundle.containsKey(resourceName))
         {
            return defaultValue;
         }

         // A value stored under the key that is not a String makes getString throw
         // ClassCastException, which is not caught here and reaches the caller.
         return bundle.getString(resourceName);
      }
      catch (MissingResourceException e)
      {
         // This is reached only when the key was reported present but the lookup still failed,
         // hence error level. The caller still receives the default.
         logger.error("An error occurred retrieving string resource: " + resourceName, e);
         return defaultValue;
      }
   }

   /**
    * Returns new literal resource strings that are retrieved from the literals resource bundle for the
    * default locale.
    * @return New literal resource strings that are retrieved from the literals resource bundle for the
    * default locale.
    */
   public static LiteralFormatterResourceBundleStrings create()
   {
      // The locale is read from Locale.getDefault() at call time. A missing base bundle throws
      // MissingResourceException to the caller, unlike a missing key.
      ResourceBundle bundle = ResourceBundle.getBundle(LITERALS_BUNDLE_NAME);

      return new LiteralFormatterResourceBundleStrings(bundle);
   }

   /**
    * Returns new literal resource strings that are retrieved from the literals resource bundle for the
    * specified locale.
    * @param locale The locale to get the literal resource strings for.
    * @return New literal resource strings that are retrieved from the literals resource bundle for the
    * specified locale.
    */
   public static LiteralFormatterResourceBundleStrings create(Locale locale)
   {
      // Checked first because getBundle would otherwise fail with a NullPointerException instead
      // of this message.
      Assert.notNull(locale, "Locale was null");
      ResourceBundle bundle = ResourceBundle.getBundle(LITERALS_BUNDLE_NAME, locale);

      return new LiteralFormatterResourceBundleStrings(bundle);
   }
}
