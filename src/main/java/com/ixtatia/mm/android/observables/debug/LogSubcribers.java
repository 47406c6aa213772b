/*
 * Logs each subscribe and unsubscribe on the transformed observable at debug level, together with
 * the description and a running count of active subscriptions.
 */
package com.ixtatia.mm.android.observables.debug;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Action0;

import timber.log.Timber;

public class LogSubcribers<T> implements Observable.Transformer<T, T> {

    private final String description;
    /**
     * One counter serves every observable this instance transforms, so the count spans all of
     * them; two subscribes and then one unsubscribe log 1, 2, then 1.
     */
    private final AtomicInteger count = new AtomicInteger();

    public LogSubcribers(final String description) {
        this.description = description;
    }

    @Override
    public Observable<T> call(final Observable<T> observable) {
        return observable
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        int i = count.incrementAndGet();
                        Timber.d("SUB: %s: %d", description, i);
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        int i = count.decrementAndGet();
                        Timber.d("UNSUB: %s: %d", description, i);
                    }
                });
    }
}
