package com.ixtatia.mm.android.location.locationmap.presenter;

import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Listener to be notified of various events when interacting with the markers on the map
 */
public interface IPoiMarkerListener {
    void onMarkerLoadingStarted();

    void onMarkerLoadingFinished();

    /**
     * This, getMyLocation and getCurrentVin ask the listener for state instead of notifying it, so
     * implementations must return a value directly.
     */
    LatLngBounds getCameraBound();

    void onMarkersLoaded(BaseMarker.Type type, List<BaseMarker> markers);

    void onMarkersRefreshed();

    void onMarkerTypeSelected(BaseMarker.Type type);

    void onMarkersCleared();


    void onMarkerSelectionCleared();

    LatLng getMyLocation();

    void onRouteBoundsChanged(List<LatLng> route, List<LatLng> points);

    void onRealtimeDataLoaded(List<RealtimeData> realtimeData);

    void onOnstreetDataLoaded(List<OnstreetData> onstreetData);

    String getCurrentVin();

    /**
     * Real time marker data updated
     */
    void onRealtimeMarkersUpdated(List<RealtimeData> realtimeData);

    void onRealtimeDegradedMarkerReceived(String vin, int degradedFlags);

    /** Removes every real-time parking marker from the map. */
    void clearRealtimeData();
}
