/*
 * Used as a filter, it passes the first item even if it is null and drops later nulls; non-null
 * items always pass.
 */
package com.ixtatia.mm.android.observables;

import rx.functions.Func1;

public class RemoveNullsExceptFirst<T> implements Func1<T, Boolean> {

    private boolean sentPreviousEvent;

    @Override
    public Boolean call(final T data) {
        if (data == null) {
            if (sentPreviousEvent) {
                return false;
            }
        }
        sentPreviousEvent = true;
        return true;
    }
}
