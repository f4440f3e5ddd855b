/*
 * Exercises the money, money range, money-per-time rate and time span value types together:
 * arithmetic, ordering between single amounts and ranges, totals of a rate over a period rounded
 * two ways, and conversion between time units, including a pair of units with no fixed ratio.
 */
package com.vmware.vcac.platform.content.literals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vmware.vcac.platform.content.common.dates.TimeUnit;
import com.vmware.vcac.platform.content.exceptions.IncompatibleUnitsException;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class TypedValuesTest {

    @Test
    void moneyRatesAndTimeSpansCompareAndCompute() {
        Money four = new Money(4.0, "EUR");
        assertEquals("EUR", four.multiply(2.5).getCurrencyCode());
        // 4.0 times 2.5 is 10.0, and the product is expected to equal a Money built without a
        // currency, so the kept currency code is checked on its own line above.
        assertEquals(new Money(10.0), four.multiply(2.5));

        MoneyRange range = new MoneyRange(1.0, 5.0, "EUR");
        assertEquals(new MoneyRange(2.0, 10.0), range.multiply(2));
        // The range 1.0 to 5.0 sorts below a single amount of 5.0, and the reverse comparison must
        // agree.
        assertTrue(range.compareTo(new Money(5.0)) < 0);
        assertTrue(new Money(5.0).compareTo(range) > 0);

        TimeSpan day = new TimeSpan(TimeUnit.DAYS, 1);
        TimeSpan thirtySixHours = new TimeSpan(TimeUnit.HOURS, 36);
        MoneyTimeRate perDay = new MoneyTimeRate(four, day);
        // 36 hours is 1.5 days, so 4.0 per day gives 6.0 to the millisecond; counted in whole day
        // cycles it becomes two days, so 8.0.
        assertEquals(new Money(6.0), perDay.calculateTotalForPeriodToNearestMillisecond(thirtySixHours));
        assertEquals(new Money(8.0), perDay.calculateTotalForPeriodToNearestCycle(thirtySixHours));
        // A rate of 1.0 to 5.0 per day over the same two cycles doubles both ends, giving 2.0 to
        // 10.0.
        assertEquals(new MoneyRange(2.0, 10.0),
                new MoneyTimeRate(range, day).calculateTotalForPeriodToNearestCycle(thirtySixHours));

        TimeSpan ninetyMinutes = new TimeSpan(TimeUnit.MINUTES, 90);
        // convert drops the 30 leftover minutes and gives 1 hour, while round takes 90 minutes up
        // to 2 hours.
        assertEquals(new TimeSpan(TimeUnit.HOURS, 1), ninetyMinutes.convert(TimeUnit.HOURS));
        assertEquals(new TimeSpan(TimeUnit.HOURS, 2), ninetyMinutes.round(TimeUnit.HOURS));
        // divide returns a plain ratio: 90 minutes over 60 minutes is 1.5.
        assertEquals(1.5, ninetyMinutes.divide(new TimeSpan(TimeUnit.HOURS, 1)));
        assertEquals(0, ninetyMinutes.compareTo(new TimeSpan(TimeUnit.SECONDS, 5400)));
        // toComponents splits 90 minutes into 1 hour plus 30 minutes, larger unit first.
        assertEquals(List.of(new TimeSpan(TimeUnit.HOURS, 1), new TimeSpan(TimeUnit.MINUTES, 30)),
                ninetyMinutes.toComponents());
        // From date 0 to 36 × 3600 × 1000 milliseconds is exactly 36 hours.
        assertEquals(thirtySixHours, TimeSpan.fromPeriod(new Date(0), new Date(36L * 3600 * 1000), TimeUnit.HOURS));

        assertEquals(3600.0, TimeUnit.HOURS.getConversionRatio(TimeUnit.SECONDS));
        assertEquals(12.0, TimeUnit.YEARS.getConversionRatio(TimeUnit.MONTHS));
        // Hours to seconds (3600) and years to months (12) have ratios, but a month span divided
        // by a day span is expected to throw.
        assertThrows(IncompatibleUnitsException.class, () -> new TimeSpan(TimeUnit.MONTHS, 1).divide(day));
    }
}
