package com.vmware.vcac.platform.content.literals.format;

/**
 * Specifies a set of localizable resource literals that are required for the literal formatter.
 */
public interface LiteralFormatterResourceStrings
{
   /**
    * Gets the resource string that represents a boolean value of 'true'.
    * @return The resource string that represents a boolean value of 'true'.
    */
   public String booleanTrue();

   /**
    * Gets the resource string that represents a boolean value of 'false'.
    * @return The resource string that represents a boolean value of 'false'.
    */
   public String booleanFalse();

   /**
    * Gets the resource string that represents a null value.
    * @return The resource string that represents a null value.
    */
   public String nullValue();

   /**
    * Gets the resource string that represents the singular value of one millisecond.
    * @return The resource string that represents the singular value of one millisecond.
    */
   public String timeSingularMillisecond();

   /**
    * Gets the resource string that represents the singular value of one second.
    * @return The resource string that represents the singular value of one second.
    */
   public String timeSingularSecond();

   /**
    * Gets the resource string that represents the singular value of one minute.
    * @return The resource string that represents the singular value of one minute.
    */
   public String timeSingularMinute();

   /**
    * Gets the resource string that represents the singular value of one hour.
    * @return The resource string that represents the singular value of one hour.
    */
   public String timeSingularHour();

   /**
    * Gets the resource string that represents the singular value of one day.
    * @return The resource string that represents the singular value of one day.
    */
   public String timeSingularDay();

   /**
    * Gets the resource string that represents the singular value of one week.
    * @return The resource string that represents the singular value of one week.
    */
   public String timeSingularWeek();

   /**
    * Gets the resource string that represents the singular value of one month.
    * @return The resource string that represents the singular value of one month.
    */
   public String timeSingularMonth();

   /**
    * Gets the resource string that represents the singular value of one year.
    * @return The resource string that represents the singular value of one year.
    */
   public String timeSingularYear();

   /**
    * Gets the resource string that represents the plural value of at least two milliseconds.
    * @return The resource string that represents the plural value of at least two milliseconds.
    */
   public String timePluralMilliseconds();

   /**
    * Gets the resource string that represents the plural value of at least two seconds.
    * @return The resource string that represents the plural value of at least two seconds.
    */
   public String timePluralSeconds();

   /**
    * Gets the resource string that represents the plural value of at least two minutes.
    * @return The resource string that represents the plural value of at least two minutes.
    */
   public String timePluralMinutes();

   /**
    * Gets the resource string that represents the plural value of at least two hours.
    * @return The resource string that represents the plural value of at least two hours.
    */
   public String timePluralHours();

   /**
    * Gets the resource string that represents the plural value of at least two days.
    * @return The resource string that represents the plural value of at least two days.
    */
   public String timePluralDays();

   /**
    * Gets the resource string that represents the plural value of at least two weeks.
    * @return The resource string that represents the plural value of at least two weeks.
    */
   public String timePluralWeeks();

   /**
    * Gets the resource string that represents the plural value of at least two months.
    * @return The resource string that represents the plural value of at least two months.
    */
   public String timePluralMonths();

   /**
    * Gets the resource string that represents the plural value of at least two years.
    * @return The resource string that represents the plural value of at least two years.
    */
   public String timePluralYears();

   /**
    * Gets the symbol used to represent the millisecond time unit.
    * @return The symbol used to represent the millisecond time unit.
    */
   public String timeSymbolMilliseconds();

   /**
    * Gets the symbol used to represent the second time unit.
    * @return The symbol used to represent the second time unit.
    */
   public String timeSymbolSeconds();

   /**
    * Gets the symbol used to represent the minute time unit.
    * @return The symbol used to represent the minute time unit.
    */
   public String timeSymbolMinutes();

   /**
    * Gets the symbol used to represent the hour time unit.
    * @return The symbol used to represent the hour time unit.
    */
   public String timeSymbolHours();

   /**
    * Gets the symbol used to represent the day time unit.
    * @return The symbol used to represent the day time unit.
    */
   public String timeSymbolDays();

   /**
    * Gets the symbol used to represent the week time unit.
    * @return The symbol used to represent the week time unit.
    */
   public String timeSymbolWeeks();

   /**
    * Gets the symbol used to represent the month time unit.
    * @return The symbol used to represent the month time unit.
    */
   public String timeSymbolMonths();

   /**
    * Gets the symbol used to represent the year time unit.
    * @return The symbol used to represent the year time unit.
    */
   public String timeSymbolYears();

   /**
    * Gets the string format for a monetary range.
    * @return The string format for a monetary range.
    */
   public String moneyRange();

   /**
    * Gets the string that represents no value for the minimum monetary amount.
    * @return The string that represents no value for the minimum monetary amount.
    */
   public String moneyNoMinimum();

   /**
    * Gets the string that represents no value for the maximum monetary amount.
    * @return The string that represents no value for the maximum monetary amount.
    */
   public String moneyNoMaximum();
   
   /**
    * Gets the string that represents an infinity symbol.
    * @return The string for a single infinity symbol.
    */
   public String moneyRangeInfinity();

   /**
    * Gets the string that represents a rate of a value per unit.
    * @return The string format that represents a rate of a value per unit.
    */
   public String rate();
}
