/*
 * Wraps the blocking geocoder in Observables so map code can subscribe instead of calling it on
 * its own thread. Both public lookups go through lookup, which queues the call on the shared
 * executor and returns a ReplaySubject at once.
 */
package com.ixtatia.mm.android.location.mapapis;

import android.location.Address;

import com.ixtatia.mm.android.OscarExecutorService;
import com.ixtatia.mm.android.maps.MapGeocoder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.ReplaySubject;

/**
 * Address lookups for the map: addresses at a point and addresses matching a text, preferably
 * inside an area. The geocoder runs on the shared executor; each lookup emits one list (possibly
 * empty) and completes, or errors when the geocoder fails.
 */
public class GeocoderServiceMap {

    private static final int MAX_RESULTS = 5;

    private final MapGeocoder geocoder;
    private final OscarExecutorService executorService;

    public GeocoderServiceMap(MapGeocoder geocoder, OscarExecutorService executorService) {
        this.geocoder = geocoder;
        this.executorService = executorService;
    }

    public Observable<List<Address>> reverseGeocode(LatLng location) {
        return reverseGeocode(location, MAX_RESULTS);
    }

    public Observable<List<Address>> reverseGeocode(final LatLng location, final int maxResults) {
        // A null location throws inside the task, where the catch turns it into onError.
        return lookup(() -> geocoder.getFromLocation(location.latitude, location.longitude, maxResults));
    }

    public Observable<List<Address>> geocode(final String query, final LatLngBounds area) {
        // With no area the search is unbounded; otherwise the bounds are passed as lower-left then
        // upper-right latitude and longitude.
        return lookup(() -> area == null
                ? geocoder.getFromLocationName(query, MAX_RESULTS)
                : geocoder.getFromLocationName(query, MAX_RESULTS, area.southwest.latitude, area.southwest.longitude,
                        area.northeast.latitude, area.northeast.longitude));
    }

    private Observable<List<Address>> lookup(final Lookup lookup) {
        // A ReplaySubject keeps the outcome, so a subscriber that arrives after the executor has
        // finished still receives the list and the completion.
        final ReplaySubject<List<Address>> subject = ReplaySubject.create();
        executorService.submit(() -> {
            try {
                List<Address> addresses = lookup.run();
                // A null result becomes an empty list, so on success subscribers see exactly one
                // onNext before completion.
                subject.onNext(addresses != null ? addresses : new ArrayList<>());
                subject.onCompleted();
            } catch (Exception e) {
                subject.onError(e);
            }
        });
        return subject;
    }

    private interface Lookup {
        List<Address> run() throws Exception;
    }
}
