package com.ixtatia.mm.android.util;

import rx.functions.Action1;

/**
 * An action that does nothing with its value.
 */
public class EmptyAction1<T> implements Action1<T> {

    @Override
    public void call(T value) {
    }
}
