/*
 * Supplies server configuration keyed by region or vehicle, using the per-key cache inherited from
 * CacheablePerVinRepository, and fetches prelogin configuration and pinning domains directly from
 * the CFS client. loadConfiguration overrides the base class hook. A successful fetch stores the
 * result in the cache under its key. A failed fetch clears the whole cache and emits fallback
 * values, so subscribers to that observable receive a configuration instead of an error.
 */
package com.ixtatia.mm.android.configuration;

import com.ixtatia.mm.android.BuildConfig;
import com.ixtatia.mm.android.CacheablePerVinRepository;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.configuration.json.PreloginConfiguration;
import com.ixtatia.mm.android.configuration.json.pinning.PinningDomain;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class ConfigurationRepository extends CacheablePerVinRepository<Configuration> {

    private final RetrofitClientFactory retrofitClientFactory;
    /**
     * Holds the background reloads started by updateFin; nothing in this class unsubscribes them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ConfigurationRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    public Observable<List<PinningDomain>> getPinningDomains() {
        // Pinning domains are only fetched when pinning is enabled in the build, otherwise none are returned
        if (BuildConfig.PINNING_ENABLED) {
            return retrofitClientFactory.getCfsClient().getCertHashes();
        } else {
            // Emits one empty list, so callers see no domains to pin.
            return Observable.just(new ArrayList());
        }
    }

    /**
     * Loads the configuration and caches it; on error the cache is cleared and fallback values are returned.
     */
    @Override
    public Observable<Configuration> loadConfiguration(String region) {
        // doOnNext runs before onErrorReturn, so only real server responses are cached and the
        // fallback configuration never is. doOnError clears the cache before the fallback is
        // emitted.
        return retrofitClientFactory.getCfsClient()
                .getConfiguration(region)
                .doOnNext(configuration -> cache.put(region, Observable.just(configuration)))
                .doOnError(throwable -> clearCache())
                .onErrorReturn(throwable -> {
                    return Configuration.buildConfigFromFallbackValues();
                });
    }

    /** The pins come with the pinning domains. */
    public Observable<List<PinningDomain>> getCertificatePins() {
        return getPinningDomains();
    }

    public Observable<Configuration> getConfiguration(String region) {
        return getCachedConfiguration(region);
    }

    public Observable<PreloginConfiguration> getPreloginConfiguration() {
        return fetchPreloginConfiguration();
    }

    /** A newly selected vehicle gets its configuration loaded afresh. */
    public void updateFin(String fin) {
        // Locks the same cache object that loadConfiguration writes into, then drops this key's
        // stored entry before requesting it again.
        synchronized (cache) {
            cache.remove(fin);
        }
        // The empty handlers only trigger the load eagerly and discard its result and any error.
        subscriptions.add(getCachedConfiguration(fin).subscribe(configuration -> { }, throwable -> { }));
    }

    public Observable<PreloginConfiguration> fetchPreloginConfiguration() {
        return retrofitClientFactory.getCfsClient().getPreloginConfiguration();
    }

    public Observable<Configuration> getCachedConfiguration(String region) {
        return get(region);
    }
}
