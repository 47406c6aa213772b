package com.ixtatia.mm.android.maps;

import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.google.android.gms.maps.model.LatLng;

import rx.Observable;

/**
 * The travel time between two points from the Google Maps web APIs, in seconds. The last answer is
 * kept: asking again for the same two points gives it without a new request.
 */
public class CachingTravelTimeRepository implements TravelTimeRepository {

    private final MapApisRepository mapApisRepository;
    private LatLng cachedFrom;
    private LatLng cachedTo;
    private Integer cachedTravelTime;

    public CachingTravelTimeRepository(MapApisRepository mapApisRepository) {
        this.mapApisRepository = mapApisRepository;
    }

    @Override
    public synchronized Observable<Integer> getTravelTime(LatLng userLocation, LatLng carLocation) {
        if (cachedTravelTime != null && userLocation.equals(cachedFrom) && carLocation.equals(cachedTo)) {
            return Observable.just(cachedTravelTime);
        }
        return mapApisRepository.getTravelTime(String.valueOf(userLocation.latitude), String.valueOf(userLocation.longitude),
                String.valueOf(carLocation.latitude), String.valueOf(carLocation.longitude))
                .doOnNext(travelTime -> cache(userLocation, carLocation, travelTime));
    }

    private synchronized void cache(LatLng from, LatLng to, Integer travelTime) {
        cachedFrom = from;
        cachedTo = to;
        cachedTravelTime = travelTime;
    }
}
