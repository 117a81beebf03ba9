/*
 * Parses server timestamps into Date and formats a Date as day-only text. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads. A null string fails as a
 * ParseException at offset 0, not a NullPointerException.
 */
package com.dtk.lib_base.utinity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times ("yyyy-MM-dd HH:mm:ss") to shown dates ("yyyy-MM-dd").
 */
public class DateUtils {

    public static Date parseDate(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null", 0);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
