/*
 * Counts the observables passed to trackObservable whose streams have not yet ended.
 */
package com.ixtatia.mm.android.observables;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class InProgressCounter {

    private int progressCounter = 0;

    public <T> void trackObservable(final Observable<T> observable, final Action1<T> onNext, final Action1<Throwable> onError) {
        // The count goes up before subscribing and down on completion or error, so isInProgress
        // stays true until every tracked stream has ended; onNext leaves it unchanged.
        progressCounter++;

        observable.subscribe(new Action1<T>() {
            @Override
            public void call(final T t) {
                onNext.call(t);
            }
        }, new Action1<Throwable>() {
            @Override
               public void call(final Throwable throwable) {
                   progressCounter--;
                   onError.call(throwable);
               }
        }, new Action0() {
            @Override
            public void call() {
                progressCounter--;
            }
        });
    }
    public boolean isInProgress() {
        return progressCounter > 0;
    }
}
