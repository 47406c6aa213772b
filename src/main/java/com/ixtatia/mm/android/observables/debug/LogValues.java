/*
 * Passes the source through unchanged and logs at debug level each value with its running number,
 * any error with its throwable, and completion, each tagged with the description.
 */
package com.ixtatia.mm.android.observables.debug;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

import timber.log.Timber;

public class LogValues<T> implements Observable.Transformer<T, T> {

    private final String description;
    /**
     * Numbers values across every stream this instance transforms and is never reset, so a second
     * subscription continues from the last count.
     */
    private final AtomicInteger valueCount = new AtomicInteger();

    public LogValues(final String description) {
        this.description = description;
    }

    @Override
    public Observable<T> call(final Observable<T> source) {
        return source.doOnNext(new Action1<T>() {
            @Override
            public void call(final T t) {
                int i = valueCount.incrementAndGet();
                Timber.d("%s: VALUE %d: %s", description, i, t);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                Timber.d(throwable, "%s: ERROR", description);
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                Timber.d("%s: COMPLETE", description);
            }
        });
    }
}
