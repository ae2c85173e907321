/*
 * Parses and formats date strings for display, keeping one SimpleDateFormat per pattern and per
 * thread so no formatter is shared between threads. ZonedDateFormat resets each formatter to the
 * device time zone on every get(), so the ISO UTC paths must set UTC again after fetching it.
 * timeUntil and timeAgo read an ISO UTC timestamp through parseUtcDate and build localized plural
 * labels from the app resources.
 */
package app.programs;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.hhe.android.googleplay.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

/**
 * Date parsing and formatting helpers used across the app.
 */
public class DateFormats {
    /**
     * The Z is a quoted literal, so parsing ignores any zone written in the text; the zone comes
     * only from the formatter's own setting.
     */
    public static ThreadLocal<SimpleDateFormat> isoUtcFormat = new ZonedDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    public static ThreadLocal<SimpleDateFormat> isoDateFormat = new ZonedDateFormat("yyyy-MM-dd");

    public static ThreadLocal<SimpleDateFormat> mediumDateFormat = new ZonedDateFormat("MMM dd, yyyy");
    public static ThreadLocal<SimpleDateFormat> dayMonthFormat = new ZonedDateFormat("d MMM");
    public static ThreadLocal<SimpleDateFormat> monthYearFormat = new ZonedDateFormat("MMMM yyyy");

    /**
     * Formats a {@link Date} object to the format {@code pattern}
     */
    public static String formatDate(Date dateToFormat, String pattern) {
        if (dateToFormat == null)
            return "";

        // pattern must not be null, because a switch on a null String throws. Any pattern not
        // listed, including one spelled slightly differently, falls through to the ISO UTC form.
        switch (pattern) {
            case "MMM dd, yyyy":
                return mediumDateFormat.get().format(dateToFormat);
            case "d MMM":
                return dayMonthFormat.get().format(dateToFormat);
            case "MMMM yyyy":
                return monthYearFormat.get().format(dateToFormat);
            case "yyyy-MM-dd":
                return DateFormats.isoDateFormat.get().format(dateToFormat);
            case "yyyy-MM-dd'T'HH:mm:ss'Z'":
            default:
                // get() has just set the device zone, so UTC has to be set after it, not before.
                SimpleDateFormat utcFormat = DateFormats.isoUtcFormat.get();
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return utcFormat.format(dateToFormat);
        }
    }

    /**
     * Parses a date string in {@code yyyy-MM-dd} format to a {@link Date} object
     */
    public static Date parseDate(String dateString) {
        // Stays null when the text does not match yyyy-MM-dd; the parse error is only logged.
        Date relevantDate = null;

        try {
            relevantDate = DateFormats.isoDateFormat.get().parse(dateString);
        } catch (ParseException e) {

            Timber.e(e);
        }
        return relevantDate;
    }

    /**
     * Takes a {@link String} in the ISO UTC timestamp format and returns how far away
     * it is from the current time. The max granularity of this method is in days.
     */
    public static String timeUntil(String endTime) {
        try {
            Date endDate = parseUtcDate(endTime);
            long millis =  endDate.getTime() - System.currentTimeMillis();

            // Times already in the past yield an empty string
            if(millis < 0) {
                return "";
            }

            // Worked example: 90,061,000 ms left is 1 day, 1 hour, 1 minute and 1 second. That
            // gives days 1, hours 1 (25 % 24) and mins 1 (1501 % 60); seconds are dropped.
            int mins = (int) (millis/(1000*60) % 60);
            int hours = (int) (millis/(1000*60*60) % 24);
            int days = (int) (millis/(1000*60*60*24));

            StringBuilder timeBuilder = new StringBuilder();
            Resources res = WeldaTraApplication.getInstance().getResources();

            //Label for days
            if(days > 0){
                timeBuilder.append(res.getQuantityString(R.plurals.days_only, days, days));
                timeBuilder.append(" ");
            }
            //Label for hours
            if(hours > 0){
                timeBuilder.append(res.getQuantityString(R.plurals.hours_only, hours, hours));
                timeBuilder.append(" ");
            }
            //Label for minutes
            if (mins > 0){
                timeBuilder.append(res.getQuantityString(R.plurals.minutes_only, mins, mins));
                timeBuilder.append(" ");
            }

            // With under one minute left no label is added, so the result is an empty string
            // rather than a bare "left" suffix.
            String leftString = "";
            if(StringUtils.isNotBlank(timeBuilder)){
                leftString = timeBuilder.append(res.getString(R.string.left)).toString();
            }

            return leftString;

        } catch (Exception e) {
            // An unparsable endTime makes parseUtcDate return null and getTime throw above. The
            // method then returns null, unlike the empty string it gives for past times.
            Timber.e(e);
        }
        return null;
    }

    /**
     * Converts a utc date string from standard published format to
     * the {@code toFormat} format.
     */
    public static String formatDateString(String dateString, String toFormat) {
        Date date = parseUtcDate(dateString);
        return formatDate(date, toFormat);
    }

    public static Date parseUtcDate(String dateString) {
        Date date = null;

        try {
            SimpleDateFormat sdf = isoUtcFormat.get();
            // Needed after get(), which has just reset the zone to the device default.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            Timber.e(e);
        }

        return date;
    }

    /**
     * Converts a date time to time ago format
     */
    public static String timeAgo(Context context, String dateString) {
        Resources resources = context.getResources();

        if (StringUtils.isNotBlank(dateString)) {
            long now = System.currentTimeMillis();
            Date dateTime = parseUtcDate(dateString);

            if (dateTime != null) {
                long diff = now - dateTime.getTime();

                // Each range excludes its upper limit and counts are floored: 90 minutes ago shows
                // 1 hour, and 23 hours 59 minutes shows 23 hours. Seven days or more shows the
                // date with an abbreviated month and the year.
                if (diff < DateUtils.HOUR_IN_MILLIS) {
                    long diffInMinutes = diff / DateUtils.MINUTE_IN_MILLIS;

                    //Show just now for the latest time
                    if (diffInMinutes == 0) {
                        return resources.getString(R.string.just_now);
                    }

                    return resources.getQuantityString(R.plurals.minutes, (int) diffInMinutes, diffInMinutes);
                }
                else if (diff < DateUtils.DAY_IN_MILLIS) {
                    long diffInHours = diff / DateUtils.HOUR_IN_MILLIS;

                    return resources.getQuantityString(R.plurals.hours, (int) diffInHours, diffInHours);
                }
                else if (diff < DateUtils.WEEK_IN_MILLIS) {
                    long diffInDays = diff / DateUtils.DAY_IN_MILLIS;

                    return resources.getQuantityString(R.plurals.days, (int) diffInDays, diffInDays);
                } else {
                    return DateUtils.formatDateTime(context, dateTime.getTime(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                }
            }
        }

        // Blank or unparsable input gives an empty string.
        return "";
    }

    public static class ZonedDateFormat extends ThreadLocal<SimpleDateFormat> {
        public String pattern;
        public ZonedDateFormat(String pattern) {
            super();
            this.pattern = pattern;
        }

        @Override
        public SimpleDateFormat get() {
            // On a thread's first use, super.get() calls initialValue, which creates that thread's
            // formatter with the default locale.
            SimpleDateFormat sdf = super.get();
            sdf.setTimeZone(TimeZone.getDefault());

            return sdf;
        }

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat(pattern, Locale.getDefault());
        }
    }
}
