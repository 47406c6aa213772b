package com.ixtatia.mm.android.analytics;

import javax.inject.Inject;

/** Sends user actions to the analytics service as Omniture actions. */
public class AnalyticsTracker {

    private final OmnitureWrapper omniture;

    @Inject
    public AnalyticsTracker() {
        this(new OmnitureWrapper());
    }

    public AnalyticsTracker(OmnitureWrapper omniture) {
        this.omniture = omniture;
    }

    public void trackEvent(String event) {
        omniture.trackAction(event);
    }

    /** The event with its value, as "event: value". */
    public void trackEvent(String event, String value) {
        omniture.trackAction(event + ": " + value);
    }

    /** The value appended to the event name as it is (the name ends with its separator). */
    public void trackEventWithValue(String event, String value) {
        omniture.trackAction(event + value);
    }
}
