/*
 * Formats a Date as an ISO 8601 UTC timestamp with millisecond precision by reading each calendar
 * field and zero-padding it.
 */
package app.util.date;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class Iso8601Formatter {
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    public static String formatIso8601(Date date) {
        // The GMT zone and Locale.US are fixed, so the output does not depend on the device's time
        // zone or locale.
        GregorianCalendar calendar = new GregorianCalendar(GMT, Locale.US);
        calendar.setTime(date);
        // The capacity is 24, the exact length of the output when the year has four digits.
        StringBuilder builder = new StringBuilder(10 + 7 + 7);

        appendPadded(builder, calendar.get(Calendar.YEAR), 4);
        builder.append('-');
        // Calendar months start at 0, so 1 is added. Example: January gives "01".
        appendPadded(builder, calendar.get(Calendar.MONTH) + 1, 2);
        builder.append('-');
        appendPadded(builder, calendar.get(Calendar.DAY_OF_MONTH), 2);
        builder.append('T');
        appendPadded(builder, calendar.get(Calendar.HOUR_OF_DAY), 2);
        builder.append(':');
        appendPadded(builder, calendar.get(Calendar.MINUTE), 2);
        builder.append(':');
        appendPadded(builder, calendar.get(Calendar.SECOND), 2);
        builder.append('.');
        appendPadded(builder, calendar.get(Calendar.MILLISECOND), 3);
        // "Z" is written as a literal, which is correct because the calendar always uses GMT.
        builder.append('Z');

        return builder.toString();
    }

    public static void appendPadded(StringBuilder builder, int num, int width) {
        String digits = Integer.toString(num);
        // Example: num 7 with width 2 gives "07", and num 123 with width 2 gives "123". Longer
        // numbers are never cut.
        for (int i = width - digits.length(); i > 0; i--) {
            builder.append('0');
        }
        builder.append(digits);
    }
}
