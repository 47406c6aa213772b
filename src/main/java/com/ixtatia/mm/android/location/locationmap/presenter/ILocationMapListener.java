package com.ixtatia.mm.android.location.locationmap.presenter;

import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingResponse;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * The map view as its presenter drives it: the model and locations to show, the route, the
 * loading state and the send-to-car outcome.
 */
public interface ILocationMapListener<T> extends ILocationPermissionListener {

    void updateMapModel(LocationMapViewModel viewModel);

    void updateLocations(LatLng mapLocation, LatLng deviceLocation);

    void onModelChanged(T model);

    void updateFeatures(List<LatLng> latLngs);

    void setVehicleLocation(LatLng latLng);

    void setTargetLocation(LatLng destinationLocation);

    LatLng getTargetLocation();

    void resetMap();

    void onViewAttached();

    void onMapIdle();

    void showSpinner();

    void hideSpinner();

    void setLoadingError(Runnable retryListener);

    void onLoadingCancelled();

    void showRouteData(T data);

    void drawChargingRoute(EVRangeAssistRoutingResponse routingResponse);

    void showRouteDetails();

    void onRouteNotFound();

    void onRouteCleared();

    void onRouteHidden();

    void showPointsOnMap(List<LatLng> points);

    void showStartAndDestination(LatLng startLocation, LatLng destinationLocation);

    void centerMapOn(LatLng position);

    void showDeviceLocation(boolean initial);

    void onVehicleCleared();

    void collapseSlidingPanel();

    void setRedFailureBannerActive(boolean isActive);

    void onSendToCarSuccess();

    void onSendToCarFailure();

    /** The route state changed: whether route details can be opened. */
    void onRouteStateUpdated();

    /** Lays the map controls out again for the banner now shown. */
    void refreshBannerState();

    /** Applies the map padding again and recenters when needed. */
    void refreshMapState();
}
