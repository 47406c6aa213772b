/*
 * Loads a vehicle's feature-toggle answer through the Retrofit client. It shares that answer with
 * every later caller by putting a replaying observable into the per-vehicle cache.
 */
package com.ixtatia.mm.android.features;

import com.ixtatia.mm.android.CacheablePerVinRepository;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.features.json.FeatureStatus;

import rx.Observable;

/**
 * The feature-toggle service's answer per vehicle (FIN), loaded once and replayed until the cache
 * is cleared. A failed load is not kept.
 */
public class FeatureStatusRepository extends CacheablePerVinRepository<FeatureStatus> {

    private final RetrofitClientFactory retrofitClientFactory;

    public FeatureStatusRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    @Override
    protected Observable<FeatureStatus> loadConfiguration(String fin) {
        // replay(1).autoConnect() makes the first subscriber start the request, and later
        // subscribers get the same single answer without a new call.
        Observable<FeatureStatus> observable = retrofitClientFactory.getRetrofitClient(FtsRetrofitClient.class)
                .flatMap(client -> client.getFeatureStatus(fin))
                .doOnError(throwable -> remove(fin))
                .replay(1)
                .autoConnect();
        // The observable is cached before anyone subscribes. If the load fails, doOnError removes
        // this entry, so the next get loads again.
        synchronized (cache) {
            cache.put(fin, observable);
        }
        return observable;
    }

    private void remove(String fin) {
        synchronized (cache) {
            cache.remove(fin);
        }
    }

    public Observable<FeatureStatus> getFeatureStatus(String fin) {
        return get(fin);
    }

    /** Forgets every vehicle's answer. */
    public void reset() {
        clearCache();
    }

    public void refreshAll() {
        clearCache();
    }
}
