/*
 * Single-argument callback with no result, used by Iterables.each and Options.bind.
 */
package com.ixtatia.mm.android.util;

public interface VoidFunction<V> {
    void call(V v);
}
