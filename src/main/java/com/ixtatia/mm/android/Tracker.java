package com.ixtatia.mm.android;

import com.ixtatia.mm.android.analytics.OmnitureWrapper;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/**
 * Tracks the screens: a started screen is sent to the analytics service as a state; when it ends,
 * the time it was shown is logged.
 */
public class Tracker {

    private final OmnitureWrapper omniture;
    private String currentScreen;
    private long startedAt;

    @Inject
    public Tracker() {
        this(new OmnitureWrapper());
    }

    public Tracker(OmnitureWrapper omniture) {
        this.omniture = omniture;
    }

    public synchronized void trackScreenStart(String screenName) {
        currentScreen = screenName;
        startedAt = System.currentTimeMillis();
        omniture.trackState(screenName);
    }

    public synchronized void trackScreenEnd() {
        if (currentScreen != null) {
            Logger.debug("Screen " + currentScreen + " shown for " + (System.currentTimeMillis() - startedAt) + " ms");
            currentScreen = null;
        }
    }
}
