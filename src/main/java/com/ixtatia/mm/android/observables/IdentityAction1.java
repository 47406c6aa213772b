/*
 * An Action1 that does nothing with the value it receives.
 */
package com.ixtatia.mm.android.observables;

import rx.functions.Action1;

public class IdentityAction1<T> implements Action1<T> {

    @Override
    public void call(final T t) { }
}
