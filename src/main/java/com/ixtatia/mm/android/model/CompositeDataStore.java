/*
 * Caching and fan-out layer in front of a PrivateCompositeDataStore. Fetches go through
 * requestCompositeEvent, which shares one in-flight delegate request between callers. Each result
 * is stored as mostRecentEvent and pushed to the per-request replay subject, a legacy size-1
 * replay subject and a publish subject of events; errors also reach a failure publish subject.
 * Update calls pass the delegate's observable through UpdateLocalCachesAndForwardObservable, which
 * refreshes the same cache and outlets and syncs the analytics opt-in. Most methods synchronize on
 * the instance.
 */
package com.ixtatia.mm.android.model;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.data.mbe.json.FavoriteLocation;
import com.ixtatia.mm.android.event.CompositeEvent;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

public class CompositeDataStore implements CompositeDataSource {

    private final PrivateCompositeDataStore delegate;
    /**
     * Size-1 replay subject returned by the deprecated methods; ensureLegacyRequestSubject
     * replaces it once it has completed or failed, and a live one hands late subscribers the last
     * event.
     */
    private ReplaySubject<CompositeEvent> legacyRequestSubject;
    /**
     * Receives every fetch or update error as an ordinary item, so this class never terminates it
     * and it stays usable after failures.
     */
    private final PublishSubject<Throwable> compositeFailurePublishSubject;
    /**
     * Publishes each new event to current subscribers only; a fetch error terminates it, after
     * which getCompositeEventObservable swaps in a new one.
     */
    private PublishSubject<CompositeEvent> compositeEventPublishSubject;
    /**
     * Subject of the fetch now in flight, or null when there is none; concurrent
     * requestCompositeEvent calls share it.
     */
    private ReplaySubject<CompositeEvent> outstandingRequest;
    /**
     * Delegate subscription of the latest fetch, kept so that clearPendingCalls can cancel it.
     */
    private Subscription subscription;
    /**
     * Last event from a fetch or an update; it is null before the first one and after clear or
     * deleteMe, and a null value is what makes isNetworkRequestNeeded return true.
     */
    private CompositeEvent mostRecentEvent;
    private final OmnitureAnalytics omnitureAnalytics;

    public CompositeDataStore(PrivateCompositeDataStore delegate, OmnitureAnalytics analytics) {
        this.delegate = delegate;
        this.omnitureAnalytics = analytics;
        this.compositeFailurePublishSubject = PublishSubject.create();
        this.compositeEventPublishSubject = PublishSubject.create();
    }

    public synchronized CompositeEvent mostRecentEvent() {
        return mostRecentEvent;
    }

    @Deprecated
    @NonNull
    public Observable<CompositeEvent> getOrCreateRequestSubject() {
        // Returns the legacy subject without starting a fetch; it replays an event only if the
        // live subject has already received one.
        return ensureLegacyRequestSubject();
    }

    @NonNull
    public synchronized Observable<CompositeEvent> getCachedValueOrMakeRequest() {
        Observable<CompositeEvent> observable;
        // Serves the cached event synchronously when one is present; otherwise it joins or starts
        // a fetch and takes only its first event.
        if (mostRecentEvent != null) {
            observable = Observable.just(mostRecentEvent);
        } else {
            observable = requestCompositeEvent().first();
        }
        return observable;
    }

    @Deprecated
    @NonNull
    public synchronized Observable<CompositeEvent> getCompositeEventWithoutNetworkRequestUnlessNecessary() {
        if (isNetworkRequestNeeded()) {
            return legacyRequestCompositeEvent();
        } else {
            // A freshly created legacy subject has nothing to replay, so it is seeded with the
            // cached event; an existing live subject already replays its last item, and pushing
            // again would resend it to current subscribers.
            ReplaySubject<CompositeEvent> current = legacyRequestSubject;
            if (ensureLegacyRequestSubject() != current) {
                legacyRequestSubject.onNext(mostRecentEvent);
            }
            return legacyRequestSubject;
        }
    }

    public boolean isNetworkRequestNeeded() {
        boolean cachedEventIsAvailable = mostRecentEvent() != null;
        return !cachedEventIsAvailable;
    }

    @Deprecated
    @NonNull
    public synchronized Observable<CompositeEvent> legacyRequestCompositeEvent() {
        // Ensuring the legacy subject first means the fetch callbacks, which call
        // ensureLegacyRequestSubject, feed the same subject this method then returns.
        ensureLegacyRequestSubject();
        requestCompositeEvent();
        return legacyRequestSubject;
    }

    @Override
    public synchronized Observable<CompositeEvent> requestCompositeEvent() {
        // Deduplicates fetches: a second call while a fetch is in flight gets the same size-1
        // replay subject instead of a new delegate request.
        if (outstandingRequest == null) {
            outstandingRequest = ReplaySubject.createWithSize(1);
            // The local copy lets the callbacks finish this request's subject even after the field
            // has been cleared or replaced.
            final ReplaySubject<CompositeEvent> subject = outstandingRequest;

            subscription = delegate.requestCompositeEvent()
                    .subscribe(new Observer<CompositeEvent>() {
                        @Override
                        public void onCompleted() {
                            // Clearing the field under the lock lets the next
                            // requestCompositeEvent call start a new delegate request.
                            synchronized (CompositeDataStore.this) {
                                outstandingRequest = null;
                            }
                            subject.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            synchronized (CompositeDataStore.this) {
                                outstandingRequest = null;
                            }
                            // Errors fan out to the legacy subject and the event publish subject,
                            // which terminates both until they are recreated, and to the failure
                            // subject as a plain item; the per-request subject is told last.
                            ensureLegacyRequestSubject().onError(e);
                            compositeEventPublishSubject.onError(e);
                            compositeFailurePublishSubject.onNext(e);
                            subject.onError(e);
                        }

                        @Override
                        public void onNext(CompositeEvent compositeEvent) {
                            synchronized (CompositeDataStore.this) {
                                // Clearing here as well means a call made after the first event
                                // fetches again instead of reusing this stream; the cache is
                                // updated in the same locked step.
                                outstandingRequest = null;
                                mostRecentEvent = compositeEvent;
                            }
                            // The outlets are notified after the cache is set, so a subscriber
                            // reacting to the event already sees it in mostRecentEvent.
                            ensureLegacyRequestSubject().onNext(compositeEvent);
                            compositeEventPublishSubject.onNext(compositeEvent);
                            subject.onNext(compositeEvent);
                        }
                    });
            return subject;
        }
        // Callers arriving while a fetch is in flight receive the shared subject, which replays
        // its latest event.
        return outstandingRequest;
    }

    @Override
    @Deprecated
    synchronized public void clearPendingCalls() {
        // Dropping the shared subject makes the next requestCompositeEvent start fresh, and
        // unsubscribing stops the old callbacks from touching the cache or the outlets.
        outstandingRequest = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        delegate.clearPendingCalls();
    }

    @Override
    synchronized public void clear() {
        // Clearing the cache makes isNetworkRequestNeeded true again; the pending calls and the
        // delegate's own state are then cleared.
        mostRecentEvent = null;
        clearPendingCalls();
        delegate.clear();
    }

    @Override
    public Observable<Void> deleteMe() {
        // The result is replayed so that a caller who subscribes late still sees the outcome;
        // subscribing here triggers the delegate's observable at once rather than when the caller
        // subscribes.
        ReplaySubject<Void> subject = ReplaySubject.create();
        delegate.deleteMe()
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        // Each value from the delete drops the cached event and the legacy
                        // subject, so the next lookups need a network request and get a new legacy
                        // subject.
                        mostRecentEvent = null;
                        legacyRequestSubject = null;
                        return null;
                    }
                }).subscribe(subject);

        return subject;
    }

    @Override
    public Observable<CompositeEvent> updateWork(final FavoriteLocation favoriteLocation) {
        // Every update uses the same transformer, so the delegate's resulting event refreshes the
        // cache and outlets the same way a fetch does.
        return delegate.updateWork(favoriteLocation).compose(new UpdateLocalCachesAndForwardObservable());
    }

    @Override
    public Observable<CompositeEvent> updateHome(final FavoriteLocation favoriteLocation) {
        return delegate.updateHome(favoriteLocation).compose(new UpdateLocalCachesAndForwardObservable());
    }

    @Override
    public Observable<CompositeEvent> updateNotifyOnTraffic(final boolean isChecked) {
        return delegate.updateNotifyOnTraffic(isChecked).compose(new UpdateLocalCachesAndForwardObservable());
    }

    @Override
    public Observable<CompositeEvent> updateTrackAppUsage(final boolean isChecked) {
        return delegate.updateTrackAppUsage(isChecked).compose(new UpdateLocalCachesAndForwardObservable());
    }

    @Override
    public Observable<CompositeEvent> updateNotifyOnNewsfeed(final boolean isChecked) {
        return delegate.updateNotifyOnNewsfeed(isChecked).compose(new UpdateLocalCachesAndForwardObservable());
    }

    @Override
    public Observable<CompositeEvent> updateFavorite(FavoriteLocation favoriteLocation) {
        return delegate.updateFavorite(favoriteLocation).compose(new UpdateLocalCachesAndForwardObservable());
    }

    @Override
    public Observable<CompositeEvent> deleteFavorite(String locationId) {
        return delegate.deleteFavorite(locationId).compose(new UpdateLocalCachesAndForwardObservable());
    }

    @Override
    public Observable<CompositeEvent> deleteHome() {
        return delegate.deleteHome().compose(new UpdateLocalCachesAndForwardObservable());
    }

    @Override
    public Observable<CompositeEvent> updateVehicleSettings(String vin, VehicleSettings vehicleSettings) {
        return delegate.updateVehicleSettings(vin, vehicleSettings).compose(new UpdateLocalCachesAndForwardObservable());
    }

    @NonNull
    public Observable<Throwable> getCompositeFailureObservable() {
        // Failures arrive as items, and a subscriber sees only those published after it
        // subscribes.
        return compositeFailurePublishSubject;
    }

    @NonNull
    public Observable<CompositeEvent> getCompositeEventObservable() {
        // A terminated publish subject can deliver nothing more, so a new one replaces it;
        // subscribers of the old one are not moved over.
        if (compositeEventPublishSubject == null || compositeEventPublishSubject.hasCompleted() || compositeEventPublishSubject.hasThrowable()) {
            compositeEventPublishSubject = PublishSubject.create();
        }
        return compositeEventPublishSubject;
    }

    private synchronized ReplaySubject<CompositeEvent> ensureLegacyRequestSubject() {
        // Uses the same rule as the event subject: a completed or errored subject is swapped for a
        // new size-1 replay subject, and a live one is reused.
        if (legacyRequestSubject == null || legacyRequestSubject.hasCompleted() || legacyRequestSubject.hasThrowable()) {
            legacyRequestSubject = ReplaySubject.createWithSize(1);
        }
        return legacyRequestSubject;
    }

    /**
     * Applies an update's result locally and forwards it: values refresh the cache, the legacy
     * subject and the event publisher, errors go only to the failure subject, and the analytics
     * opt-in follows the user's trackAppUsage setting. The output is a replay subject that is
     * subscribed at once.
     */
    private class UpdateLocalCachesAndForwardObservable implements Observable.Transformer<CompositeEvent, CompositeEvent> {
        @Override
        public Observable<CompositeEvent> call(Observable<CompositeEvent> compositeEventObservable) {
            ReplaySubject<CompositeEvent> subject = ReplaySubject.create();
            compositeEventObservable
                    .doOnNext(new Action1<CompositeEvent>() {
                        @Override
                        public void call(CompositeEvent compositeEvent) {
                            // Null events still pass through to the caller but leave the cache and
                            // outlets untouched.
                            if (compositeEvent != null) {
                                synchronized (CompositeDataStore.this) {
                                    mostRecentEvent = compositeEvent;
                                }
                                ensureLegacyRequestSubject().onNext(compositeEvent);
                                compositeEventPublishSubject.onNext(compositeEvent);
                            }
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Unlike fetch errors, update errors do not terminate the legacy or
                            // event subjects; the caller still gets the error through the returned
                            // subject.
                            compositeFailurePublishSubject.onNext(throwable);
                        }
                    })
                    .map(new Func1<CompositeEvent, CompositeEvent>() {
                        @Override
                        public CompositeEvent call(CompositeEvent compositeEvent) {
                            if (compositeEvent != null) {
                                // Runs after the cache update, so the opt-in follows the settings
                                // in the event that was just cached.
                                omnitureAnalytics.setOptIn(compositeEvent.compositeUser().getUserSettings().trackAppUsage());
                            }
                            return compositeEvent;
                        }
                    })
                    .subscribe(subject);
            return subject;
        }
    }
}
