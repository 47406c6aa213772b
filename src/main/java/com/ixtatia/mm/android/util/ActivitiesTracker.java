package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.OscarApplication;

import javax.inject.Inject;

/**
 * Counts the resumed screens to tell when the app goes to the background and comes back. After
 * each return the next screen of a signed-in user tells the ApplicationLifecycleHandler;
 * wasInBackground() and isRefreshNeeded() each report the return once.
 * The static methods count the started screens of the older screen base class.
 */
public class ActivitiesTracker {

    private static int startedActivities;

    @Inject
    ApplicationLifecycleHandler applicationLifecycleHandler;

    private int resumedActivities;
    private boolean inBackground;
    private boolean returnedFromBackground;
    private boolean refreshNeeded;
    private boolean resumeToHandle;

    public ActivitiesTracker() {
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    public synchronized void trackResume() {
        resumedActivities++;
        if (inBackground) {
            inBackground = false;
            returnedFromBackground = true;
            refreshNeeded = true;
            resumeToHandle = true;
        }
    }

    /**
     * A screen of a signed-in user resumed: after a return from the background the
     * ApplicationLifecycleHandler refreshes the user's data, once.
     */
    public synchronized void trackAuthenticatedResume() {
        if (resumeToHandle) {
            resumeToHandle = false;
            if (applicationLifecycleHandler != null) {
                applicationLifecycleHandler.onApplicationResumed();
            }
        }
    }

    public synchronized void trackPause() {
        if (resumedActivities > 0) {
            resumedActivities--;
        }
    }

    /** A stop while no screen is resumed means the app went to the background. */
    public synchronized void trackStop() {
        if (resumedActivities == 0) {
            inBackground = true;
        }
    }

    public void onActivityResumed() {
        trackResume();
    }

    public void onActivityPaused() {
        trackPause();
    }

    /** True once after each return from the background; reading it clears it. */
    public synchronized boolean wasInBackground() {
        boolean result = returnedFromBackground;
        returnedFromBackground = false;
        return result;
    }

    /** True once after each return from the background, for the screens that reload then. */
    public synchronized boolean isRefreshNeeded() {
        boolean result = refreshNeeded;
        refreshNeeded = false;
        return result;
    }

    public static synchronized void activityStarted() {
        startedActivities++;
    }

    public static synchronized void activityStopped() {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }
}
