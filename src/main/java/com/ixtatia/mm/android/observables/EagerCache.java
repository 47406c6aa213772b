/*
 * Subscribes to the source as soon as the transformer is applied and returns a ReplaySubject, so
 * every later subscriber receives all past and future events.
 */
package com.ixtatia.mm.android.observables;

import com.ixtatia.mm.android.event.CompositeEvent;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class EagerCache implements Observable.Transformer<CompositeEvent, CompositeEvent> {

    @Override
    public Observable<CompositeEvent> call(final Observable<CompositeEvent> compositeEventObservable) {
        final ReplaySubject<CompositeEvent> replaySubject = ReplaySubject.create();
        compositeEventObservable.subscribe(replaySubject);
        return replaySubject;
    }
}
