package com.ixtatia.mm.android.location.marker;

import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * What a BaseDataProvider reports its loading to, and asks for the map's state. The providers use
 * several names for the same report; the default methods hand each to the one that is
 * implemented.
 */
public interface IDataProviderListener {

    void onLoadingStarted(BaseMarker.Type markerType);

    void onLoadingFinished(BaseMarker.Type markerType);

    void onDataLoadFailed();

    void onProviderError(String errorTitle, String errorDescription, BaseMarker.Type markerType);

    void onMarkersCleared(BaseMarker.Type markerType);

    void onMarkersReceived(BaseMarker.Type markerType, List<BaseMarker> data);

    void onRealtimeMarkersReceived(List<RealtimeData> data);

    void onOnstreetDataReceived(List<OnstreetData> data);

    void onRealtimeDataReceived(List<RealtimeData> data);

    void onRealtimeDegradedMarkerReceived(String msg, int count);

    void onRouteReceived(List<LatLng> parkingRoute, List<LatLng> routeDetails, BaseMarker.Type markerType);

    String getCurrentVin();

    LatLng getUserLocation();

    LatLngBounds getCameraBounds();

    default LatLngBounds getVisibleBounds() {
        return getCameraBounds();
    }

    default LatLng getCurrentLocation() {
        return getUserLocation();
    }

    default void showLoading(BaseMarker.Type markerType) {
        onLoadingStarted(markerType);
    }

    /** Loading stops without a result (the request was cancelled). */
    default void cancelLoading() {
        onLoadingFinished(BaseMarker.Type.BASE);
    }

    default void onUpdatesStopped() {
        cancelLoading();
    }

    /** The visible area is too large to load: its markers are cleared. */
    default void onAreaTooLarge(BaseMarker.Type markerType) {
        onMarkersCleared(markerType);
    }

    default void clearParkingMarkers() {
        onMarkersCleared(BaseMarker.Type.PARKING);
    }

    default void showError(String errorTitle, String errorDescription, BaseMarker.Type markerType) {
        onProviderError(errorTitle, errorDescription, markerType);
    }

    default void onError(String errorTitle, String errorDescription, BaseMarker.Type markerType) {
        onProviderError(errorTitle, errorDescription, markerType);
    }

    default void showErrorDialog(String errorTitle, String errorDescription, BaseMarker.Type markerType) {
        onProviderError(errorTitle, errorDescription, markerType);
    }

    default void showMarkers(BaseMarker.Type markerType, List<BaseMarker> data) {
        onMarkersReceived(markerType, data);
    }

    default void setMarkers(BaseMarker.Type markerType, List<BaseMarker> data) {
        onMarkersReceived(markerType, data);
    }

    default void onMarkersLoaded(BaseMarker.Type markerType, List<BaseMarker> data) {
        onMarkersReceived(markerType, data);
    }

    default void showOnstreetSpots(List<OnstreetData> data) {
        onOnstreetDataReceived(data);
    }

    /** New realtime spots: their markers are drawn. */
    default void addRealtimeSpots(List<RealtimeData> data) {
        onRealtimeMarkersReceived(data);
    }

    /** Realtime spots timed out: their markers are removed. */
    default void removeRealtimeSpots(List<RealtimeData> data) {
        onRealtimeDataReceived(data);
    }

    default void drawRangePolygons(List<LatLng> first, List<LatLng> second, BaseMarker.Type markerType) {
        onRouteReceived(first, second, markerType);
    }

    /** The range polygons are drawn anew by the next drawRangePolygons. */
    default void clearRangeOnMap() {
    }
}
