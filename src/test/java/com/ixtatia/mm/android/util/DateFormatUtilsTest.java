/*
 * Checks DateFormatUtils' conversions between day strings and millisecond times in the default
 * time zone: a first day maps to its midnight and a last day to the final millisecond before the
 * next midnight. Timestamps given in seconds come back scaled to milliseconds.
 */
package com.ixtatia.mm.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.joda.time.DateTime;
import org.junit.Test;

/** The holiday mode's days and the vehicle's time stamps. */
public class DateFormatUtilsTest {

    @Test
    public void aHolidayRunsFromTheStartOfItsFirstDayToTheEndOfItsLastDay() {
        long start = DateFormatUtils.formatDate("2024-03-10", true);
        long end = DateFormatUtils.formatDate("2024-03-12", false);
        assertEquals(new DateTime(2024, 3, 10, 0, 0).getMillis(), start);
        // The end is one millisecond before the next midnight, so it still formats back as the
        // last day.
        assertEquals(new DateTime(2024, 3, 13, 0, 0).getMillis() - 1, end);
        assertEquals("2024-03-12", DateFormatUtils.formatDate(end));
        // A day string in another layout gives null.
        assertNull(DateFormatUtils.formatDate("10.03.2024", true));
    }

    @Test
    public void timeStampsInSecondsAreTakenAsMilliseconds() {
        // A value in seconds is multiplied by 1000, and one already in milliseconds passes
        // unchanged.
        assertEquals(1700000000000L, DateFormatUtils.normalizeTimestamp(1700000000L));
        assertEquals(1700000000000L, DateFormatUtils.normalizeTimestamp(1700000000000L));
    }
}
