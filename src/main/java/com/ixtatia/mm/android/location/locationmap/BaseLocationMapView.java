/*
 * An abstract map screen that lives inside a LocationFragment. It inflates the location map
 * layout, binds its views, owns an OscarMapView and wires that map to a LocationMapPresenter for
 * route and vehicle state and to a PoiPresenter for the switchable point-of-interest layers. The
 * fragment forwards its lifecycle to this view. onStart renews the subscription set, attaches map
 * events and builds the PoiPresenter once the subclass's createInitialCheck emits; onStop ends
 * them. Marker clicks and empty-spot taps go back to the fragment through onItemSelected with a
 * marker Type. Those handlers, and the end of a touch on the map, turn off auto zoom in the
 * presenter's view model, and onResume turns it back on.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mbparkingkit.listeners.ICurrentParkingListener;
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener;
import com.ixtatia.mbparkingkit.transactions.ParkingTransaction;
import com.ixtatia.mbparkingkit.ui.OngoingParkingBanner;
import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingResponse;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.MoveCamera;
import com.ixtatia.mm.android.location.OscarMapView;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRepository;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingStationDataProvider;
import com.ixtatia.mm.android.location.fragment.LocationFragment;
import com.ixtatia.mm.android.location.locationmap.presenter.ILocationMapListener;
import com.ixtatia.mm.android.location.locationmap.presenter.ILocationMapSearchBoxListener;
import com.ixtatia.mm.android.location.locationmap.presenter.IPoiLeftRightServiceListenerWrapper;
import com.ixtatia.mm.android.location.locationmap.presenter.IPoiLoadingListener;
import com.ixtatia.mm.android.location.locationmap.presenter.IRomInfoBannerListener;
import com.ixtatia.mm.android.location.locationmap.presenter.LocationMapPresenter;
import com.ixtatia.mm.android.location.locationmap.presenter.PoiPresenter;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.BaseMarker.Type;
import com.ixtatia.mm.android.location.util.SingletonFrameLayout;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.dialog.InfoBanner;
import com.ixtatia.mm.android.view.dialog.PoiLoadingView;
import com.ixtatia.mm.android.view.dialog.RomInfoBannerView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * T is the model type passed to onModelChanged, which this class ignores.
 */
public abstract class BaseLocationMapView<T> extends FrameLayout implements ILocationMapListener<T>,
        ILocationMapSearchBoxListener,
        ICurrentParkingListener,
        ILegalProfileActivityListener,
        IPoiLoadingListener,
        IRomInfoBannerListener {

    @Inject
    MoveCamera moveCamera;

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    @Inject
    EvCoreChargingRepository evCoreChargingRepository;

    @BindView(R.id.centralize_map_button)
    ImageButton centralizeMapButton;

    @Inject
    LocationService locationService;

    @Inject
    AppPreferences appPreferences;

    @Inject
    OAuthService oAuthService;

    @BindView(R.id.location_searchbox)
    LocationMapSearchBox locationMapSearchBox;

    @BindView(R.id.poi_loading_view)
    PoiLoadingView poiLoadingView;

    @BindView(R.id.rom_info_popup_view)
    RomInfoBannerView romInfoBannerView;

    @BindView(R.id.info_panel)
    SingletonFrameLayout infoPanelContainer;

    @BindView(R.id.bottom_displaybox)
    InfoBanner messageBanner;

    @BindView(R.id.spinnerContainer)
    LoadingSpinnerView spinnerContainer;

    /**
     * An unsubscribed CompositeSubscription immediately unsubscribes anything added to it later.
     * That is why onStart replaces this set after onStop has ended it.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Reported by the getPaddingBottom override instead of the view's real padding. It stays 0
     * unless a subclass changes it.
     */
    protected int bottomPadding = 0;
    @BindView(R.id.map_container)
    FrameLayout mapContainer;
    @BindView(R.id.toggle_button_container)
    ToggleLayerLeft toggleLayerLeft;
    @BindView(R.id.toggle_button_container_right)
    ToggleLayerRight toggleLayerRight;

    /**
     * The constructor calls requireContext on it, so the view cannot be built without an attached
     * fragment.
     */
    protected final LocationFragment locationFragment;

    protected LocationMapPresenter presenter;
    private DPtoPXConverter dpConverter;
    protected OscarMapView mapView;
    @BindView(R.id.ongoing_parking_banner)
    OngoingParkingBanner ongoingParkingBanner;
    /**
     * Null until onStart's initial check first emits. Most users check it for null before calling
     * it.
     */
    protected PoiPresenter poiPresenter;
    /**
     * The current subscription to charge-station items. It is held apart from the set so the next
     * charge-station click can cancel it before subscribing again.
     */
    private Subscription evChargingSubscription;

    /**
     * Built in the constructor from the repository field and a null second argument. loadLocation
     * feeds the stream that subscribeEvCharging listens to.
     */
    private EvCoreChargingStationDataProvider evCoreChargingStationDataProvider;

    public BaseLocationMapView(LocationFragment locationFragment) {
        super(locationFragment.requireContext());
        this.locationFragment = locationFragment;
        // The presenter is created before inflation and gets this view as its listener.
        presenter = new LocationMapPresenter(getContext(), this);
        // Inflating into this view first lets ButterKnife.bind find the ids here. setupViews,
        // infoPanelContainer.init and setPresenter below all use the fields bound by that call.
        inflate(getContext(), R.layout.location_map_view, this);
        ButterKnife.bind(this);
        setupViews();
        dpConverter = new DPtoPXConverter(getResources().getDisplayMetrics());
        infoPanelContainer.init();
        // The map view is created here but added to mapContainer only in onViewAttached.
        mapView = new OscarMapView(getContext());
        evCoreChargingStationDataProvider = new EvCoreChargingStationDataProvider(evCoreChargingRepository, null);
        locationMapSearchBox.setPresenter(this);
    }

    private void initPoiPresenter() {
        // Both toggle rows go to the PoiPresenter as one list through the wrapper, and each row is
        // then given that same presenter.
        IPoiLeftRightServiceListenerWrapper IPoiLeftRightServiceListenerWrapper = new IPoiLeftRightServiceListenerWrapper(Arrays.asList(toggleLayerLeft, toggleLayerRight));
        poiPresenter = new PoiPresenter(getContext(), IPoiLeftRightServiceListenerWrapper, mapView, this);
        // This view also receives current-parking events, which show or hide the ongoing parking
        // banner.
        poiPresenter.setCurrentParkingListener(this);
        toggleLayerLeft.setPresenter(poiPresenter);
        toggleLayerRight.setPresenter(poiPresenter);
    }

    private void subscribeEvCharging() {
        // Cancelling the previous subscription first leaves only one live handler for the item
        // stream, however many charge stations are clicked.
        if (evChargingSubscription != null) {
            evChargingSubscription.unsubscribe();
        }
        evChargingSubscription = evCoreChargingStationDataProvider.getItemsObservable()
                .subscribe(evCoreChargingItem -> {
                    // A null item and an error both show the same internet connection banner. A
                    // real item opens its details as EVCORECHARGING and stops auto zoom.
                    if (evCoreChargingItem == null) {
                        presenter.showBanner(AppResources.getString(R.string.Ev_Range_Assist_internet_connection_title),
                                AppResources.getString(R.string.Ev_Range_Assist_internet_connection_message));
                        return;
                    }
                    locationFragment.onItemSelected(evCoreChargingItem, Type.EVCORECHARGING);
                    getModel().disableAutoZoom();
                }, throwable -> presenter.showBanner(AppResources.getString(R.string.Ev_Range_Assist_internet_connection_title),
                        AppResources.getString(R.string.Ev_Range_Assist_internet_connection_message)));
        // It is also added to the shared set, so onStop ends it along with everything else.
        subscriptions.add(evChargingSubscription);
    }

    /**
     * A true status shows the loading view only if it is not already showing, so two true calls in
     * a row show it once.
     */
    private void updatePoiLoading(boolean status, Type type) {
        if (status && !poiLoadingView.isShowing()) {
            poiLoadingView.show(type);
        }
        if (!status) {
            // A false status hides the view 1500 ms later, through a Handler bound to the calling
            // thread's Looper. A later show does not cancel the posted hide.
            new Handler().postDelayed(() -> poiLoadingView.hide(), 1500);
        }
    }

    /**
     * Picks the left toggle row's bottom margin. With no banner it is 32 dp. With a banner it is
     * 120 dp if the info panel holds no view, or 35 dp if it holds one. Only toggleLayerLeft is
     * moved.
     */
    private void updateToggleLayerMargin(boolean show) {
        int bottomMargin;
        bottomMargin = dpConverter.dpToPx(32);
        if (show) {
            if (infoPanelContainer.getView() == null)
                bottomMargin = dpConverter.dpToPx(120);
            else
                bottomMargin = dpConverter.dpToPx(35);
        }

        // The cast needs the parent layout to give the toggle row margin layout parameters.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) toggleLayerLeft.getLayoutParams();
        params.bottomMargin = bottomMargin;
        toggleLayerLeft.setLayoutParams(params);
    }

    /**
     * Tears down in this order: presenter subscriptions and vehicle tracking, then this view's
     * set, then the range-on-map layer is switched off and the map is released. Map events only
     * flow again after the next onStart.
     */
    public void onStop() {
        presenter.unsubscribeAll();
        presenter.stopVehicleTracking();
        subscriptions.unsubscribe();

        if (poiPresenter != null) {
            poiPresenter.setTypeActive(Type.RANGE_ON_MAP, false);
        }
        if (mapView != null) {
            mapView.releaseMap();
        }
    }

    public void onStart() {
        mapView.refreshSelection();
        // An unsubscribed set would cancel new subscriptions at once, so it is replaced before
        // onViewAttached subscribes the map events.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        onViewAttached();

        // The subclass's check gates the rest of the start. Its emitted value is ignored. On
        // success the PoiPresenter is built once and map updates start; on error the error is only
        // logged and map updates are not started.
        createInitialCheck().subscribe(aBoolean -> {
                    if (poiPresenter == null) {
                        initPoiPresenter();
                    }
                    presenter.startMapUpdates();
                    // With a destination set and EV range assist off, the route details open again
                    // when the screen starts.
                    if (locationFragment != null && presenter.getViewModel() != null
                            && presenter.getViewModel().getDestinationLocation() != null
                            && !getModel().isEvRangeAssistEnabled()) {
                        locationFragment.onItemSelected(null, Type.ROUTEDETAILS);
                    }
                }
                , Logger::error);
    }

    protected void setupCentralizeButton() {
        centralizeMapButton.setVisibility(View.VISIBLE);
        // A click hands the camera back to the presenter through updateMapRoute(true).
        centralizeMapButton.setOnClickListener(v -> presenter.updateMapRoute(true));
    }

    /**
     * Called from onViewAttached on every start. Every subscription goes into the shared set, so
     * onStop drops them all before the next start subscribes again.
     */
    protected void subscribeMapEvents() {
        subscriptions.add(mapView.getTouchEndEvents().subscribe(
                touchEndEvent -> {
                    // The end of a touch means the user moved the map. Auto zoom is turned off so
                    // the camera stays put, and the active layer provider is refreshed.
                    getModel().disableAutoZoom();
                    if (poiPresenter != null) {
                        poiPresenter.refreshActiveProvider();
                    }
                },
                Logger::error));

        subscriptions.add(mapView.getTargetMarkerClicks().subscribe(
                location -> {
                    // Centers the camera on the clicked target marker before the route details
                    // open.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(location.getPosition());
                    mapView.getMap().animateCamera(cameraUpdate);
                    locationFragment.onItemSelected(null, Type.ROUTEDETAILS);
                    getModel().disableAutoZoom();
                },
                Logger::error));

        subscriptions.add(mapView.getNoSpotEvents().subscribe(
                aVoid -> {
                    locationFragment.onItemSelected(null, Type.ROUTEDETAILS);
                    getModel().disableAutoZoom();
                },
                Logger::error
        ));

        subscriptions.add(mapView.getVehicleMarkerClicks()
                .subscribe(
                        location -> {
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(location.getPosition());
                            mapView.getMap().animateCamera(cameraUpdate);
                            locationFragment.onItemSelected(null, Type.CARDETAILS);
                            getModel().disableAutoZoom();
                        },
                        Logger::error));

        subscriptions.add(mapView.getChargeStationClicks()
                .subscribe(evChargingSpot -> {
                    // Loads the clicked station for the selected vehicle's VIN, then resubscribes;
                    // the arriving item opens the station's details.
                    evCoreChargingStationDataProvider.loadLocation(appPreferences.getSelectedVin(), evChargingSpot);
                    subscribeEvCharging();
                }, Logger::error));
    }

    /**
     * Clearing the search also drops the route to the searched destination.
     */
    @Override
    public void onSearchBoxCleared() {
        presenter.resetRoute();
    }

    @Override
    public void onSearchResultSelected(int i, int i2) {
        // No-op.
    }

    /**
     * Passes the saved state to the map view. The search box icon flag follows
     * isRouteDetailsAvailable, as it does again in onRouteStateUpdated.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
        locationMapSearchBox.setMoovelIconEnabled(locationFragment.isRouteDetailsAvailable());
    }

    @Override
    public void drawChargingRoute(EVRangeAssistRoutingResponse routingResponse) {
        mapView.drawChargingRoute(routingResponse);
    }

    @Override
    public void updateMapModel(LocationMapViewModel viewModel) {
        // Passes the model on to the fragment, to the layer toggles (once the PoiPresenter exists)
        // and to the map's vehicle VIN and destination marker.
        locationFragment.updateMapModel(viewModel);
        if (poiPresenter != null) {
            poiPresenter.updateFeatureEnablements(viewModel.getFeatureEnablements());
        }
        mapView.setVehicleVin(viewModel.getVin());
        mapView.setTargetLocation(viewModel.getDestinationLocation(), locationFragment.isMoovelExpanded());
        // The presenter refreshes the map only while auto zoom is on, so a map the user has panned
        // is not moved back.
        if (viewModel.isAutoZoom()) {
            presenter.refreshMap();
        }

    }

    public void setMarkerType(Type item) {
        mapView.setCurrentType(item);
    }

    @Override
    public void updateLocations(LatLng mapLocation, LatLng deviceLocation) {

    }

    @Override
    public void onModelChanged(T model) {
        //no-op
    }

    @Override
    public void setLoadingError(Runnable retryListener) {
        // Switches the spinner to its error state; the retry runnable runs when the user asks to
        // retry.
        spinnerContainer.showError();
        spinnerContainer.setRetryListener(retryListener);
    }

    @Override
    public void onPoiLoadingStarted(String type, String message, Type poiType) {
        // The loading view is scheduled to hide, and the type and message, given as string
        // resource names, are turned into text.
        updatePoiLoading(false, poiType);
        String fixedType;
        String fixedMessage;
        try {
            // getIdentifier returns 0 for an unknown name, and getString(0) throws
            // Resources.NotFoundException. So a key that is not a string resource falls back to
            // the general ROM error texts below.
            fixedType = getResources().getString(getResources().getIdentifier(type, "string", getContext().getPackageName()));
            fixedMessage = getResources().getString(getResources().getIdentifier(message, "string", getContext().getPackageName()));
        } catch (Exception e) {
            fixedType = getResources().getString(R.string.ROM_Error_General_Title);
            fixedMessage = getResources().getString(R.string.ROM_Error_General_Message);
            Logger.error("Error! Cannot find resource for textkey: " + type +", "+ message, e);
        }

        // Without preferences, no banner is shown and no layer is switched off.
        if (appPreferences == null) {
            return;
        }
        // For each listed layer, the banner appears only if the layer was on, so a repeated report
        // for a layer already off shows nothing. The preference is then cleared and the matching
        // toggle unset. EV layers sit in the left row and the others in the right. A Type not
        // listed here changes nothing.
        switch (poiType) {
            case PARKING:
                if (appPreferences.isParkingEnabled()) {
                    presenter.showBanner(fixedType, fixedMessage);
                }
                appPreferences.setParkingEnabled(false);
                toggleLayerRight.onToggle(poiType, false);
                break;
            case RANGE_ON_MAP:
                if (appPreferences.isRangeOnMapEnabled()) {
                    presenter.showBanner(fixedType, fixedMessage);
                }
                appPreferences.setRangeOnMapEnabled(false);
                toggleLayerRight.onToggle(poiType, false);
                break;
            case CAR2GO:
                if (appPreferences.isCar2GoEnabled()) {
                    presenter.showBanner(fixedType, fixedMessage);
                }
                appPreferences.setCar2GoEnabled(false);
                toggleLayerRight.onToggle(poiType, false);
                break;
            case MYTAXI:
                if (appPreferences.isMyTaxiEnabled()) {
                    presenter.showBanner(fixedType, fixedMessage);
                }
                appPreferences.setMyTaxiEnabled(false);
                toggleLayerRight.onToggle(poiType, false);
                break;
            case EVCHARGING:
                if (appPreferences.isEvChargingEnabled()) {
                    presenter.showBanner(fixedType, fixedMessage);
                }
                appPreferences.setEvChargingEnabled(false);
                toggleLayerLeft.onToggle(poiType, false);
                break;
            case EVCORECHARGING:
                if (appPreferences.isEvCoreChargingEnabled()) {
                    presenter.showBanner(fixedType, fixedMessage);
                }
                appPreferences.setEvCoreChargingEnabled(false);
                toggleLayerLeft.onToggle(poiType, false);
                break;
        }
    }

    @Override
    public void updateFeatures(List<LatLng> latLangs) {

    }

    /**
     * A finished range-on-map load turns auto zoom off, so the camera stays where the range was
     * drawn, and shows the range's banner until the info button or the layer's end dismisses it.
     */
    @Override
    public void onPoiLoadingFinished(boolean status, Type type) {
        updatePoiLoading(status, type);
        if (type == Type.RANGE_ON_MAP) {
            getModel().disableAutoZoom();
            romInfoBannerView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPoiLoadingFailed() {
        // Hides at once, unlike the delayed hide that updatePoiLoading posts.
        poiLoadingView.hide();
    }

    public void onCreateBundle(Bundle outState) {
        if (mapView != null) {
            // Saves the map view's state into outState for onCreate to restore later.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void setVehicleLocation(LatLng latLng) {

        if (mapView == null) {
            return;
        }
        mapView.setVehicleLocation(latLng);

    }

    public void setMapCentered(boolean mapCentered) {
        this.mapView.setTargetSelected(mapCentered);
    }

    @Override
    public void resetMap() {
        // Order matters. The route is dropped, charge-station item delivery is cancelled, route
        // overlays are cleared, the view model is rendered again, the active layer is refreshed,
        // and the panel is collapsed, which also clears the info panel.
        presenter.resetRoute();
        if (evChargingSubscription != null) {
            evChargingSubscription.unsubscribe();
        }
        destroyMap();
        presenter.renderViewModel();
        getSpotsWithDelay();
        setSliderPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public void setTargetLocation(LatLng destinationLocation) {

    }

    @Override
    public void onBannerDismissed() {
        // Hiding the range banner is the dismissal that onPoiLoadingFinished's banner waits for.
        if (romInfoBannerView != null) {
            romInfoBannerView.hide();
        }
    }

    public void destroyMap() {
        // Clears only the route overlays. The map view itself stays in place and keeps its
        // lifecycle.
        mapView.clearRouteOverlays();
    }

    /**
     * The subclass's gate for onStart. Only success or failure is used; the emitted Boolean is not
     * read.
     */
    protected abstract Single<Boolean> createInitialCheck();

    /**
     * Called from the constructor, so it runs after view binding but before the subclass's own
     * field initializers and before member injection.
     */
    abstract void setupViews();

    public Observable<LatLng> getDeviceLocation() {
        // A BehaviorSubject keeps the last location, so a subscriber that arrives after the lookup
        // still receives it.
        final BehaviorSubject<LatLng> locationSubject = BehaviorSubject.create();

        // The map's own location is used when it has one. Otherwise LocationService is asked, and
        // if that is also unavailable the stream errors at once with "not located user".
        if (mapView != null && mapView.getMyLocation() != null) {
            locationSubject.onNext(mapView.getMyLocation());
        } else if (locationFragment != null && locationService != null) {
            // Observed on the main thread and skipped when the location is null. The lookup is in
            // the shared set, so onStop cancels it.
            subscriptions.add(locationService.getCurrentLocation()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(location -> {
                        if (location != null) {
                            LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
                            locationSubject.onNext(loc);
                        }
                    }, locationSubject::onError));
        } else {
            locationSubject.onError(new Throwable("not located user"));
        }

        return locationSubject;
    }

    public LocationMapViewModel getModel() {
        // The presenter's view model, which holds the auto zoom flag that most handlers here
        // switch off.
        return presenter.getViewModel();
    }

    @Override
    public int getPaddingBottom() {
        // Callers of getPaddingBottom get bottomPadding, not the padding set on the view with
        // setPadding.
        return bottomPadding;
    }


    public LocationMapPresenter getPresenter() {
        return presenter;
    }

    /**
     * Height the search box takes at the top: its height plus its top margin when visible,
     * otherwise 0. For example, 48 px tall with a 16 px margin gives 64.
     */
    public int getSearchBoxHeight() {
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) locationMapSearchBox.getLayoutParams();
        // Before layout, getHeight is 0, so only the margin counts at that point.
        return locationMapSearchBox.getVisibility() == VISIBLE ? locationMapSearchBox.getHeight() + params.topMargin : 0;
    }

    public void getSpotsWithDelay() {
        // Needs the PoiPresenter, which exists only after onStart's initial check has emitted;
        // resetMap depends on this too.
        poiPresenter.refreshActiveProvider();
    }


    public Observable<BaseMarker> getclusterItemClicked() {
        if (mapView != null) {
            // Returns the map view's marker selections. Without a map it returns a stream of one
            // null item, so subscribers must accept null.
            return mapView.getMarkerSelections();
        } else {
            return Observable.just(null);
        }
    }

    /**
     * Map events are subscribed on each start (onStop ends them). The map view is added only when the
     * container is empty, because adding a view that already has a parent throws IllegalStateException.
     */
    @Override
    public void onViewAttached() {
        subscribeMapEvents();
        if (mapContainer.getChildCount() == 0) {
            mapContainer.addView(mapView);
        }
    }

    @Override
    public void onMapIdle() {

    }

    @Override
    public void onRouteCleared() {
        // Only the drawn route is removed; markers and layers stay.
        mapView.clearRouteOverlays();
    }

    @Override
    public void showRouteDetails() {
        locationFragment.onItemSelected(null, Type.ROUTEDETAILS);
    }

    @Override
    public void onRouteNotFound() {
        // After the overlays are cleared, the subclass's refreshView redraws its own state.
        mapView.clearRouteOverlays();
        refreshView();
    }

    @Override
    public void launchLegalActivity() {
        getContext().startActivity(new Intent(getContext(), LegalActivity.class));
    }

    @Override
    public void launchProfileActivity() {
        getContext().startActivity(new Intent(getContext(), ProfileActivity.class));
    }

    @Override
    public void onRouteHidden() {
        // Markers are refreshed, and the range-on-map layer is switched off along with the hidden
        // route.
        if (mapView != null) {
            mapView.onMarkersRefreshed();
        }
        if (poiPresenter != null) {
            poiPresenter.setTypeActive(Type.RANGE_ON_MAP, false);
        }
    }

    protected abstract void refreshView();

    @Override
    public void hideSpinner() {
        spinnerContainer.hide();
    }

    @Override
    public void onCurrentParkingReceived(@NotNull ParkingTransaction parking) {
        // The banner is shown with the transaction. onCurrentParkingRemoved hides it with GONE, so
        // it takes no layout space.
        ongoingParkingBanner.setVisibility(View.VISIBLE);
        ongoingParkingBanner.setCurrentParking(parking, this);
    }

    @Override
    public void onCurrentParkingRemoved() {
        ongoingParkingBanner.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // When focus returns while a parking refresh or setup is pending, the parking layer is set
        // again from the stored preference.
        if (hasWindowFocus && (appPreferences.isParkingRefreshPending() || appPreferences.isParkingSetupPending())) {
            if (poiPresenter != null) {
                poiPresenter.setTypeActive(Type.PARKING, appPreferences.isParkingEnabled());
            }
        }
    }

    @Override
    public void onSendToCarSuccess() {
        if (locationFragment != null) {
            locationFragment.showSendToCarSuccess();
        }
    }

    @Override
    public void onVehicleCleared() {
        if (mapView == null) {
            return;
        }
        mapView.clearVehicleMarker();
    }

    @Override
    public void collapseSlidingPanel() {
        setSliderPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    public void showSpinner() {
        spinnerContainer.show();
    }

    @Override
    public void setRedFailureBannerActive(boolean isActive) {

        // An active state shows the head unit tracking error at the bottom. The toggle row margin
        // is then updated: 120 dp or 35 dp while the banner shows, 32 dp once it is hidden.
        boolean show = false;
        if (isActive) {
            messageBanner.setRepresentationType(InfoBanner.Representation.INFOBOTTOM);
            messageBanner.show(R.string.Location_VehicleLocatorHeadunitTrackingErrorTitle, R.string.Location_VehicleLocatorHeadunitTrackingErrorMessage);
            show = true;
        } else {
            messageBanner.hide();
        }
        updateToggleLayerMargin(show);
    }

    public void setSliderPanelState(SlidingUpPanelLayout.PanelState state) {
        // Changing the panel state also empties the info panel, which changes the margin
        // updateToggleLayerMargin picks.
        locationFragment.setPanelState(state);
        infoPanelContainer.clear();
    }

    @Override
    public void onRouteStateUpdated() {
        locationMapSearchBox.setMoovelIconEnabled(locationFragment.isRouteDetailsAvailable());
    }

    @Override
    public void refreshBannerState() {
        // Recomputes the margin from the banner's real visibility, for example after the info
        // panel's content has changed.
        updateToggleLayerMargin(messageBanner.getVisibility() == VISIBLE);
    }

    @Override
    public void refreshMapState() {
        refreshView();
    }

    @Override
    public void onLoadingCancelled() {
        hideSpinner();
        // The spinner is hidden and any half-filled info panel is emptied.
        infoPanelContainer.clear();
    }

    @Override
    public void onSendToCarFailure() {
        if (locationFragment != null) {
            locationFragment.showSendToCarFailure();
        }
    }

    /**
     * The name the EV charging session provider calls: the same failure banner as
     * onSendToCarFailure.
     */
    public void showSendToCarError() {
        onSendToCarFailure();
    }

    public boolean hasMap() {
        // mapView is set in the constructor and nothing in this class sets it back to null.
        return mapView != null;
    }

    public void onResume() {
        // Every resume turns auto zoom back on, undoing the pans and selections that switched it
        // off.
        getModel().enableAutoZoom();
        if (mapView != null) {
            mapView.onResume();
        }

    }

    public void onPause() {
        // Each of the remaining lifecycle calls is forwarded to the map view when it exists.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }
}
