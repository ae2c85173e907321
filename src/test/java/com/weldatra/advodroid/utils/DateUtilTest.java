/*
 * Checks DateUtil.format with the birthday pattern: 3 April 1990 becomes year-month-day with zero
 * padding, and a null date becomes an empty string.
 */
package com.weldatra.advodroid.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    @Test
    public void birthdayIsSentAsIsoDate() {
        Calendar c = Calendar.getInstance();
        // getInstance holds the current time; clear() resets every field so only the date set next
        // is in the value.
        c.clear();
        c.set(1990, Calendar.APRIL, 3);
        assertEquals("1990-04-03", DateUtil.format(c.getTime(), DateUtil.FORMAT_BIRTHDAY));
        assertEquals("", DateUtil.format(null, DateUtil.FORMAT_BIRTHDAY));
    }
}
