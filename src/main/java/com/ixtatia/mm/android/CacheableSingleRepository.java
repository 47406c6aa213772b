package com.ixtatia.mm.android;

/**
 * A repository that caches what it loads and can be told to drop it.
 *
 * @param <T> what the repository loads
 */
public abstract class CacheableSingleRepository<T> {

    /** Drops the cached value, so the next request loads it again. */
    public abstract void refresh();
}
