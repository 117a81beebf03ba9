/*
 * Pins the text that NumberUtils, DateUtil and DateUtils produce for prices, phone numbers and
 * dates, including what they return for null, malformed or too-short input instead of throwing.
 */
package com.dtk.lib_base.utinity;

import static org.junit.Assert.assertEquals;

import com.alvetro.shoppingguide.util.date.DateUtil;

import org.junit.Test;

import java.text.ParseException;
import java.util.Calendar;

/** Price, phone and date texts as the posters and the fans list show them. */
public class FormattingTest {

    @Test
    public void pricesLoseTrailingZerosAndBadTextIsKept() {
        assertEquals("10", NumberUtils.formatPrice("10.00"));
        assertEquals("9.9", NumberUtils.formatPrice("9.90"));
        // More than two decimals are rounded to two (3.456 gives 3.46), and trailing zeros then
        // go, so 9.90 gives 9.9 and 0.00 gives 0.
        assertEquals("3.46", NumberUtils.formatPrice("3.456"));
        assertEquals("0", NumberUtils.formatPrice("0.00"));
        // Text that does not parse comes back unchanged, while null gives an empty string.
        assertEquals("abc", NumberUtils.formatPrice("abc"));
        assertEquals("", NumberUtils.formatPrice(null));
        // A leading space still parses, and null or non-numeric text gives 0 rather than an
        // exception.
        assertEquals(5.5, NumberUtils.toDouble(" 5.5"), 0);
        assertEquals(0, NumberUtils.toDouble(null), 0);
        assertEquals(0, NumberUtils.toDouble("x"), 0);
    }

    @Test
    public void phonesHideTheirMiddleDigits() {
        // An 11-digit number keeps its first 3 and last 4 digits, with the middle 4 masked; the
        // shorter 12345 is returned as is.
        assertEquals("138****5678", NumberUtils.formatPhone("13812345678"));
        assertEquals("12345", NumberUtils.formatPhone("12345"));
        assertEquals("", NumberUtils.formatPhone(null));
    }

    @Test
    public void datesOfTheServerAndOfThePosters() throws ParseException {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so only the fields set below count. The
        // same default time zone builds and formats the value, so the expected texts do not depend
        // on the zone.
        c.clear();
        c.set(2019, Calendar.MARCH, 8, 9, 5);
        long millis = c.getTimeInMillis();
        // The month is 1-based with no leading zero ("3" for March), while formatDate pads it to
        // "03".
        assertEquals("3", DateUtil.getMonth(millis));
        assertEquals("8", DateUtil.getDayOfMonth(millis));
        assertEquals("2019-03-08", DateUtil.formatDate(millis));
        assertEquals("09:05", DateUtil.formatTime(millis));

        // DateUtils reads a full server timestamp, and formatDate keeps only the day, so 23:59:59
        // still gives 2019-07-01.
        assertEquals("2019-07-01", DateUtils.formatDate(DateUtils.parseDate("2019-07-01 23:59:59")));
    }

    @Test(expected = ParseException.class)
    public void aServerTimeWithoutItsClockDoesNotParse() throws ParseException {
        // A date without its time part fails to parse instead of defaulting to midnight.
        DateUtils.parseDate("2019-07-01");
    }
}
