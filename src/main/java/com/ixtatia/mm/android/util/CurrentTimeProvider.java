package com.ixtatia.mm.android.util;

import org.joda.time.DateTime;

/**
 * The current time, behind a class so that tests can hand in a fixed clock.
 */
public class CurrentTimeProvider {

    public DateTime getDateTime() {
        return DateTime.now();
    }

    public DateTime now() {
        return getDateTime();
    }
}
