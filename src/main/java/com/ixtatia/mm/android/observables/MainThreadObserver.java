package com.ixtatia.mm.android.observables;

import android.support.annotation.NonNull;

import rx.Observable;
import rx.Scheduler;
import rx.Single;

/**
 * Helper class that observes an Observable or Single on the Main Thread
 * <p>
 * In case of tests, a different Main Thread Scheduler can be injected.
 */
public class MainThreadObserver {

    private Scheduler mainThreadScheduler;

    public MainThreadObserver(final Scheduler mainThreadScheduler) {
        this.mainThreadScheduler = mainThreadScheduler;
    }

    /**
     * Only delivery to downstream moves to the scheduler. Where the source subscribes and does its
     * work is unchanged.
     */
    @NonNull
    public <T> Single<T> observeOnMainThread(final Single<T> single) {
        return single.observeOn(mainThreadScheduler);
    }

    @NonNull
    public <T> Observable<T> observeOnMainThread(final Observable<T> observable) {
        return observable.observeOn(mainThreadScheduler);
    }
}
