package com.ixtatia.mm.android.observables;

import rx.functions.Action1;

/**
* An exception handler of a specific type. Exceptions of other types are ignored.
* Subclasses only need to override handleOnly.
*/
public abstract class TypedExceptionHandler<T extends Throwable> implements Action1<Throwable> {

    private final Class<T> exceptionClass;


    public TypedExceptionHandler(final Class<T> exceptionClass) {
        this.exceptionClass = exceptionClass;
    }

    @Override
    public void call(final Throwable throwable) {
        // isAssignableFrom also accepts subclasses of exceptionClass. A null throwable throws
        // NullPointerException here.
        if (exceptionClass.isAssignableFrom(throwable.getClass())) {
            @SuppressWarnings("unchecked") final T exception = (T) throwable;
            handleOnly(exception);
        }
    }

    protected abstract void handleOnly(T exception);
}
