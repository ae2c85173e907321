/*
 * Formats dates for profile fields with a new SimpleDateFormat on each call, because that class
 * keeps mutable state and must not be shared across threads.
 */
package com.weldatra.advodroid.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats the profile fields are exchanged in.
 */
public class DateUtil {

    /**
     * Birthdays travel as ISO dates, e.g. "1990-04-23".
     */
    public static final String FORMAT_BIRTHDAY = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * Formats the date with the pattern (US locale, so digits stay ASCII); null gives "".
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // Uses the device's default time zone, so the same instant can format as different days on
        // devices in different zones.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
