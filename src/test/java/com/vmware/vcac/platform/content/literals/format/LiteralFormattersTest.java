/*
 * Checks how literal values become display text. The base formatter uses fixed texts, while the
 * locale-sensitive one follows the given locale's number, currency and date rules and asks a
 * message source for string keys. It also checks that the shipped resource bundle gives the
 * built-in default texts and that numbers inside unit patterns follow the formatter's locale.
 */
package com.vmware.vcac.platform.content.literals.format;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.vcac.platform.content.common.dates.TimeUnit;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyRange;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.data.services.i18n.LocalizationMessageSource;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class LiteralFormattersTest {

    /**
     * Fixed to UTC so that date 0 formats as midnight on any machine.
     */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private static final MoneyTimeRate FOUR_PER_DAY = new MoneyTimeRate(new Money(4.0), new TimeSpan(TimeUnit.DAYS, 1));

    @Test
    void baseAndLocaleSensitiveFormattersFormatAndParse() {
        BaseLiteralFormatter base = new BaseLiteralFormatter();
        assertEquals("Yes", base.formatValue(BooleanLiteral.TRUE));
        // The range has no lower bound, so that open end prints as "*".
        assertEquals("*-10.0", base.formatValue(new MoneyRange(null, 10.0)));
        // The base formatter shows a rate as the plain amount, a slash and the unit.
        assertEquals("4.0 / day", base.formatValue(FOUR_PER_DAY));
        assertEquals(BooleanLiteral.TRUE, base.parse("Yes", PrimitiveDataType.BOOLEAN));

        // Message source that resolves only the code "greeting" and returns the given default for
        // any other code.
        LocalizationMessageSource messages = (code, defaultMessage, args) -> "greeting".equals(code) ? "Hallo" : defaultMessage;
        LocaleSensitiveLiteralFormatter us = new LocaleSensitiveLiteralFormatter(Locale.US, UTC, messages);
        LocaleSensitiveLiteralFormatter de = new LocaleSensitiveLiteralFormatter(Locale.GERMANY, UTC, messages);
        assertEquals("1,500", us.formatValue(new IntegerLiteral(1500)));
        // The same 1500 groups with a comma in the US and a dot in Germany.
        assertEquals("1.500", de.formatValue(new IntegerLiteral(1500)));
        assertEquals("2,5", de.formatValue(new DecimalLiteral(2.5)));
        assertEquals("$4.00 / day", us.formatValue(FOUR_PER_DAY));
        // German format puts the euro sign after the amount, joined by a no-break space, and the
        // missing upper bound prints as "*".
        assertEquals("4,00\u00a0\u20ac-*", de.formatValue(new MoneyRange(4.0, null, "EUR")));
        // Date 0 in UTC, in the short German date and time form.
        assertEquals("01.01.70, 00:00", de.formatValue(new DateTimeLiteral(new Date(0))));
        // A string equal to a known message code is shown as that message's text.
        assertEquals("Hallo", de.formatValue(new StringLiteral("greeting")));
    }

    @Test
    void shippedBundleGivesTheDefaultTexts() throws Exception {
        LiteralFormatterResourceStrings strings = new LocaleSensitiveLiteralFormatter(Locale.ROOT).getResourceStrings();
        // Every getter of the interface is called on both the bundle-backed strings and the
        // defaults, and the results must match; the method name labels a failing assertion.
        for (Method text : LiteralFormatterResourceStrings.class.getMethods()) {
            assertEquals(text.invoke(BaseLiteralFormatterResourceStrings.DEFAULT), text.invoke(strings), text.getName());
        }
        // The root bundle must hold exactly 31 keys, so adding or removing a key means changing
        // this count.
        assertEquals(31, ResourceBundle.getBundle(LiteralFormatterResourceBundleStrings.LITERALS_BUNDLE_NAME, Locale.ROOT)
                .keySet().size());
    }

    @Test
    void patternNumbersFollowTheFormattersLocale() {
        TimeSpan days = new TimeSpan(TimeUnit.DAYS, 1500);
        // The 1500 inside "days" groups its digits by the formatter's locale, not by the JVM
        // default.
        assertEquals("1,500 days", new LocaleSensitiveLiteralFormatter(Locale.US, UTC).formatValue(days));
        assertEquals("1.500 days", new LocaleSensitiveLiteralFormatter(Locale.GERMANY, UTC).formatValue(days));
    }
}
