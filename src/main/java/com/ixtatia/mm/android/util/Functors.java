/*
 * Wraps a boolean function so it returns the negated answer; the wrapped result must be non-null,
 * since it is unboxed.
 */
package com.ixtatia.mm.android.util;

public class Functors {

    public static <T> Function<Boolean, T> complement(final Function<Boolean, T> function) {
        return new Function<Boolean, T>() {
            @Override
            public Boolean call(T t) {
                return !function.call(t);
            }
        };
    }
}
