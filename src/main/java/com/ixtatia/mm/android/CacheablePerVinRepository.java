package com.ixtatia.mm.android;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Caches one loaded value per key (a VIN or region): get loads a key's value once through
 * loadConfiguration and replays it until refresh. Subclasses may put values into the cache
 * themselves.
 *
 * @param <T> what the repository loads
 */
public abstract class CacheablePerVinRepository<T> {

    protected final Map<String, Observable<T>> cache = new HashMap<>();

    protected abstract Observable<T> loadConfiguration(String key);

    public Observable<T> get(String key) {
        synchronized (cache) {
            Observable<T> cached = cache.get(key);
            if (cached != null) {
                return cached;
            }
        }
        Observable<T> loaded = loadConfiguration(key).cache();
        synchronized (cache) {
            Observable<T> cached = cache.get(key);
            if (cached != null) {
                return cached;
            }
            cache.put(key, loaded);
        }
        return loaded;
    }

    public void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    public void refresh() {
        clearCache();
    }
}
