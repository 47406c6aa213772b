/*
 * Shows the vehicle map screen by redrawing panels, buttons, the route, the car marker and the
 * camera from each LocationMapViewModel that a LocationMachine emits. The constructor builds the
 * map view, or shows an install prompt when Google Maps is missing, and hands the map Single to
 * the machine, which returns the model stream. onResume subscribes to that stream and onPause
 * unsubscribes, so present runs only between those calls. The host must forward its lifecycle
 * callbacks here, and they are passed on to the OscarMapView when one exists. The fields map,
 * paddingBottom, parkingButtonToggleStateOn and isParkingServiceBackendActivated are shared
 * between present and the map, button and camera callbacks.
 */
package com.ixtatia.mm.android.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.analytics.AnalyticsTrackableView;
import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.data.mbe.FeatureStatusRepository;
import com.ixtatia.mm.android.data.mbe.PointOfInterestRepository;
import com.ixtatia.mm.android.data.mbe.json.FavoriteLocation;
import com.ixtatia.mm.android.data.mbe.json.FeatureStatus;
import com.ixtatia.mm.android.event.CompositeEvent;
import com.ixtatia.mm.android.location.parking.ParkingMarker;
import com.ixtatia.mm.android.location.parking.ParkingRepository;
import com.ixtatia.mm.android.location.util.CameraPositionProvider;
import com.ixtatia.mm.android.location.util.MoveCamera;
import com.ixtatia.mm.android.location.util.MoveUpAndHideView;
import com.ixtatia.mm.android.location.util.NonNullFilter;
import com.ixtatia.mm.android.location.util.SingletonFrameLayout;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.ixtatia.mm.android.maps.GoogleMapsInstallationChecker;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.model.RecentlySentAddresses;
import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.onboarding.FeatureNotEnabledDialog;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.Iterables;
import com.ixtatia.mm.android.util.Options;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Subscribe;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.VoidFunction;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * A FrameLayout inflated from location_map_view. It collapses the host panel on map taps and
 * reports a fixed analytics name.
 */
public class LocationMapView extends FrameLayout implements AnalyticsTrackableView, GoogleMap.OnMapClickListener {

    @BindView(R.id.commute_alerts_button)
    View commuteAlertsButton;

    @BindView(R.id.send_address_button)
    View sendAddressButton;

    @BindView(R.id.info_panel)
    SingletonFrameLayout infoPanelContainer;

    @BindView(R.id.route_info_panel)
    SingletonFrameLayout routeInfoPanelContainer;

    @BindView(R.id.success_toast)
    View successToast;

    @BindView(R.id.red_failure_banner)
    View redFailureBanner;

    @BindView(R.id.spinner_container)
    LoadingSpinnerView spinnerContainer;

    @BindView(R.id.map_container)
    FrameLayout mapContainer;

    /**
     * Set by the application injector at the end of the constructor, so it is still null while the
     * map is being set up. It is read only after a send-to-car request succeeds.
     */
    @Inject
    RecentlySentAddresses recentlySentAddresses;

    /**
     * Created in the constructor from the display metrics. It turns the dp bottom margins used by
     * moveBottomButtonsWhenFailure into pixels.
     */
    DPtoPXConverter dPtoPXConverter;
    private final BitmapDescriptorFactoryWrapper bitmapDescriptorFactoryWrapper;
    final MoveUpAndHideView moveUpAndHideView;
    private final GoogleMapsInstallationChecker googleMapsInstallationChecker;
    final LocationMachine locationMachine;
    /**
     * Stays null when Google Maps is not installed, which is why each lifecycle method checks it
     * before forwarding.
     */
    private OscarMapView mapView;
    private PointOfInterestRepository pointOfInterestRepository;
    private final LocationFragment hostFragment;
    private ParkingRepository parkingRepository;
    private CompositeDataStore compositeDataStore;
    private OmnitureAnalytics analytics;

    private LocationMapViewModel locationMapViewModel;
    private CameraPositionProvider cameraPositionProvider;
    @BindView(R.id.toggle_parking_button)
    ImageButton toggleParkingButton;
    private final OscarToast oscarToast;
    /**
     * Whether the user has turned parking spots on. Only toggleParkingButtonClicked changes it,
     * and the camera callback in zoomCameraToUserAndCarLocation reads it.
     */
    private boolean parkingButtonToggleStateOn;
    /**
     * The VIN of the last model passed to present. The toggle button uses it when it requests
     * parking spots.
     */
    private String lastVehicleVin;
    private NetworkFailureToastHandler networkFailureToastHandler;
    /**
     * Starts false and is updated asynchronously on each resume by
     * checkParkingServiceBackendState. Until the feature map reports PARKING as active,
     * setVisibilityOfToggleButton hides the toggle button.
     */
    private boolean isParkingServiceBackendActivated = false;
    private FeatureStatusRepository featureStatusRepository;

    /**
     * Assigned when the map Single delivers a map. It is null before that and when Google Maps is
     * missing, so most uses check it first.
     */
    GoogleMap map;

    GoogleMap.CancelableCallback moveCameraCallback;
    /**
     * Bottom map padding in pixels, as computed by setMapPaddingBottom. It is applied again
     * whenever the top padding is recomputed.
     */
    private int paddingBottom = 0;
    private Subscription locationFragmentModelSubscription;
    /**
     * The model stream returned by locationMachine.prepare. A new subscription is made to it on
     * each onResume.
     */
    private Observable<LocationMapViewModel> locationFragmentModelObservable;
    final MoveCamera moveCamera;

    /**
     * The order matters here. The layout must be inflated and bound before infoPanelContainer.hide
     * and setUpMapIfNeeded, because setup passes toggleParkingButton to the map view and later
     * reads sendAddressButton. Injection comes last.
     */
    public LocationMapView(final Context context, LocationMachine locationMachine, GoogleMapsInstallationChecker googleMapsInstallationChecker,
                           BitmapDescriptorFactoryWrapper bitmapDescriptorFactoryWrapper, MoveCamera moveCamera, OmnitureAnalytics analytics,
                           LocationFragment hostFragment, MoveUpAndHideView moveUpAndHideView, PointOfInterestRepository pointOfInterestRepository, CameraPositionProvider cameraPositionProvider,
                           OscarToast oscarToast,
                           CompositeDataStore compositeDataStore,
                           ParkingRepository parkingRepository,
                           NetworkFailureToastHandler networkFailureToastHandler,
                           FeatureStatusRepository featureStatusRepository) {
        super(context);
        this.bitmapDescriptorFactoryWrapper = bitmapDescriptorFactoryWrapper;
        this.analytics = analytics;
        this.hostFragment = hostFragment;
        this.googleMapsInstallationChecker = googleMapsInstallationChecker;
        this.moveCamera = moveCamera;
        this.locationMachine = locationMachine;
        this.moveUpAndHideView = moveUpAndHideView;
        this.pointOfInterestRepository = pointOfInterestRepository;
        this.cameraPositionProvider = cameraPositionProvider;
        this.oscarToast = oscarToast;
        this.compositeDataStore = compositeDataStore;
        this.parkingRepository = parkingRepository;
        this.networkFailureToastHandler = networkFailureToastHandler;
        this.featureStatusRepository = featureStatusRepository;

        inflate(context, R.layout.location_map_view, this);
        ButterKnife.bind(this);

        dPtoPXConverter = new DPtoPXConverter(getResources().getDisplayMetrics());
        infoPanelContainer.hide();

        final Single<GoogleMap> googleMapObservable;
        googleMapObservable = setUpMapIfNeeded();
        // The machine receives the map Single, which is an error Single when Maps is missing, and
        // returns the model stream that onResume subscribes to.
        locationFragmentModelObservable = locationMachine.prepare(
                googleMapObservable, getContext());


        ((OscarApplication) context.getApplicationContext()).inject(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
        // The success toast's title view is looked up inside successToast and set to a bold font
        // once, at creation.
        ViewHelpers.setBoldFont((TextView) successToast.findViewById(R.id.success_toast_title));
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }

        // Parking updates are stopped through onMapView after the map view has been destroyed.
        onMapView(new VoidFunction<OscarMapView>() {
            @Override
            public void call(OscarMapView oscarMapView) {
                oscarMapView.unsubscribeFromParkingSubscription();
            }
        });
    }

    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    public void onStart() {
        locationMachine.onStart();
    }

    public void onStop() {
        locationMachine.onStop();
    }

    /**
     * A new subscription is made on every resume, and each model is stored for getModel before it
     * is presented. Errors are only logged, and an error ends the Rx subscription, so no further
     * models are shown until the next resume.
     */
    public void onResume() {
        locationFragmentModelSubscription = locationFragmentModelObservable.subscribe(
                new Action1<LocationMapViewModel>() {
                    @Override
                    public void call(LocationMapViewModel updatedLocationMapViewModel) {
                        locationMapViewModel = updatedLocationMapViewModel;
                        present(updatedLocationMapViewModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable, "Exception raised while presenting locationMapViewModel");
                    }
                }
        );

        locationMachine.onResume();

       if (mapView != null) {
           mapView.onResume();
        }

        // Refreshes the parking backend flag. The result is applied asynchronously, so it only
        // takes effect at a later present.
        checkParkingServiceBackendState();
    }

    /**
     * Unsubscribing first stops present from running on a paused view. The camera position is then
     * saved so that a later auto-zoom present can restore it through cameraPositionProvider.
     */
    public void onPause() {
        if (locationFragmentModelSubscription != null) {
            locationFragmentModelSubscription.unsubscribe();
        }

        locationMachine.onPause();

        if (mapView != null) {
            mapView.onPause();
        }
        if (map != null) {
            cameraPositionProvider.setCameraPosition(map.getCameraPosition());
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Passes mapView and the functor to Options.bind. Every map-view update in present and in the
     * parking code goes through this method.
     */
    protected void onMapView(VoidFunction<OscarMapView> functor) {
        Options.bind(mapView, functor);
    }

    /**
     * Has two outcomes. If Google Maps is missing, it shows a non-cancelable dialog whose button
     * opens the store listing, leaves mapView null, and returns an error Single. Otherwise it
     * creates the OscarMapView, subscribes to its user events, adds it to mapContainer, and
     * returns its async map Single, which configures the map and buttons once a map is delivered.
     */
    @NonNull
    private Single<GoogleMap> setUpMapIfNeeded() {
        final Single<GoogleMap> googleMapObservable;
        if (!googleMapsInstallationChecker.isGoogleMapsInstalled(getContext())) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder
                    .setMessage(AppResources.getString(R.string.Location_InstallGoogleMaps_Android))
                    .setCancelable(false)
                    .setPositiveButton(AppResources.getString(R.string.Location_Install_Android), getGoogleMapsListener());
            AlertDialog dialog = builder.create();
            dialog.show();

            googleMapObservable =
                    Single.<GoogleMap>error(new Exception("Google maps is not installed"));
        } else {
            mapView = new OscarMapView(getContext(), bitmapDescriptorFactoryWrapper, parkingRepository, networkFailureToastHandler, toggleParkingButton, oscarToast);

            // A user zoom switches the machine to manual zoom and clears the last center stored in
            // moveCamera.
            Subscribe.to(mapView.userZoom(), new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    locationMachine.setManualZoom();
                    moveCamera.setLastCenter(null);
                }
            });

            // Tapping the car marker toggles the info panel and also switches to manual zoom.
            Subscribe.to(mapView.carMarkerClicked(), new Action1<Marker>() {
                @Override
                public void call(Marker marker) {
                    infoPanelContainer.toggle();
                    locationMachine.setManualZoom();
                }
            });

            // Zooms in two levels on the cluster's position, for example from zoom 12 to 14. It
            // also collapses the host panel and switches to manual zoom. A null cluster is
            // ignored.
            Subscribe.to(mapView.clusterClicked(), new Action1<Cluster<ParkingMarker>>() {
                @Override
                public void call(Cluster<ParkingMarker> cluster) {
                    if (cluster != null) {
                        moveCamera.moveTo(map, CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), map.getCameraPosition().zoom + 2), true, null);
                        hostFragment.collapsePanel();
                        locationMachine.setManualZoom();
                    }
                }
            });

            mapContainer.addView(mapView);
            googleMapObservable = mapView.getMapAsync();

            // Runs once the map arrives. The button listeners below are attached only here, so the
            // send-address and commute-alerts buttons do nothing before a map exists.
            Subscribe.to(googleMapObservable, new Action1<GoogleMap>() {
                @Override
                public void call(final GoogleMap googleMap) {
                    map = googleMap;
                    map.setOnMapClickListener(LocationMapView.this);
                    UiSettings uiSettings = map.getUiSettings();
                    if (uiSettings != null) {
                        uiSettings.setMapToolbarEnabled(false);
                    }

                    // The top padding equals the bottom edge of the send-address button, which
                    // keeps the map controls below it. For example, a Y of 40 and a height of 56
                    // give 96 px. The bottom padding reuses the current paddingBottom.
                    float inputFieldBottom = sendAddressButton.getHeight() + sendAddressButton.getY();
                    googleMap.setPadding(0, (int) inputFieldBottom, 0, paddingBottom);
                    map.setOnMapClickListener(LocationMapView.this);

                    sendAddressButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analytics.trackSendAddressButton();
                            // The search area is centered on the user's own location when the map
                            // knows it, and on the camera center otherwise.
                            startSelectAddressWithLatLng(getLatLngFromMap(googleMap));
                        }
                    });

                    commuteAlertsButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analytics.trackCommuteAlertsButton();
                            // Uses the cached composite event or requests one. If any vehicle has
                            // live traffic signed, CommuteAlertsActivity opens. Otherwise a
                            // FeatureNotEnabledDialog is shown for the selected vehicle's VIN.
                            // Errors are ignored.
                            Subscribe.to(compositeDataStore.getCachedValueOrMakeRequest(), new Action1<CompositeEvent>() {
                                @Override
                                public void call(CompositeEvent lastEvent) {
                                    boolean liveTrafficSigned = false;
                                    for (CompositeVehicle vehicle : lastEvent.compositeUser().getVehicles()) {
                                        if (vehicle.isLiveTrafficSigned()) {
                                            liveTrafficSigned = vehicle.isLiveTrafficSigned();
                                        }
                                    }
                                    if (liveTrafficSigned) {
                                        CommuteAlertsActivity.launch(getContext());
                                    } else {
                                        new FeatureNotEnabledDialog(getContext(), lastEvent.getSelectedVehicle().getVin()).show();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });
                        }
                    });
                }
            });

        }
        return googleMapObservable;
    }

    @NonNull
    @Override
    public String getAnalyticsName() {
        return "Location (with current location)";
    }

    /**
     * Handles three cases. If parking is not purchased, it only shows a dialog. If the toggle is
     * on, it turns it off, swaps the icon, hides the markers and stops requests. If it is off, it
     * turns it on, swaps the icon, and requests spots for the visible bounds and lastVehicleVin.
     * The request is made only when map is set, but the state and icon change either way.
     */
    @OnClick(R.id.toggle_parking_button)
    public void toggleParkingButtonClicked() {
        if (!locationMapViewModel.isParkingServicesetPurchased()) {
            new FeatureNotEnabledDialog(getContext(), locationMapViewModel.getVin()).show();
        } else if (parkingButtonToggleStateOn) {
            parkingButtonToggleStateOn = false;
            toggleParkingButton.setBackground(getResources().getDrawable(R.drawable.icon_parking_toggle_off));
            onMapView(new VoidFunction<OscarMapView>() {
                @Override
                public void call(OscarMapView oscarMapView) {
                    oscarMapView.hideParkingMarkers();
                    oscarMapView.setRequestParkingSpots(false);
                    oscarMapView.unsubscribeFromParkingSubscription();
                }
            });
        } else {
            parkingButtonToggleStateOn = true;
            toggleParkingButton.setBackground(getResources().getDrawable(R.drawable.icon_parking_toggle_on));

            onMapView(new VoidFunction<OscarMapView>() {
                @Override
                public void call(OscarMapView oscarMapView) {
                    if (map != null) {
                        LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
                        oscarMapView.requestParkingSpots(lastVehicleVin, latLngBounds.northeast, latLngBounds.southwest);
                        oscarMapView.setRequestParkingSpots(true);
                    }
                }
            });
        }
    }

    /**
     * The dialog button opens the store page for the Google Maps package through a market URI,
     * started from the host fragment.
     */
    private DialogInterface.OnClickListener getGoogleMapsListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.apps.maps"));
                hostFragment.startActivity(intent);
            }
        };
    }

    /**
     * Builds a box of ±0.05 degrees around the target. For example, a target of (48.10, 11.50)
     * gives corners (48.05, 11.45) and (48.15, 11.55).
     */
    private void startSelectAddressWithLatLng(LatLng target) {
        LatLngBounds areaOfInterest = new LatLngBounds.Builder()
                .include(new LatLng(target.latitude - 0.05, target.longitude - 0.05))
                .include(new LatLng(target.latitude + 0.05, target.longitude + 0.05))
                .build();

        SelectAddressActivity.launch(hostFragment, areaOfInterest, target);
    }

    /**
     * Prefers the device location that the map reports, and falls back to the camera center when
     * the map reports none.
     */
    private static LatLng getLatLngFromMap(GoogleMap googleMap) {
        Location myLocation = googleMap.getMyLocation();

        if (myLocation != null) {
            return new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        }

        return googleMap.getCameraPosition().target;
    }

    /**
     * Replaces the send-address click with a launch that uses a fixed box from (100, 100) to (101,
     * 101) and the host's parent fragment, without reading the map.
     */
    private void skipMapDisplayForEmulatorHACK() {
        sendAddressButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLng latLng = new LatLng(100, 100);

                LatLngBounds areaOfInterest = new LatLngBounds.Builder()
                        .include(latLng)
                        .include(new LatLng(101, 101))
                        .build();

                SelectAddressActivity.launch(hostFragment.getParentFragment(), areaOfInterest, latLng);
            }
        });
    }

    /**
     * Applies the model in a fixed order: spinner, info panel, route panel and buttons, car
     * marker, parking toggle, VIN, camera, and finally send-address visibility. That last step
     * runs after the route switch, so missing Play Services hides the button even if a case above
     * made it visible.
     */
    void present(final LocationMapViewModel model) {
        switch (model.loadingState()) {
            case IN_PROGRESS:
                spinnerContainer.start();
                break;
            case ERROR:
                spinnerContainer.showError();
                // In the error state, the spinner's retry action runs the model's retry callback.
                spinnerContainer.setRetryListener(model.getRetryCallback());
                break;
            case SUCCESS:
                spinnerContainer.stop();
                break;
        }
        // Each state replaces the panel content. WALKING_DIRECTIONS sets its view without calling
        // show, so the panel's visibility stays as it was.
        switch (model.infoPanelState()) {
            case NONE:
                infoPanelContainer.clearView();
                break;
            case VEHICLE_FINDER_AND_TRACKER_ENABLE_PROMPT:
                infoPanelContainer.setView(new VehicleLocatorServicesOffMessageView(getContext(), null, model.getVin()));
                infoPanelContainer.show();
                break;
            // Losing the vehicle location while driving shows the same tracking prompt as
            // VEHICLE_TRACKING_ENABLE_PROMPT.
            case VEHICLE_LOCATION_NOT_AVAILABLE_WHILE_DRIVING:
            case VEHICLE_TRACKING_ENABLE_PROMPT:
                infoPanelContainer.setView(new EnableTrackingServicePromptInfoView(getContext(), null, model.getVin()));
                infoPanelContainer.show();
                break;
            case VEHICLE_FINDER_ENABLE_PROMPT:
                infoPanelContainer.setView(new EnableCarFinderServicePromptInfoView(getContext(), null, model.getVin()));
                infoPanelContainer.show();
                break;
            case WALKING_DIRECTIONS:
                infoPanelContainer.setView(new FindMyCarInfoView(getContext(), null, model));
                break;
            case VEHICLE_LOCATION_UNKNOWN:
                infoPanelContainer.setView(new VehicleLocationUnknownInfoView(getContext(), null));
                infoPanelContainer.show();
                break;
        }

        switch (model.routeVisibility()) {
            // Restores the default layout. It clears the route panel and the drawn route, shows
            // the send-address and commute buttons, and recomputes the map padding after the next
            // layout. The send-to-car dialog is shown only when the model asks for address
            // confirmation.
            case NONE:
                routeInfoPanelContainer.clearView();

                sendAddressButton.setVisibility(VISIBLE);
                onMapView(new VoidFunction<OscarMapView>() {
                    @Override
                    public void call(OscarMapView oscarMapView) {
                        oscarMapView.clearRoute();
                    }
                });
                moveGoogleMapButtonsDownRelativeToSendAddressButtonIfVisible();

                commuteAlertsButton.setVisibility(VISIBLE);

                if (model.shouldConfirmAddress()) {
                    showSendToCarDialogOnce(model);
                }

                break;
            case FOUND:

                // With tracking on, the screen switches to full route mode. It hides the
                // send-address button, sets all map padding to zero, draws the route, hides the
                // parking markers, info panel and commute button, and always sets the route panel.
                if (model.isTrackingStateHUEnabled()) {
                    sendAddressButton.setVisibility(GONE);


                    if (map != null) {
                        map.setPadding(0, 0, 0, 0);
                    }
                    onMapView(new VoidFunction<OscarMapView>() {
                        @Override
                        public void call(OscarMapView oscarMapView) {
                            oscarMapView.showRoute(model.getRoute().getAllPoints());
                            oscarMapView.hideParkingMarkers();

                        }
                    });

                    infoPanelContainer.hide();
                    commuteAlertsButton.setVisibility(GONE);

                    showRouteFoundInfoView(model, false);

                } else {
                    // With tracking off, a found route is not drawn.
                    onMapView(new VoidFunction<OscarMapView>() {
                        @Override
                        public void call(OscarMapView oscarMapView) {
                            oscarMapView.clearRoute();
                        }
                    });
                }

                // In both branches, this call replaces the route panel only if one is already
                // showing, and then shows the dialog once.
                showRouteFoundInfoView(model, true);
                showSendToCarDialogOnce(model);
                break;

            case NOT_FOUND:
                // When no route is found, the send-address button is shown again and the dialog is
                // shown once.
                sendAddressButton.setVisibility(VISIBLE);
                showSendToCarDialogOnce(model);
                break;
        }

        showOrHideVehiclePositionOnTheMap(model);
        setVisibilityOfToggleButton(model);
        // Stored after setVisibilityOfToggleButton, so any toggle handling inside that call still
        // sees the previous VIN.
        lastVehicleVin = model.getVin();

        onMapView(new VoidFunction<OscarMapView>() {
            @Override
            public void call(OscarMapView oscarMapView) {
                oscarMapView.setVehicleVin(model.getVin());
            }
        });

        // Runs only with auto-zoom on and a map present. It fits the route points when the route
        // is found with tracking on. Otherwise it restores the camera position saved by onPause or
        // by closing the route panel. Failing both, it fits the user and the car.
        if (model.isAutoZoom() && map != null) {
            if (model.routeVisibility() == LocationMapViewModel.RouteVisibility.FOUND && model.isTrackingStateHUEnabled() ) {
                moveCamera.execute(map, model.getRoute().getAllPoints());
            } else if (cameraPositionProvider.getCameraPosition() != null) {
                moveCamera.execute(map, cameraPositionProvider.getCameraPosition());
            } else if (model.getMyLocation() != null) {
                zoomCameraToUserAndCarLocation(model);
            }
            if (model.getMyLocation() != null || model.getCarLocation() != null) {
                // Returning true suppresses the map's default my-location centering. The tap
                // instead sets the model to manual zoom and fits the user and the car.
                map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        model.setManualZoom();
                        zoomCameraToUserAndCarLocation(model);
                        return true;
                    }
                });
            }
        }

        // When Play Services are available, the visibility set above is kept. When they are not,
        // the button is always GONE.
        sendAddressButton.setVisibility(
                model.isPlayServicesAvailable() ? sendAddressButton.getVisibility() : GONE
        );
    }

    /**
     * If the parking backend is off, the toggle button is hidden and the parking subscription is
     * stopped. If it is on, the button is shown. When parking is not purchased, the markers are
     * hidden and requests stop, and toggleParkingButtonClicked is called if the toggle is still
     * on.
     */
    private void setVisibilityOfToggleButton(LocationMapViewModel model) {
        if(!isParkingServiceBackendActivated) {
            toggleParkingButton.setVisibility(GONE);
            onMapView(new VoidFunction<OscarMapView>() {
                @Override
                public void call(OscarMapView oscarMapView) {
                    oscarMapView.unsubscribeFromParkingSubscription();
                }
            });
        }else {
            toggleParkingButton.setVisibility(VISIBLE);
            if(!model.isParkingServicesetPurchased()){
                onMapView(new VoidFunction<OscarMapView>() {
                    @Override
                    public void call(OscarMapView oscarMapView) {
                        oscarMapView.hideParkingMarkers();
                        oscarMapView.setRequestParkingSpots(false);
                        oscarMapView.unsubscribeFromParkingSubscription();
                    }
                });
                if(parkingButtonToggleStateOn){
                    toggleParkingButtonClicked();
                }
            }

        }
    }

    /**
     * Builds a route panel whose close click hides the route. If both locations are known, it also
     * resets the model to the vehicle-and-user-found state with auto-zoom and saves the camera
     * position. Then it presents the same model again and asks the map view for parking spots
     * after a delay. With showOnlyWhenDialogExists set, it only replaces a panel that is already
     * shown and never opens one.
     */
    private void showRouteFoundInfoView(final LocationMapViewModel model, boolean showOnlyWhenDialogExists) {
        RouteFoundInfoView routeFoundInfoView = new RouteFoundInfoView(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                model.hideRoute();
                if (model.getMyLocation() != null && model.getCarLocation() != null) {
                    model.vehicleAndUserLocationFound(model.getWalkingTimeInSeconds(), model.getMyLocation(), model.getCarLocation());
                    model.setAutoZoom();
                    if (map != null) {
                        cameraPositionProvider.setCameraPosition(map.getCameraPosition());
                    }
                }
                present(model);
                getOscarMapView().getParkingSpotsWithDelay();

            }
        }, model);

        if (showOnlyWhenDialogExists) {
            if (routeInfoPanelContainer.getView() != null) {
                routeInfoPanelContainer.setView(routeFoundInfoView);
            }
        } else {
            routeInfoPanelContainer.setView(routeFoundInfoView);
        }

    }

    /**
     * Fits the camera to whichever of the user and car locations are non-null; for example, with
     * only the car known the list has one point. When the move finishes, parking spots for the
     * visible bounds are requested only if the backend is active, the toggle is on and parking is
     * purchased. Cancel does nothing.
     */
    private void zoomCameraToUserAndCarLocation(final LocationMapViewModel model) {
        moveCamera.executeWithCallback(map,
                Iterables.asList(Iterables.filter(Iterables.iterable(new LatLng[]{model.getMyLocation(), model.getCarLocation()}), new NonNullFilter<LatLng>())),
                moveCameraCallback = new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        if( isParkingServiceBackendActivated) {
                            if(parkingButtonToggleStateOn) {
                                if (model.isParkingServicesetPurchased()) {
                                    mapView.requestParkingSpots(model.getVin(), map.getProjection().getVisibleRegion().latLngBounds.northeast,
                                            map.getProjection().getVisibleRegion().latLngBounds.southwest);
                                }
                            }
                        }


                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /**
     * Waits for the next layout pass so that the button's height and Y are final. The top padding
     * is the button's bottom edge when it is visible and 0 otherwise. The camera returns to the
     * last center unless a route is found. The listener removes itself, so each call applies the
     * padding once.
     */
    private void moveGoogleMapButtonsDownRelativeToSendAddressButtonIfVisible() {
        sendAddressButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int paddingTop = 0;
                if (sendAddressButton.getVisibility() == VISIBLE) {
                    paddingTop = (int) (sendAddressButton.getHeight() + sendAddressButton.getY());
                }

                if (map != null) {
                    map.setPadding(0, paddingTop, 0, paddingBottom);
                    if (getModel().routeVisibility() != LocationMapViewModel.RouteVisibility.FOUND) {
                        moveCamera.moveToLastCenter(map, true);
                    }
                }
                sendAddressButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Shows the dialog at most once per model. The flag is checked here and set right after the
     * dialog is shown.
     */
    private void showSendToCarDialogOnce(LocationMapViewModel model) {
        if (shouldShowSendToCarDialog(model)) {
            showSendToCarConfirmationDialog(model);
        }
    }

    private boolean shouldShowSendToCarDialog(LocationMapViewModel model) {
        return !model.confirmationDialogWasOpened();
    }

    /**
     * The dialog is built from the route, the destination, the address-confirmation flag and the
     * tracking flag. sendToCar then reacts to the user's answer.
     */
    private void showSendToCarConfirmationDialog(LocationMapViewModel model) {

        SendToCarConfirmationDialog sendToCarConfirmationDialog = new SendToCarConfirmationDialog(
                getContext(),
                model.getRoute(),
                model.getRoutingRequest().destination(),
                model.shouldConfirmAddress(),
                model.isTrackingStateHUEnabled()
        );

        sendToCarConfirmationDialog.show();
        model.setConfirmationDialogWasOpened(true);

        sendToCar(sendToCarConfirmationDialog, model, model.getRoutingRequest());

    }

    /**
     * If the user accepts, the destination is added as a point of interest for the vehicle's UUID.
     * On success, the success toast is resized and animated, and the destination is recorded as
     * recent unless it equals the stored home or work location. On failure, an error toast is
     * shown. Declining does nothing.
     */
    public void sendToCar(SendToCarConfirmationDialog sendToCarConfirmationDialog, final LocationMapViewModel model, final RoutingRequest request) {
        Subscribe.to(sendToCarConfirmationDialog.getFinishedObservable(), new Action1<Boolean>() {
            @Override
            public void call(Boolean didAccept) {
                if (didAccept) {
                    pointOfInterestRepository.add(model.getVehicleUuid(), request.destination())
                    .subscribe(new Action1<Void>() {
                                   @Override
                                   public void call(Void aVoid) {
                                       adjustSuccessToastHeight();
                                       moveUpAndHideView.execute(successToast);
                                       successToast.setVisibility(VISIBLE);

                                       FavoriteLocation home = compositeDataStore.mostRecentEvent().compositeUser().getHome();
                                       FavoriteLocation work = compositeDataStore.mostRecentEvent().compositeUser().getWork();
                                       // Home and work may be absent, and the null checks handle
                                       // that. A destination that matches either one is not added
                                       // to the recent addresses.
                                       boolean isHomeOrWork =
                                               (home != null && request.destination().equals(home.location())) ||
                                               (work != null && request.destination().equals(work.location()));

                                       if (!isHomeOrWork) {
                                           recentlySentAddresses.add(request.destination());
                                       }
                                   }
                               }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            oscarToast.toast(AppResources.getString(R.string.SendToCar_Failure_Title_Android));
                        }
                    });
                }
            }
        });
    }

    /**
     * Sets the success toast height to 21% of the display height. For example, a display 1920 px
     * tall gives (int) 403.2, which is 403 px.
     */
    public void adjustSuccessToastHeight() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ViewGroup.LayoutParams layoutParams = successToast.getLayoutParams();
        layoutParams.height = (int) (size.y * 0.21);
        successToast.setLayoutParams(layoutParams);
    }

    /**
     * Has three cases. With a known car location and tracking on, it shows the car marker and
     * hides the red banner. With a known location and tracking off, it shows the banner, raises
     * the bottom buttons and clears the marker. With no location, it only clears the marker and
     * leaves the banner as it is.
     */
    void showOrHideVehiclePositionOnTheMap(final LocationMapViewModel locationMapViewModel) {
        if (locationMapViewModel.getCarLocation() != null ) {
            boolean showVehiclePositionOnTheMap = locationMapViewModel.isTrackingStateHUEnabled();
            if(showVehiclePositionOnTheMap) {
                redFailureBanner.setVisibility(GONE);
                moveBottomButtonsWhenFailure(false);
                redFailureBanner.setOnClickListener(null);
                onMapView(new VoidFunction<OscarMapView>() {
                    @Override
                    public void call(OscarMapView oscarMapView) {
                        oscarMapView.showCarMarker(locationMapViewModel.getCarLocation());
                    }
                });
            }else{
                redFailureBanner.setVisibility(VISIBLE);
                // A no-op listener makes the banner clickable, so taps on it are consumed by the
                // banner.
                redFailureBanner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                moveBottomButtonsWhenFailure(true);
                onMapView(new VoidFunction<OscarMapView>() {
                    @Override
                    public void call(OscarMapView oscarMapView) {
                        oscarMapView.clearCarMarker();
                    }
                });
            }
        }else{
            onMapView(new VoidFunction<OscarMapView>() {
                @Override
                public void call(OscarMapView oscarMapView) {
                    oscarMapView.clearCarMarker();
                }
            });
        }
    }

    /**
     * Acts only when the toggle button is visible. Both bottom buttons get 32 dp normally. With
     * the failure banner shown, they get 120 dp when neither panel holds a view, and 35 dp
     * otherwise.
     */
    private void moveBottomButtonsWhenFailure(boolean isFailureShown) {
        if(toggleParkingButton.getVisibility() == VISIBLE) {
            ViewGroup.MarginLayoutParams toggleButtonMarginLayout;
            ViewGroup.MarginLayoutParams commuteButtonMarginLayout;
            int marginBottomToSet = dPtoPXConverter.convert(32);

            if (isFailureShown) {

                if(infoPanelContainer.getView() == null && routeInfoPanelContainer.getView() == null) {
                    marginBottomToSet = dPtoPXConverter.convert(100 + 20);
                }else {
                    marginBottomToSet = dPtoPXConverter.convert(35);
                }
            }

            toggleButtonMarginLayout = (ViewGroup.MarginLayoutParams) toggleParkingButton.getLayoutParams();
            commuteButtonMarginLayout = (ViewGroup.MarginLayoutParams) commuteAlertsButton.getLayoutParams();
            toggleButtonMarginLayout.bottomMargin = marginBottomToSet;
            commuteButtonMarginLayout.bottomMargin = marginBottomToSet;
            toggleParkingButton.setLayoutParams(toggleButtonMarginLayout);
            commuteAlertsButton.setLayoutParams(commuteButtonMarginLayout);
        }
    }

    /**
     * Any tap on the map collapses the host fragment's panel.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        hostFragment.collapsePanel();
    }

    /**
     * Subtracts the info panel's height; for example, 400 passed with a 150 px panel gives 250.
     * This applies only when the value changed and a map exists, so with no map the value is not
     * stored. The current visible center is saved first, so the padding pass that follows
     * re-centers the camera there.
     */
    public void setMapPaddingBottom(int paddingBottom) {
        int newPadding = paddingBottom - infoPanelContainer.getHeight();
        if (newPadding != this.paddingBottom && map != null) {
            this.paddingBottom = newPadding;
            LatLngBounds oldBounds = map.getProjection().getVisibleRegion().latLngBounds;
            LatLng oldCenter = oldBounds.getCenter();
            moveCamera.setLastCenter(oldCenter);
            moveGoogleMapButtonsDownRelativeToSendAddressButtonIfVisible();
        }
    }

    /**
     * Returns the camera center, not the device location, or null before the map is ready.
     */
    public LatLng getCurrentLocation() {
        return map == null ? null : map.getCameraPosition().target;
    }

    public LocationMapViewModel getModel() {
        return locationMapViewModel;
    }

    /**
     * Queries the feature statuses. The flag is updated only when a PARKING entry is present and
     * otherwise keeps its earlier value. No error handler is given to the subscription.
     */
    private void checkParkingServiceBackendState() {
        if(featureStatusRepository != null) {
            featureStatusRepository.getFeatures().subscribe(new Action1<Map<FeatureStatus.FeatureType, Boolean>>() {
                @Override
                public void call(Map<FeatureStatus.FeatureType, Boolean> featureStatus) {
                    if (featureStatus.containsKey(FeatureStatus.FeatureType.PARKING)) {
                        boolean isactive = featureStatus.get(FeatureStatus.FeatureType.PARKING);
                        isParkingServiceBackendActivated = isactive;
                    }
                }
            });
        }
    }

    public OscarMapView getOscarMapView() {
        return mapView;
    }

}
