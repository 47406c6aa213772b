/*
 * Base for distance lookups. It checks the inputs of getDistance, converts coordinates to strings
 * and delegates the request itself to a subclass through requestDistance, returning one value at
 * most. The retrofitClientFactory is kept for subclasses.
 */
package com.ixtatia.mm.android.location.googleapis;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.util.Strings;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public abstract class BaseMapApisRepository<T> {
    /**
     * Source-retention marker for modus strings; it is discarded at compile time and adds no
     * runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DistanceModus {
    }

    protected RetrofitClientFactory retrofitClientFactory;

    public BaseMapApisRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    protected String formatLatLng(String lat, String lng) {
        // Returns an empty string if either part is null or empty. For example, "48.1" and "11.5"
        // become "48.1,11.5".
        if (Strings.isNullOrEmpty(lat) ||
                Strings.isNullOrEmpty(lng)) {
            return "";
        }

        return String.format("%s,%s", lat, lng);
    }

    public Observable<Integer> getDistance(LatLng currentLocation, LatLng destinationLocation, @DistanceModus String modus) {
        if (currentLocation == null ||
                destinationLocation == null ||
                Strings.isNullOrEmpty(modus)) {
            // Returns -1 as a sentinel for a missing location or an empty modus, without calling
            // requestDistance.
            return Observable.just(-1);
        }
        return requestDistance(
                String.valueOf(currentLocation.latitude),
                String.valueOf(currentLocation.longitude),
                String.valueOf(destinationLocation.latitude),
                String.valueOf(destinationLocation.longitude),
                modus)
                .first();
    }

    public abstract Observable<Integer> requestDistance(
            String latOrigins,
            String lngOrigins,
            String latDestination,
            String lngDestination,
            @DistanceModus String modus
    );
}
