/*
 * Presents the location map. It keeps a GoogleApiClient with location services, feeds
 * high-accuracy location fixes to the vehicle location controller and the view model, and sends
 * route data to the map listener. The calls have to run in order: prepareMapSource makes fresh
 * wrappers and the shared connection callbacks. startMapUpdates then rebuilds and connects the
 * client and refreshes vehicle and route state, and on connection the callbacks call
 * requestLocationUpdates. stopVehicleTracking unregisters the callbacks and disconnects the
 * client; route state moves on only while mapsInstallationChecker reports an installation.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

import android.content.Context;
import android.os.Bundle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.location.BaseLocationMapViewModel;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.fragment.presenter.BaseLocationMapPresenter;
import com.ixtatia.mm.android.location.googleapis.json.directions.Routes;
import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker;
import com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper;
import com.ixtatia.mm.android.util.VehicleUtil;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.subjects.BehaviorSubject;

public class LocationMapPresenter extends BaseLocationMapPresenter<Routes> implements ILocationPermissionListener {

    @Inject
    GooglePlayServicesUtilWrapper playServicesUtil;
    @Inject
    MapsInstallationChecker mapsInstallationChecker;

    protected FusedLocationApiWrapper fusedLocationApi;
    private GoogleApiClientBuilder apiClientBuilder;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    public LocationListener locationListener;
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks;

    public LocationMapPresenter(Context context, ILocationMapListener listener) {
        super(context, listener);
    }

    @Override
    protected void inject() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void prepareMapSource() {
        // Wrappers are replaced even when a connected client is kept, so the next rebuild starts
        // from a builder that nothing has been added to yet.
        resetLocationHelpers();

        if (apiClient != null && apiClient.isConnected()) {
            return;
        }

        // The callbacks are created once and reused by every rebuilt client, so
        // stopLocationUpdates passes the same instance to unregisterConnectionCallbacks.
        if (connectionCallbacks == null) {
            connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnectionSuspended(int i) {

                }

                @Override
                public void onConnected(Bundle bundle) {
                    // The client is connected at this point, so the wrapper's connection check
                    // passes and the listener can be registered.
                    requestLocationUpdates();
                }
            };
        }
    }

    @Override
    protected void updateRouteState() {
        // Without an installation it only asks for one and leaves the base route state as it was.
        if (!mapsInstallationChecker.isInstalled()) {
            mapsInstallationChecker.requestInstallation(context);
        } else {
            super.updateRouteState();
        }

    }

    @Override
    protected void drawRoute() {
        // Draws the charging route from the EV range assist response, not from the plain route.
        listener.drawChargingRoute(viewModel.getEvRangeAssistResponse());
    }

    @Override
    public void stopVehicleTracking() {
        // Location updates stop before the base class ends vehicle tracking.
        stopLocationUpdates();
        super.stopVehicleTracking();
    }

    @Override
    protected void showRouteOnMap(LocationMapViewModel viewModel) {
        listener.showRouteData(viewModel.getRoute());
    }

    /**
     * Needs prepareMapSource or resetLocationHelpers to have run first, or apiClientBuilder is null;
     * connectionCallbacks may still be null if prepareMapSource returned early.
     */
    private void rebuildApiClient() {
        // The old connected client is disconnected before its reference is replaced, so it doesn't
        // stay connected unseen.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }

        // Uses whatever builder the last resetLocationHelpers made and adds LocationServices.API
        // and the shared callbacks to it.
        apiClient = apiClientBuilder
                .addApi(LocationServices.API)
                .addConnectionCallbacks(connectionCallbacks)
                .build();

        // connect is asynchronous: updates are requested later, from onConnected.
        apiClient.connect();
    }

    private void stopLocationUpdates() {
        // No client means startMapUpdates never ran, so nothing was registered.
        if (this.apiClient == null) {
            return;
        }

        // Unregisters first, so a later reconnection of this client no longer requests updates
        // through onConnected.
        this.apiClient.unregisterConnectionCallbacks(connectionCallbacks);

        // Updates are removed and the client disconnected only when it is connected and a listener
        // was created.
        if (this.apiClient.isConnected() && locationListener != null) {
            this.fusedLocationApi.removeLocationUpdates(this.apiClient, locationListener);
            this.apiClient.disconnect();
        }
    }

    public void resetLocationHelpers() {
        fusedLocationApi = new FusedLocationApiWrapper();
        apiClientBuilder = new GoogleApiClientBuilder();
    }

    private void createLocationRequest() {
        // High accuracy with a 15000 ms interval, that is, a fix about every 15 seconds.
        this.locationRequest = LocationRequest.create();
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationRequest.setInterval(15000L);

        // Each fix becomes a LatLng stored in the controller. Once awaitVehicle completes, the
        // vehicle location is fetched, errors are only logged, and the view model gets the same
        // point as my location.
        this.locationListener = location -> {
            LatLng latLng = toLatLng(location);
            vehicleLocationController.setLocation(latLng);
            vehicleLocationController
                    .awaitVehicle()
                    .subscribe(
                            () -> vehicleLocationController.fetchLocation(),
                            // On Error
                            Logger::error
                    );
            viewModel.setMyLocation(latLng);
        };
    }

    public void requestLocationUpdates() {
        // The request and the listener are built once and reused, so removeLocationUpdates later
        // gets the same listener instance that was registered.
        if (locationRequest == null) {
            createLocationRequest();
        }

        // The wrapper skips the request without permission or without a connected client, and gives
        // no signal that it did so.
        if (this.fusedLocationApi != null) {
            this.fusedLocationApi.requestLocationUpdates(this, apiClient, locationRequest, locationListener);
        }
    }

    @Override
    protected void showCachedRoute(LocationMapViewModel viewModel) {
        listener.showRouteData(viewModel.getRoute());
    }

    public void startMapUpdates() {
        rebuildApiClient();

        boolean isGooglePlayServicesAvailable = playServicesUtil.isGooglePlayServicesAvailable(context) == 0;

        // State is published when services are available and the route button is shown, or
        // whenever the completion tracker is not yet completed.
        if ((isGooglePlayServicesAvailable && viewModel.isShowRouteButton()) || !completionTracker.isCompleted()) {
            viewModel.publishState();
        }

        viewModel.setShowLocationButton(isGooglePlayServicesAvailable);

        // With no valid selected vehicle it clears the vehicle, marks the location unknown and
        // raises the red failure banner instead of refreshing.
        if (VehicleUtil.isValid(appPreferences.getSelectedVehicle())) {
            refreshVehicleData();
        } else {
            vehicleLocationController.clearVehicle();
            viewModel.setLocationUnknown();
            listener.setRedFailureBannerActive(true);
        }
        // Each start replaces the subject, so subscribers to the previous one get nothing further
        // from it.
        vehicleSubject = BehaviorSubject.create();

        // Example: no routing request, my location known and the route not FOUND, so the route is
        // reset; any other mix copies the request's destination into the view model.
        if (currentRoutingRequest.getRoutingRequest() == null && viewModel.getMyLocation() != null && viewModel.getRouteVisibility() != BaseLocationMapViewModel.RouteVisibility.FOUND) {
            viewModel.resetRoute();
        } else {
            viewModel.updateDestinationFromRequest(currentRoutingRequest.getRoutingRequest());
        }

        // Routes with the current request, which may be null here.
        routeWithRequest(currentRoutingRequest.getRoutingRequest());
    }

    @Override
    public boolean hasLocationPermission() {
        return listener.hasLocationPermission();
    }

    /**
     * Puts the static FusedLocationApi calls behind an instance, so the presenter reaches them
     * through the fusedLocationApi field.
     */
    public static class FusedLocationApiWrapper {
        public void requestLocationUpdates(ILocationPermissionListener permissionListener, GoogleApiClient apiClient, LocationRequest locationRequest, LocationListener locationListener) {
            // a map view made anew has no client yet: its onConnected asks again once it has
            if (permissionListener.hasLocationPermission() && apiClient != null && apiClient.isConnected()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, locationListener);
            }
        }

        public void removeLocationUpdates(GoogleApiClient apiClient, LocationListener locationListener) {
            // Disconnected clients are skipped, so removal is never attempted on a closed
            // connection.
            if (apiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
            }
        }
    }

    /**
     * Wraps one GoogleApiClient.Builder; each build includes everything added to this instance so
     * far.
     */
    public static class GoogleApiClientBuilder {
        private final GoogleApiClient.Builder builder;

        public GoogleApiClientBuilder() {
            // Bound to the application instance, not to the presenter's context.
            this.builder = new GoogleApiClient.Builder(OscarApplication.getInstance());
        }

        public GoogleApiClientBuilder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            this.builder.addApi(api);
            return this;
        }

        public GoogleApiClientBuilder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            this.builder.addConnectionCallbacks(connectionCallbacks);
            return this;
        }

        public GoogleApiClient build() {
            return builder.build();
        }
    }
}
