package com.ixtatia.mm.android.util;

/**
 * A function of two values. Implementations write apply; map is the same call.
 */
public interface BinaryFunctor<Result, T, U> {

    Result apply(T first, U second);

    default Result map(T first, U second) {
        return apply(first, second);
    }
}
