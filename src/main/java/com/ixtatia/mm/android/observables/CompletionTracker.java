package com.ixtatia.mm.android.observables;

import android.location.Location;

import rx.Subscriber;

/**
 * Tracks when an observable is completed or has an error. Useful for tracking background "pull to refresh" style actions
 * <p>
 * If code needs to perform a refresh and then do something, the code can keep a reference to an observable from a refresh action,
 * create a class that subscribes to that observable and use that class's completed event to act as a signal for when
 * the refresh has completed.
 */
public class CompletionTracker extends Subscriber<Location> {

    /**
     * Once set, done stays true. Nothing in this class resets it, so each tracker reports on one
     * run only.
     */
    public boolean done;

    public boolean isDone() {
        return done;
    }

    @Override
    public void onCompleted() {
        done = true;
    }

    @Override
    public void onError(final Throwable e) {
        done = true;
    }

    @Override
    public void onNext(final Location location) { }
}
