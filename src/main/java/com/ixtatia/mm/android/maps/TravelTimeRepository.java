/*
 * Contract for an observable travel time between the user's location and the car's.
 */
package com.ixtatia.mm.android.maps;

import com.google.android.gms.maps.model.LatLng;

import rx.Observable;

public interface TravelTimeRepository {

    public Observable<Integer> getTravelTime(LatLng userLocation, LatLng carLocation);

}
