/*
 * Predicate that returns true for any non-null value and false for null.
 */
package com.ixtatia.mm.android.location.util;

import com.ixtatia.mm.android.util.BooleanFunction;

public class NonNullFilter<T> implements BooleanFunction<T>
{

    @Override
    public Boolean call(T value)
    {
        return value != null;
    }
}
