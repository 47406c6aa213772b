/*
 * Checks DateUtil.calculateDuration, which takes an arrival and a departure as UTC timestamps. It
 * gives the stay's formatted duration, or the string "error" when the times can't make a stay.
 */
package com.ixtatia.mbparkingkit.util;

import static org.junit.Assert.assertEquals;

import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void theStayLastsFromArrivalToDeparture() {
        // The app resources are initialised before any duration is formatted.
        AppResources.iniAppResources(RuntimeEnvironment.getApplication());
        // 23:00 to 01:30 on the next day is 150 minutes across midnight. The expected text is
        // built by TimeUtil.getFullDuration from the same 150 minutes.
        assertEquals(TimeUtil.getFullDuration(RuntimeEnvironment.getApplication(), 150),
                DateUtil.calculateDuration("2030-01-01T23:00:00Z", "2030-01-02T01:30:00Z"));
    }

    @Test
    public void aDepartureNotAfterTheArrivalOrABadTimeIsAnError() {
        // A departure equal to the arrival, a departure before it, and an empty arrival each give
        // "error".
        assertEquals("error", DateUtil.calculateDuration("2030-01-01T10:00:00Z", "2030-01-01T10:00:00Z"));
        assertEquals("error", DateUtil.calculateDuration("2030-01-01T10:00:00Z", "2030-01-01T09:00:00Z"));
        assertEquals("error", DateUtil.calculateDuration("", "2030-01-01T09:00:00Z"));
    }
}
