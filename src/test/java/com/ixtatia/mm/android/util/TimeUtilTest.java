/*
 * Checks each TimeUtil conversion of a time of day: from picker hour and minute to milliseconds
 * after midnight, on to the vehicle's minute count or the padded display text, and back to hour
 * and minute.
 */
package com.ixtatia.mm.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Departure and arrival times: picker values, the vehicle command form and the display form. */
public class TimeUtilTest {

    @Test
    public void aTimeOfDayGoesToTheVehicleAsMinutesAfterMidnightAndBackToThePicker() {
        long halfPastSeven = TimeUtil.getMillisFromMidnight(7, 30);
        // 7:30 is 7 × 60 + 30 = 450 minutes, sent without padding. The display form below pads to
        // 07:30.
        assertEquals("450", TimeUtil.getTimeFromMidnight(halfPastSeven, true, false));
        assertEquals("07:30", TimeUtil.getTimeFromMidnight(halfPastSeven, true, true));
        assertEquals(7, TimeUtil.getHours(halfPastSeven));
        assertEquals(30, TimeUtil.getMinutes(halfPastSeven));
        assertEquals("23:05", TimeUtil.toTimeString(23, 5));
        assertEquals(23, TimeUtil.getHour("23:05"));
        assertEquals(5, TimeUtil.getMinute("23:05"));
    }
}
