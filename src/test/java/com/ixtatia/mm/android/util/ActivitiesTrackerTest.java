package com.ixtatia.mm.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Telling a return from the background apart from moving between the app's own screens. */
public class ActivitiesTrackerTest {

    @Test
    public void aReturnFromTheBackgroundIsReportedOnceAndAScreenChangeIsNone() {
        ActivitiesTracker tracker = new ActivitiesTracker();
        tracker.trackResume();
        // screen A opens screen B: A pauses, B resumes, then A stops
        tracker.trackPause();
        tracker.trackResume();
        tracker.trackStop();
        assertFalse(tracker.wasInBackground());
        assertFalse(tracker.isRefreshNeeded());

        // the home button: B pauses and stops with no screen resumed
        tracker.trackPause();
        tracker.trackStop();
        tracker.trackResume();
        assertTrue(tracker.wasInBackground());
        assertFalse(tracker.wasInBackground());
        assertTrue(tracker.isRefreshNeeded());
        assertFalse(tracker.isRefreshNeeded());
    }
}
