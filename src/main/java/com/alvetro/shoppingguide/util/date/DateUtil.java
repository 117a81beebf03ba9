package com.alvetro.shoppingguide.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parts of a time (milliseconds) as shown on the posters, in the device's time zone.
 */
public class DateUtil {

    /** Month without a leading zero: "3". */
    public static String getMonth(long millis) {
        return format("M", millis);
    }

    /** Day of month without a leading zero: "8". */
    public static String getDayOfMonth(long millis) {
        return format("d", millis);
    }

    /** "2019-03-08". */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** "09:05". */
    public static String formatTime(long millis) {
        return format("HH:mm", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
