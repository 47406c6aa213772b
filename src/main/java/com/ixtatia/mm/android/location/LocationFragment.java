/*
 * Shows the vehicle-location screen. When location sharing is on and the location service is
 * available, it shows a map with a sliding parking-details panel. Otherwise it shows a message
 * with buttons to enable location or send an address, and onResume picks between the two every
 * time the fragment returns. The map view is created lazily in showMap and torn down in
 * showCurrentLocationNotEnabledMessage, and the fragment forwards its lifecycle calls to it while
 * it exists. A marker click fills the details, fetches a travel time and anchors the panel; panel
 * state changes then pad the map and toggle scrolling, and a send-address click either requests a
 * route or asks for address confirmation.
 */
package com.ixtatia.mm.android.location;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.data.mbe.RouteRepository;
import com.ixtatia.mm.android.data.mbe.json.OscarLocation;
import com.ixtatia.mm.android.location.parking.ParkingDetailsView;
import com.ixtatia.mm.android.location.parking.ParkingMarker;
import com.ixtatia.mm.android.location.parking.model.ParkingCoordinates;
import com.ixtatia.mm.android.location.parking.model.ParkingItem;
import com.ixtatia.mm.android.location.util.SwappableLayout;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.model.StaleDataMonitor;
import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.Subscribe;
import com.ixtatia.mm.android.util.TimeUtil;
import com.google.android.gms.maps.model.LatLng;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import javax.inject.Inject;

import rx.functions.Action1;

import timber.log.Timber;

public class LocationFragment extends BaseOscarFragment implements SlidingUpPanelLayout.PanelSlideListener {
    /**
     * Key for both staleDataMonitor.start and stop, so the two calls must use the same string.
     */
    public static final String LOCATION_FRAGMENT = "Location Fragment";

    /**
     * Filled by the injection adapter before the lifecycle methods below use them; onResume
     * dereferences several of them without null checks.
     */
    @Inject
    AppPreferences appPreferences;

    @Inject
    LocationService locationService;

    @Inject
    LocationMapViewProvider locationMapViewProvider;

    @Inject
    StaleDataMonitor staleDataMonitor;

    @Inject
    CompositeDataStore compositeDataStore;

    @Inject
    RouteToController routeToController;

    @Inject
    RouteRepository routeRepository;

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    /**
     * Bound by ButterKnife in onCreateView, so the code touching these fields expects the
     * fragment's view to exist.
     */
    @BindView(R.id.current_location_not_enabled)
    View currentLocationNotEnabled;

    @BindView(R.id.content_view)
    SwappableLayout contentView;

    @BindView(R.id.enable_current_location)
    Button enableCurrentLocation;

    @BindView(R.id.send_address_button)
    Button sendAddressButton;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;

    @BindView(R.id.location_parking_details)
    LinearLayout locationParkingDetails;

    @BindView(R.id.parking_details_scroller)
    ScrollView parkingDetailsScrollView;

    @BindView(R.id.parking_details_header)
    FrameLayout parkingDetailsHeader;

    @BindView(R.id.parking_details_view)
    ParkingDetailsView parkingDetailsView;

    /**
     * Null until showMap creates it, and set back to null when location is turned off, which is
     * why each lifecycle forward checks it first.
     */
    private LocationMapView locationMapView;

    /**
     * The last details view and map view subscribed to. setupDetailsSlider runs on every showMap,
     * and these references stop it from subscribing the same source twice.
     */
    private ParkingDetailsView subscribedDetailsView;
    private LocationMapView subscribedMapView;

    /**
     * Upper bound on the share of the map height the details panel may take.
     */
    private final float SLIDING_EXPANDED_WEIGHT = 0.7f;
    /**
     * Share actually used, lowered by calculateExpandedWeight when the content is shorter than the
     * cap. For example, a 1000 px map with 400 px of details plus a 100 px header gives 0.5
     * instead of 0.7.
     */
    private float sliderExpandedWeight = SLIDING_EXPANDED_WEIGHT;
    /**
     * State the panel is put in by setupDetailsSlider. onPause saves the current state here, so
     * returning to the fragment keeps the panel where it was; before the first pause it is HIDDEN.
     */
    private SlidingUpPanelLayout.PanelState initialPanelState = SlidingUpPanelLayout.PanelState.HIDDEN;

    @Override
    public void onDestroy() {
        if (locationMapView != null) {
            locationMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (locationMapView != null) {
            locationMapView.onLowMemory();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_fragment, container, false);
        // ButterKnife fills the @BindView fields from the inflated layout before the view is
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the map does not exist yet; showMap calls the map's onStart itself
        // when it creates it.
        if (locationMapView != null) {
            locationMapView.onStart();
        }
    }

    @Override
    public void onStop() {
        if (locationMapView != null) {
            locationMapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        staleDataMonitor.start(LOCATION_FRAGMENT);

        fetchData();

        // Checked on every resume, so a change to the sharing setting or the location service made
        // elsewhere shows the matching screen.
        if (appPreferences.getAllowLocationSharing() == AppPreferences.LocationSharingSetting.SHARING_ON && locationService.isAvailable()) {
            showMap();
        } else {
            showCurrentLocationNotEnabledMessage();
        }

        // Runs after the branch above, so a map that showMap just created is resumed too.
        if (locationMapView != null) {
            locationMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        staleDataMonitor.stop(LOCATION_FRAGMENT);
        if (locationMapView != null) {
            locationMapView.onPause();
        }

        // The panel state is saved only when the bound layout exists, so the next
        // setupDetailsSlider restores it.
        if (slidingLayout != null) {
            initialPanelState = slidingLayout.getPanelState();
        }
        super.onPause();
    }

    private void fetchData() {
        // A request is made only when the store reports one is needed; otherwise the cached value
        // stays as it is.
        if (compositeDataStore.isNetworkRequestNeeded()) {
            compositeDataStore.getCachedValueOrMakeRequest();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (locationMapView != null) {
            locationMapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    private void showMap() {
        // The map is built only once, and only while the fragment has a view, because the provider
        // needs that view's context. It gets an empty Bundle, so no earlier map state is restored.
        // onStart is called here because the fragment's own onStart has already passed.
        if (locationMapView == null && getView() != null) {
            locationMapView = locationMapViewProvider.get(getView().getContext(), this, compositeDataStore);
            locationMapView.onCreate(new Bundle());
            locationMapView.onStart();
            analytics.trackView(locationMapView);
        }
        contentView.show(locationMapView);
        currentLocationNotEnabled.setVisibility(View.GONE);
        // Called on every showMap; the subscribed* checks inside keep repeated calls from adding
        // subscriptions twice.
        setupDetailsSlider();
    }

    private void setupDetailsSlider() {
        slidingLayout.setVisibility(View.VISIBLE);

        // This is true on the first setup and again whenever the bound details view is a new
        // instance, for example after the view is re-created.
        if (subscribedDetailsView != parkingDetailsView) {
        subscribedDetailsView = parkingDetailsView;
        Subscribe.to(parkingDetailsView.onSendAddressClicked(),
                new Action1<OscarLocation>() {
                    @Override
                    public void call(OscarLocation destination) {
                        // Builds a route from the car location in the map model to the clicked
                        // destination, uses the destination's name as the label, and sends it for
                        // the vehicle selected in the latest store event.
                        LocationMapViewModel model = locationMapView.getModel();
                        RoutingRequest routingRequest = RoutingRequest.create(model.getCarLocation(), destination, destination.name());
                        requestRoute(routingRequest, model, compositeDataStore.mostRecentEvent().compositeUser().getSelectedVehicle());
                    }
                });
        }

        // The inner map view may not exist yet. In that case the cluster-click subscription is
        // skipped and tried again on the next setup.
        if (locationMapView.getOscarMapView() != null && subscribedMapView != locationMapView) {
            subscribedMapView = locationMapView;
            Subscribe.to(locationMapView.getOscarMapView().clusterItemClicked(),
                    new Action1<ParkingMarker>() {
                        @Override
                        public void call(ParkingMarker parkingMarker) {
                            if (parkingMarker != null) {
                                ParkingItem parkingItem = parkingMarker.getParkingItem();
                                if (parkingItem != null) {
                                    parkingDetailsView.setData(parkingItem);
                                    updateDistanceTime(parkingItem);
                                    // Heights are known only after the details view has laid out
                                    // with its new data, so panel sizing waits for the next global
                                    // layout.
                                    parkingDetailsView.getViewTreeObserver().addOnGlobalLayoutListener(
                                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    // The expanded weight must be computed first,
                                                    // because getAnchoredHeight divides by the map
                                                    // height times that weight.
                                                    calculateExpandedWeight();
                                                    slidingLayout.setAnchorPoint(getAnchoredHeight());

                                                    // Anchoring is posted to the main thread's queue so
                                                    // it runs after the current layout pass, once the
                                                    // new anchor point and weight are in place.
                                                    new Handler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                                                        }
                                                    });

                                                    // The listener removes itself after its first run,
                                                    // so each marker click sizes the panel once.
                                                    parkingDetailsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                }
                                            }
                                    );

                                    if (locationMapView.getModel() != null) {
                                        locationMapView.getModel().setManualZoom();
                                    }

                                }
                            }
                        }
                    }
            );
        }

        slidingLayout.setCoveredFadeColor(getResources().getColor(android.R.color.transparent));
        slidingLayout.setOverlayed(true);
        // Removing before adding keeps this fragment registered as a listener only once, however
        // often setup runs.
        slidingLayout.removePanelSlideListener(this);
        slidingLayout.addPanelSlideListener(this);
        // A zero peek height means nothing of the panel shows when it is COLLAPSED.
        slidingLayout.setPanelHeight(0);
        slidingLayout.setPanelState(initialPanelState);
        // Scrolling starts off; onPanelStateChanged turns it on only in EXPANDED.
        enableSlidingLayoutScrolling(false);
    }

    /**
     * Fills the details time field with the travel time to the parking spot. Coordinates are
     * passed as strings, and failures are logged and clear the field.
     */
    private void updateDistanceTime(ParkingItem parkingItem) {
        if (parkingItem != null && parkingItem.position() != null) {
            ParkingCoordinates parkingCoordinates = parkingItem.position().coordinates();
            LatLng currentLocation = locationMapView.getCurrentLocation();
            if (parkingCoordinates != null) {
                // Uses the vehicle selected in the latest store event. The route runs from the
                // map's current location to the parking coordinates.
                CompositeVehicle currentVehicle = compositeDataStore.mostRecentEvent().compositeUser().getSelectedVehicle();
                Subscribe.to(routeRepository.routeTo(currentVehicle.getUuid(),
                        parkingCoordinates.latitude().toString(),
                        parkingCoordinates.longitude().toString(),
                        currentLocation.latitude,
                        currentLocation.longitude
                ), new Action1<RouteRepository.RouteToResponse>() {
                            @Override
                            public void call(RouteRepository.RouteToResponse response) {

                                // The route summary gives travel time in seconds, which TimeUtil
                                // turns into the ETA text.
                                String timeString = TimeUtil.getETAText(response.getRoute().getSummary().getTravelTimeInSeconds());
                                ((TextView) parkingDetailsView.findViewById(R.id.parking_details_time)).setText(timeString);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                Timber.e(e.getMessage());
                                ((TextView) parkingDetailsView.findViewById(R.id.parking_details_time)).setText("");
                            }
                        });
            }
        }
    }


    /**
     * With enable true, the details scroll view gets scrolling and the header becomes the drag
     * handle. With false, the whole details block is the drag handle and the content is scrolled
     * back to the top.
     */
    private void enableSlidingLayoutScrolling(final boolean enable) {
        if (enable) {
            slidingLayout.setScrollableView(parkingDetailsScrollView);
            slidingLayout.setDragView(parkingDetailsHeader);
        } else {
            slidingLayout.setScrollableView(null);
            slidingLayout.setDragView(locationParkingDetails);
            parkingDetailsScrollView.smoothScrollTo(0, 0);
        }

        slidingLayout.setClickable(enable);

        parkingDetailsScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the scroll view ignores touches while
                // scrolling is disabled.
                return !enable;
            }
        });

        parkingDetailsHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A header click toggles between ANCHORED and EXPANDED; in any other state it does
                // nothing.
                if (slidingLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else if (slidingLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            }
        });
    }

    /**
     * Returns the anchor point as a fraction of the expanded panel: the two header heights over
     * the map height times the weight. For example, headers of 80 and 120 px, a 1000 px map and
     * weight 0.5 give 200 / 500 = 0.4. Before the map has a height, it returns 0 instead of
     * dividing by zero.
     */
    private float getAnchoredHeight() {
        float anchoredHeightPx = parkingDetailsView.getHeaderHeight() + parkingDetailsHeader.getHeight();
        float totalHeightPx = locationMapView.getHeight() * sliderExpandedWeight;
        return totalHeightPx > 0 ? anchoredHeightPx / totalHeightPx : 0;
    }

    /**
     * Fits the panel to its content but never beyond SLIDING_EXPANDED_WEIGHT of the map height,
     * then writes the weight into the details container's layout params. With a 1000 px map, 300
     * px of details plus a 100 px header gives 400 < 700, so the weight is 0.4. 900 plus 100 gives
     * 1000, which is capped to 0.7.
     */
    private void calculateExpandedWeight() {
        float maxHeight = locationMapView.getHeight() * SLIDING_EXPANDED_WEIGHT;
        float childHeight = parkingDetailsView.getHeight();
        float expandedHeight = childHeight + parkingDetailsHeader.getHeight();

        if (expandedHeight < maxHeight) {
            sliderExpandedWeight = expandedHeight / locationMapView.getHeight();
        } else {
            sliderExpandedWeight = maxHeight / locationMapView.getHeight();
        }

        SlidingUpPanelLayout.LayoutParams layoutParams = (SlidingUpPanelLayout.LayoutParams) locationParkingDetails.getLayoutParams();
        layoutParams.weight = sliderExpandedWeight;
        locationParkingDetails.setLayoutParams(layoutParams);
    }

    private void showCurrentLocationNotEnabledMessage() {
        // The map is stopped, destroyed and removed from the container, so the next showMap builds
        // a fresh one.
        if (locationMapView != null) {
            locationMapView.onStop();
            locationMapView.onDestroy();
            contentView.removeAllViews();
            locationMapView = null;
        }

        // The text depends on whether the location service reports itself available, which
        // separates the app setting being off from location being unavailable on the device.
        if (locationService.isAvailable()) {
            title.setText(AppResources.getString(R.string.Location_LocationNotEnabledTitle_Android));
            message.setText(AppResources.getString(R.string.Location_LocationNotEnabledMessage_Android));
        } else {
            title.setText(AppResources.getString(R.string.Location_LocationNotEnabledGlobalTitle_Android));
            message.setText(AppResources.getString(R.string.Location_LocationNotEnabledGlobalMessage_Android));
        }
        currentLocationNotEnabled.setVisibility(View.VISIBLE);
        enableCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The access setting is stored first. If the service is available, the map is
                // shown and resumed at once, because onResume will not run again. Otherwise the
                // system location-settings screen opens instead.
                appPreferences.setAccessCurrentLocation(true);
                if (locationService.isAvailable()) {
                    showMap();
                    locationMapView.onResume();
                } else {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    v.getContext().startActivity(myIntent);
                }
            }
        });

        sendAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAddressActivity.launch(LocationFragment.this);
            }
        });
    }

    @NonNull
    @Override
    public String getAnalyticsName() {
        return "DO_NOT_TRACK";
    }

    @Override
    protected int getTitleResID() {
        return R.string.DrawerNavigation_Location_Android;
    }

    /**
     * Null before showMap runs or after location has been turned off.
     */
    public LocationMapView getLocationMapView() {
        return locationMapView;
    }

    /**
     * A null request does nothing. Otherwise the model is marked pending. With no current location
     * it is marked succeeded at once. With one, a vehicle that has live traffic plus either
     * tracker or finder gets a server route, auto zoom and a collapsed panel. Any other vehicle
     * gets an address confirmation instead.
     */
    private void requestRoute(RoutingRequest routingRequest, LocationMapViewModel model, CompositeVehicle vehicle) {
        if (routingRequest != null) {
            model.webRequestPending();

            if (routingRequest.currentLocation() != null) {
                if ((vehicle.isVehicleTrackerSigned() || vehicle.isVehicleFinderSigned()) &&
                        vehicle.isLiveTrafficSigned()) {
                    routeToController.requestRouteToDestination(vehicle.getUuid(), routingRequest);
                    model.setAutoZoom();
                    model.setShouldConfirmAddress(false);
                    collapsePanel();
                } else {
                    model.confirmAddress(routingRequest);
                    model.webRequestSucceeded();
                }
            } else {
                model.webRequestSucceeded();
            }
        }
    }

    /**
     * Clears the marker selection before collapsing. The panel call is skipped when the layout is
     * not bound.
     */
    public void collapsePanel() {
        unselectParkingMarker();
        if (slidingLayout != null) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    private void unselectParkingMarker() {
        // Any link in this chain can be null before the map has finished loading.
        if (locationMapView != null && locationMapView.getOscarMapView() != null && locationMapView.getOscarMapView().getClusterManager() != null) {
            locationMapView.getOscarMapView().getClusterManager().unselectParkingMarker();
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // The send-address button inside the map moves only once the panel passes the anchor
        // point. For example, anchor 0.4, offset 0.5, button height 100 and top 800 give -(0.1 ×
        // 900 × 6) = -540 px.
        if (slideOffset > getAnchoredHeight()) {
            View sendAdressView = locationMapView.findViewById(R.id.send_address_button);
            float transY = -(slideOffset - getAnchoredHeight()) * (sendAdressView.getHeight() + sendAdressView.getTop()) * 6f;
            sendAdressView.setTranslationY(transY);
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (locationMapView != null) {
            // For example, a 1000 px map with weight 0.5 gives 500 px of padding when expanded,
            // and with anchor 0.4 gives 200 px when anchored.
            float paddingBottom = locationMapView.getHeight() * sliderExpandedWeight;

            // States not listed here, such as dragging, leave the padding and scrolling unchanged.
            switch (newState) {
                case COLLAPSED:
                case HIDDEN:
                    // Collapsing or hiding clears the marker selection, puts the button back and
                    // removes the map padding, undoing what the slide and the other states
                    // applied.
                    unselectParkingMarker();
                    View sendAdressView = locationMapView.findViewById(R.id.send_address_button);
                    if (sendAdressView != null) {
                        sendAdressView.setTranslationY(0);
                    }
                    locationMapView.setMapPaddingBottom(0);
                    break;
                case EXPANDED:
                    locationMapView.setMapPaddingBottom((int) paddingBottom);
                    enableSlidingLayoutScrolling(true);
                    break;
                case ANCHORED:
                    locationMapView.setMapPaddingBottom((int) (getAnchoredHeight() * paddingBottom));
                    enableSlidingLayoutScrolling(false);
                    break;
            }
        }
    }

}
