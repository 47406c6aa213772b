/*
 * Serves the four gateway app-data reads through one keyed cache of shared Observables. Each
 * getter passes a fixed key and a client method to cached. cached first empties the cache when the
 * ciam id in AppPreferences differs from the user it was filled for. It then returns the stored
 * Observable, or builds one that requests once and replays its result. A failed request removes
 * its own entry.
 */
package com.ixtatia.mm.android.repositories.bff;

import com.ixtatia.mm.android.repositories.bff.model.AppSections;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.repositories.bff.model.User;
import com.ixtatia.mm.android.repositories.retrofitclients.AppDataRetrofitClient;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * The gateway's app data, each part loaded once per logged-in user and then replayed until
 * clearAll.
 */
public class AppDataRepository {

    private final DynamicRetrofitClientExecutor<AppDataRetrofitClient> retrofitExecutor;
    private final AppPreferences appPreferences;
    /**
     * Holds one entry per getter key. The unchecked cast in cached holds because each key is only
     * ever stored with its getter's result type.
     */
    private final Map<String, Observable<?>> cache = new HashMap<>();
    private String cachedForUser;

    public AppDataRepository(DynamicRetrofitClientExecutor<AppDataRetrofitClient> retrofitExecutor, AppPreferences appPreferences) {
        this.retrofitExecutor = retrofitExecutor;
        this.appPreferences = appPreferences;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> Observable<T> cached(String key, Func1<AppDataRetrofitClient, Observable<T>> call) {
        String user = appPreferences.getCiamId();
        // The comparison handles null. User A's entries are dropped on the first read after the id
        // becomes B or becomes null, while null followed by null keeps them.
        if (user == null ? cachedForUser != null : !user.equals(cachedForUser)) {
            cache.clear();
            cachedForUser = user;
        }
        Observable<T> observable = (Observable<T>) cache.get(key);
        if (observable == null) {
            // A failed load is dropped from the cache, so the next caller tries again.
            observable = retrofitExecutor.execute(call)
                    .doOnError(throwable -> remove(key))
                    .replay(1)
                    .autoConnect();
            // The entry is stored before anyone subscribes. autoConnect starts the request on the
            // first subscription, and replay(1) hands later subscribers that result without a new
            // call.
            cache.put(key, observable);
        }
        return observable;
    }

    private synchronized void remove(String key) {
        cache.remove(key);
    }

    public Observable<AppSections> getAppSections() {
        return cached("appSections", AppDataRetrofitClient::getAppSections);
    }

    public Observable<List<CompactVehicle>> getCompactVehicles() {
        return cached("compactVehicles", AppDataRetrofitClient::getCompactVehicles);
    }

    public Observable<List<FeatureEnablement>> getFeatureEnablements() {
        return cached("featureEnablements", AppDataRetrofitClient::getFeatureEnablements);
    }

    public Observable<User> getUser() {
        return cached("user", AppDataRetrofitClient::getUser);
    }

    /**
     * Leaves cachedForUser as it is, so the same user's next read simply reloads each key.
     */
    public synchronized void clearAll() {
        cache.clear();
    }
}
