/*
 * Drives the location map screen by building a Google API client whose connection starts
 * high-accuracy fused location updates. It also joins the first selected vehicle, the map and the
 * current location to turn on the my-location layer and feed the walking-time controller. prepare
 * must run before the lifecycle methods, because it creates the client, callbacks, vehicle subject
 * and completion tracker that they and the error timeout read. onStart connects and onStop
 * disconnects, while onResume shows loading, subscribes to composite events and replays any
 * pending routing request. Progress and errors are reported through the shared
 * LocationMapViewModel.
 */
package com.ixtatia.mm.android.location;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.event.CompositeEvent;
import com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper;
import com.ixtatia.mm.android.maps.CameraUpdateWrapper;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.observables.CompletionTracker;
import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.Subscribe;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class LocationMachine {

    /**
     * 10 * 1000 = 10 000 ms. If the current-location request has not completed this long after
     * scheduleErrorTimeout runs, the model is told the request errored.
     */
    public static final int LOCATION_TIMEOUT_MILLISECONDS = 10 * 1000;

    private final GoogleApiClientBuilder googleApiClientBuilder;
    private final LocationService locationService;
    private final FusedLocationApiWrapper fusedLocationApiWrapper;
    private final CameraUpdateWrapper cameraUpdateWrapper;
    private final CompositeDataStore compositeDataStore;
    private final NetworkFailureToastHandler networkFailureToastHandler;
    private final GooglePlayServicesUtilWrapper googlePlayServicesUtilWrapper;
    private final LocationMapViewModel model;
    private final Handler mainHandler;
    /**
     * Built in prepare and reused by onStart and onStop, so those methods fail if prepare has not
     * run.
     */
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    /**
     * Stays null until the client first connects; onStop checks this before removing updates.
     */
    private LocationListener locationListener;
    private RouteToController routeToController;
    private WalkingTimeController walkingTimeController;
    /**
     * Subscribed to the same observable that prepare zips, so the timeout can tell whether the
     * first location has arrived.
     */
    private CompletionTracker currentLocationCompletionTracker; //Used to track if current location request has returned
    /**
     * Carries the selected vehicle to anyone waiting through first(). After its first value, it is
     * swapped for a new subject on each composite event, so later first() calls see the newest
     * vehicle.
     */
    private ReplaySubject<CompositeVehicle> currentVehicleObservable;
    /**
     * The vehicle last pushed into the subject, which isCurrentVehicle compares against to detect
     * a change of car.
     */
    private CompositeVehicle currentVehicle;
    private final CurrentRoutingRequest currentRoutingRequest;
    private Context context;

    public LocationMachine(Handler mainHandler, @NonNull LocationMapViewModel model, GoogleApiClientBuilder googleApiClientBuilder, FusedLocationApiWrapper fusedLocationApiWrapper, LocationService locationService, CameraUpdateWrapper cameraUpdateWrapper, CompositeDataStore compositeDataStore, NetworkFailureToastHandler networkFailureToastHandler, GooglePlayServicesUtilWrapper googlePlayServicesUtilWrapper, RouteToController routeToController, WalkingTimeController walkingTimeController, CurrentRoutingRequest currentRoutingRequest) {
        this.mainHandler = mainHandler;
        this.model = model;
        this.googleApiClientBuilder = googleApiClientBuilder;
        this.fusedLocationApiWrapper = fusedLocationApiWrapper;
        this.locationService = locationService;
        this.cameraUpdateWrapper = cameraUpdateWrapper;
        this.compositeDataStore = compositeDataStore;
        this.networkFailureToastHandler = networkFailureToastHandler;
        this.googlePlayServicesUtilWrapper = googlePlayServicesUtilWrapper;
        this.routeToController = routeToController;
        this.walkingTimeController = walkingTimeController;
        this.currentRoutingRequest = currentRoutingRequest;
    }

    /**
     * True when the build fingerprint contains "generic".
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.contains("generic");
    }

    /**
     * Resets per-visit state and wires location sources, then returns the model's location subject
     * for the caller to observe.
     */
    public Observable<LocationMapViewModel> prepare(@NonNull final Single<GoogleMap> googleMapObservable, Context context) {
        // A fresh visit lets onResume show loading and schedule the timeout, and lets
        // clearFreshLocationVisit end loading once.
        model.setIsVisitFresh(true);

        this.context = context;

        // A new subject for each prepare; the zip below waits for the first vehicle pushed into
        // it.
        currentVehicleObservable = ReplaySubject.create();

        connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                // Runs on every connect, including each reconnect after onStart, so the request
                // and listener are recreated each time.
                locationRequest = LocationRequest.create();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // 15 * 1000 = 15 000 ms between requested updates.
                locationRequest.setInterval(15 * 1000);
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(final Location location) {
                        walkingTimeController.updateMyLocationAndMaybeFindCar(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                };

                fusedLocationApiWrapper.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
            }

            @Override
            public void onConnectionSuspended(int i) {
            }
        };

        // These callbacks are attached at build time. onStart registers them again because onStop
        // removes them.
        googleApiClient = googleApiClientBuilder.addApi(LocationServices.API).addConnectionCallbacks(connectionCallbacks).build();

        Observable<Location> currentLocationObservable = locationService.getCurrentLocation();

        currentLocationCompletionTracker = new CompletionTracker();
        currentLocationObservable.subscribe(currentLocationCompletionTracker);

        // Each of the three sources yields its first item, so the zip fires at most once per
        // prepare. If any source errors, only the log below sees it.
        Observable.zip(currentVehicleObservable.first(), googleMapObservable.toObservable(), currentLocationObservable, new Func3<CompositeVehicle, GoogleMap, Location, Void>() {
            @Override
            public Void call(CompositeVehicle vehicle, GoogleMap googleMap, Location location) {
                googleMap.setMyLocationEnabled(true);
                walkingTimeController.setLocationUpdateContext(vehicle);

                // A null location cannot be sent to the controller, so the fresh visit is ended
                // instead, which clears the loading state.
                if (location != null) {
                    walkingTimeController.updateMyLocationAndMaybeFindCar(new LatLng(location.getLatitude(), location.getLongitude()));
                } else {
                    clearFreshLocationVisit();
                }
                return null;
            }
        }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Timber.e(e, "Exception in LocationFragment");
            }
        });

        return model.getLocationSubject();
    }

    public void setManualZoom() {
        model.setManualZoom();
    }

    /**
     * Restores the callbacks that onStop removed, so the connect below leads to onConnected and a
     * new location request.
     */
    public void onStart() {
        googleApiClient.registerConnectionCallbacks(connectionCallbacks);
        googleApiClient.connect();
    }

    public void onStop() {
        // After this, onConnected is no longer delivered for this client until onStart registers
        // the callbacks again.
        googleApiClient.unregisterConnectionCallbacks(connectionCallbacks);

        // Updates can only be removed from a connected client. The listener is null if the client
        // never connected, so both conditions are needed.
        if (googleApiClient.isConnected() && locationListener != null) {
            fusedLocationApiWrapper.removeLocationUpdates(googleApiClient, locationListener);
        }
        googleApiClient.disconnect();
    }

    public void onPause() {
        routeToController.cancel();
    }

    public void onResume() {
        model.setAutoZoom();
        // Play services counts as available only when the check returns exactly
        // ConnectionResult.SUCCESS.
        boolean playServicesAvailable = googlePlayServicesUtilWrapper.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;

        // Loading and the 10 s timeout are only started for a fresh visit with Play services
        // present.
        if (playServicesAvailable && model.isVisitFresh()) {
            scheduleErrorTimeout();
            model.webRequestPending();
        }

        model.setPlayServicesAvailable(playServicesAvailable);

        subscribeToCompositeEvent();

        // A pending routing request is handled once and then cleared, so the next resume does not
        // repeat it.
        requestRoute(currentRoutingRequest.get());

        currentRoutingRequest.clear();
    }

    /**
     * A null request does nothing. Otherwise it waits for the current vehicle, routes only when
     * the vehicle has tracker or finder and live traffic, and asks to confirm the address when
     * those are missing. With no current location in the request it just ends loading.
     */
    private void requestRoute(final RoutingRequest routingRequest) {
        if (routingRequest != null) {
            model.webRequestPending();
            currentVehicleObservable.first().subscribe(new Action1<CompositeVehicle>() {
                @Override
                public void call(CompositeVehicle vehicle) {
                    if (routingRequest.currentLocation() != null) {
                        // For example, a finder-signed vehicle without live traffic fails this
                        // test and goes to address confirmation.
                        if ((vehicle.isVehicleTrackerSigned() || vehicle.isVehicleFinderSigned()) && vehicle.isLiveTrafficSigned()) {
                            routeToController.requestRouteToDestination(vehicle.getUuid(), routingRequest);
                            model.setShouldConfirmAddress(false);
                        } else {
                            model.confirmAddress(routingRequest);
                            model.webRequestSucceeded();
                        }
                    } else {
                        model.webRequestSucceeded();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // The retry reruns this method with the same request, which waits again for
                    // the current vehicle.
                    model.webRequestErrored(new Runnable() {
                        @Override
                        public void run() {
                            requestRoute(routingRequest);
                        }
                    });
                }
            });
        }
    }

    private void subscribeToCompositeEvent() {
        // Every composite event goes to processCompositeEvent; the network-failure toast handler
        // is passed along as the third argument.
        Subscribe.to(compositeDataStore.getCompositeEventWithoutNetworkRequestUnlessNecessary(), new Action1<CompositeEvent>() {
            @Override
            public void call(CompositeEvent compositeEvent) {
                processCompositeEvent(compositeEvent);
            }
        }, networkFailureToastHandler);
    }

    /**
     * Applies the selected vehicle from an event. The order matters: currentVehicle is updated
     * before emitting, so the next event compares against this vehicle.
     */
    private void processCompositeEvent(CompositeEvent compositeEvent) {
        final CompositeVehicle vehicle = compositeEvent.getSelectedVehicle();

        //Once a vehicle has been emitted, start over with a fresh subject for the new one
        if (currentVehicleObservable.hasValue()) {
            // A car with a different uuid starts a fresh visit and notifies the model of the
            // change. The same car keeps the visit state.
            if (!isCurrentVehicle(vehicle)) {
                model.setIsVisitFresh(true);
                model.carChanged();
            }
            // Once a subject holds a value it would replay it forever, so a new one is made before
            // emitting the new vehicle.
            currentVehicleObservable = ReplaySubject.create();
        }

        currentVehicle = vehicle;
        currentVehicleObservable.onNext(vehicle);
        walkingTimeController.setVehicleAndMaybeFindCar(vehicle);
        model.setVehicle(vehicle);
    }

    private boolean isCurrentVehicle(@NonNull CompositeVehicle vehicle) {
        return vehicle == currentVehicle || vehicle.getUuid().equals(currentVehicle.getUuid());
    }

    /**
     * Only the first call in a fresh visit ends loading; later calls do nothing.
     */
    private void clearFreshLocationVisit() {
        if (model.isVisitFresh()) {
            model.setIsVisitFresh(false);
            model.webRequestSucceeded();
        }
    }

    /**
     * Ten seconds after this runs, an error with a retry is shown unless the first location has
     * arrived. The retry restores loading and waits another 10 s on the same tracker, without
     * requesting a new location. For example, if the location arrives at 4 s, the check at 10 s
     * does nothing.
     */
    private void scheduleErrorTimeout() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!currentLocationCompletionTracker.isDone()) {
                    model.webRequestErrored(new Runnable() {
                        @Override
                        public void run() {
                            model.webRequestPending();
                            scheduleErrorTimeout();
                        }
                    });
                }
            }
        }, LOCATION_TIMEOUT_MILLISECONDS);
    }

    /**
     * Fluent wrapper over GoogleApiClient.Builder bound to the application instance. Each add
     * method returns this, so calls can be chained before build.
     */
    public static class GoogleApiClientBuilder {

        private final GoogleApiClient.Builder googleApiClientBuilder;

        public GoogleApiClientBuilder() {
            googleApiClientBuilder = new GoogleApiClient.Builder(OscarApplication.getInstance());
        }

        public GoogleApiClientBuilder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks value) {
            googleApiClientBuilder.addConnectionCallbacks(value);
            return this;
        }

        public GoogleApiClientBuilder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> value) {
            googleApiClientBuilder.addApi(value);
            return this;
        }

        public GoogleApiClient build() {
            return googleApiClientBuilder.build();
        }
    }

    /**
     * Forwards requests to add and remove location updates to LocationServices.FusedLocationApi.
     */
    public static class FusedLocationApiWrapper {

        public void requestLocationUpdates(GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationListener locationListener) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
        }

        public void removeLocationUpdates(GoogleApiClient googleApiClient, LocationListener locationListener) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
        }
    }
}
