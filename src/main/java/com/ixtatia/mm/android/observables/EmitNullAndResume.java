package com.ixtatia.mm.android.observables;

import rx.Observable;

/**
* Resubscribes to the source whenever an error occurs. After each error, the subscriber receives
* a null event followed by the values of the renewed subscription.
*/
public class EmitNullAndResume<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(final Observable<T> source) {
        // retry resubscribes the startWith chain, so null precedes each retry. skip(1) hides only
        // the first null.
        return source.startWith((T) null).retry().skip(1);
    }
}
