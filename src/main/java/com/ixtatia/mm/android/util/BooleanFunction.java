/*
 * A Function whose result is a Boolean, taking inputs of type T.
 */
package com.ixtatia.mm.android.util;

public interface BooleanFunction<T> extends Function<Boolean, T> {
}
