/*
 * Drives the location map screen for one selected vehicle by feeding device locations, vehicle
 * data and feature enablements into a shared LocationMapViewModel, then turning the model's state
 * into ILocationMapListener calls. observeViewModel starts location tracking and subscribes to the
 * model's location, map-event and header-text streams. Each model emission replaces the viewModel
 * field and triggers renderViewModel. refreshVehicleData loads user and static vehicle data into
 * updateVehicle, which may call routeWithRequest, where feature enablements pick range-assist
 * routing, plain routing or just storing the request. Subclasses supply map preparation and route
 * drawing through the abstract methods.
 */
package com.ixtatia.mm.android.location.fragment.presenter;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingRequest;
import com.ixtatia.mbrangeassistkit.routing.model.response.Address;
import com.ixtatia.mbrangeassistkit.util.EvRangeAssistLocalDao;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.location.BaseLocationMapViewModel;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.RecentlySentAddresses;
import com.ixtatia.mm.android.location.RouteToController;
import com.ixtatia.mm.android.location.RoutingRequest;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.StreetAddress;
import com.ixtatia.mm.android.location.VehicleLocationController;
import com.ixtatia.mm.android.location.googleapis.json.directions.Routes;
import com.ixtatia.mm.android.location.locationmap.presenter.ILocationMapListener;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.CompletionTracker;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.view.dialog.OscarBanner;
import com.ixtatia.mm.android.view.dialog.OscarBannerMessageModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

import org.pmw.tinylog.Logger;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public abstract class BaseLocationMapPresenter<T> extends BasePresenter<ILocationMapListener<T>> {
    /**
     * Unlike subscriptions registered with addSubscription, these three are replaced by
     * observeViewModel and ended by unsubscribeAll.
     */
    @Nullable
    protected Subscription viewModelSubscription;
    @Nullable
    protected Subscription routeSubscription;
    @Nullable
    protected Subscription routeRequestSubscription;
    @Inject
    protected AppPreferences appPreferences;
    @Inject
    protected CurrentRoutingRequest currentRoutingRequest;
    @Inject
    GatewayRepository gatewayRepository;
    @Inject
    RouteToController routeToController;
    @Inject
    CompositeDataStore dataStore;
    @Inject
    LocationService locationService;
    @Inject
    UnitProvider unitProvider;
    /**
     * Created anew on each startLocationTracking call and subscribed to the location updates.
     */
    protected CompletionTracker completionTracker;
    @Inject
    protected LocationMapViewModel viewModel;
    @Inject
    protected VehicleLocationController vehicleLocationController;
    /**
     * updateVehicle pushes each selected vehicle here, and routeWithRequest takes the first value
     * the subject gives before it routes.
     */
    public BehaviorSubject<CompositeVehicle> vehicleSubject;
    /**
     * Kept separately so refreshVehicleData can tell whether the continuous vehicle stream is
     * still live.
     */
    private Subscription vehicleSubscription;
    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;
    private CompositeVehicle selectedVehicle;
    @Inject
    Send2CarRouter send2CarRouter;
    @Inject
    RecentlySentAddresses recentlySentAddresses;
    private OscarBanner banner;
    /**
     * VIN seen at the previous render; a different VIN on the next render makes the listener clear
     * the vehicle.
     */
    private String lastRouteId;
    public boolean routeLoaded;

    public BaseLocationMapPresenter(Context context, ILocationMapListener listener) {
        super(context, listener);
    }

    /**
     * Pushes the user's selected vehicle to the subject, the location controller and the view
     * model, in that order. In loadVehicleData the vin argument is the static vehicle data's model
     * value.
     */
    private void updateVehicle(CompositeUser user, String vin) {
        selectedVehicle = user.getSelectedVehicle();
        vehicleSubject.onNext(selectedVehicle);
        vehicleLocationController.setVehicle(selectedVehicle);
        viewModel.setVehicle(selectedVehicle, vin);
        // The stored request is applied when one exists, when the car position is unknown, or when
        // a route is already found. Only with no request, a known car position and no found route
        // is the route reset instead.
        if (currentRoutingRequest.getRoutingRequest() != null || viewModel.getCarLocation() == null
                || viewModel.getRouteVisibility() == BaseLocationMapViewModel.RouteVisibility.FOUND) {
            viewModel.updateDestinationFromRequest(currentRoutingRequest.getRoutingRequest());
        } else {
            viewModel.resetRoute();
        }
        // With range assist enabled, no route is requested from here. routeWithRequest also
        // returns at once when the stored request is null.
        if (!getViewModel().isEvRangeAssistEnabled()) {
            routeWithRequest(currentRoutingRequest.getRoutingRequest());
        }
    }

    /**
     * Runs on every location update, but it only changes state while the route button is shown: it
     * hides the button and marks loading as successful.
     */
    private void clearPendingRoute() {
        if (viewModel.isShowRouteButton()) {
            viewModel.setShowRouteButton(false);
            viewModel.setLoadingSuccess();
        }
    }

    /**
     * False while no vehicle has been selected. Otherwise it is true when the VIN stored in
     * preferences no longer matches the shown vehicle.
     */
    private boolean isVehicleChanged() {
        return selectedVehicle != null && !selectedVehicle.getVin().equals(appPreferences.getSelectedVin());
    }

    private void loadVehicleData() {
        // zip with first() gives one update from the first pair of user and vehicle data. Network
        // errors on either stream go to networkFailureToastHandler.
        addSubscription(Observable.zip(dataStore.getCompositeUser(),
                gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin()), Pair::new).observeOn(
                observeScheduler).subscribeOn(subscribeScheduler)
                .first()
                .subscribe(compositeUserStaticVehicleDataPair -> updateVehicle(
                        compositeUserStaticVehicleDataPair.getFirst(),
                        compositeUserStaticVehicleDataPair.getSecond().getModel()),
                        networkFailureToastHandler));
        // combineLatest keeps calling updateVehicle whenever the user stream emits again. It is
        // stored in vehicleSubscription so refreshVehicleData skips reloading while this stream is
        // live.
        vehicleSubscription = Observable.combineLatest(dataStore.getCompositeUserStream(),
                gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin()), Pair::new).observeOn(
                observeScheduler).subscribeOn(subscribeScheduler)
                .subscribe(compositeUserStaticVehicleDataPair -> updateVehicle(
                        compositeUserStaticVehicleDataPair.getFirst(),
                        compositeUserStaticVehicleDataPair.getSecond().getModel()),
                        networkFailureToastHandler);
        addSubscription(vehicleSubscription);
    }

    public void refreshMap() {
        updateMapRoute(false);
    }

    /**
     * Clears the stored request and the model's route. When both the device and car positions are
     * known, the map frames them and auto zoom is turned back on.
     */
    public void resetRoute() {
        if (viewModel == null) {
            return;
        }
        currentRoutingRequest.clear();
        viewModel.resetRoute();
        if (!(viewModel.getMyLocation() == null || viewModel.getCarLocation() == null)) {
            listener.showStartAndDestination(viewModel.getMyLocation(), viewModel.getCarLocation());
            viewModel.enableAutoZoom();
        }
    }

    /**
     * Fails through the listener when there is no view model, no range-assist request or no
     * destination. Otherwise it builds the street address and coordinates from that request's
     * destination and sends them with the destination header text.
     */
    public void sendDestinationToCar() {
        if (viewModel == null || viewModel.getEvRangeAssistRequest() == null
                || viewModel.getEvRangeAssistRequest().getDestination() == null) {
            listener.onSendToCarFailure();
            return;
        }
        EVRangeAssistRoutingRequest request = viewModel.getEvRangeAssistRequest();
        Address destination = request.getDestination();
        StreetAddress place = new StreetAddress(destination.getStreet(), destination.getHouseNumber(),
                destination.getCity(), destination.getPostCode());
        sendToCar(new SendToCarLocation(viewModel.getDestinationHeaderText(),
                request.getDestinationLatLng().latitude, request.getDestinationLatLng().longitude, place));
    }

    public LocationMapViewModel getViewModel() {
        return viewModel;
    }

    public boolean hasLoadedRoute() {
        return routeLoaded;
    }

    /**
     * Returns false unless the view model exists, send-to-car or moovel is active, and the
     * location button is shown. After that, the nested checks reduce to true only when moovel is
     * enabled and the user state is not active. For example, moovel on with an inactive user gives
     * true, while moovel off with send-to-car on gives false.
     */
    public boolean isRangeAssistUnavailable() {
        if (viewModel == null || !(viewModel.isSend2CarActive() || viewModel.isMoovelEnabled())
                || !viewModel.isShowLocationButton()) {
            return false;
        }
        if (!viewModel.isMoovelEnabled() || !FeatureStatusUtil.isActiveUser(
                UserState.valueOf(appPreferences.getUserState()))) {
            return viewModel.isMoovelEnabled() && !FeatureStatusUtil.isActiveUser(
                    UserState.valueOf(appPreferences.getUserState()));
        } else {
            return false;
        }
    }

    /**
     * True only when the location button is shown and either moovel is enabled or the
     * CONNECTED_CAR feature is ACTIVATED.
     */
    public boolean isConnectedCarActive() {
        if (viewModel == null) {
            return false;
        }
        return viewModel.isShowLocationButton() && (viewModel.isMoovelEnabled()
                || FeatureStatusUtil.getEnablement(viewModel.getFeatureEnablements(),
        Feature.FeatureName.CONNECTED_CAR.name()) == Enablement.ACTIVATED);
    }

    /**
     * Allowed while the route button is hidden, or when the selected VIN in preferences differs
     * from the shown vehicle; isVehicleChanged already covers a null vehicle.
     */
    protected boolean isRouteUpdateAllowed() {
        return !viewModel.isShowRouteButton()
                || (selectedVehicle != null && isVehicleChanged());
    }

    public Observable<LocationMapViewModel> startLocationTracking() {
        // The route button is shown first so that the first location update can clear it through
        // clearPendingRoute. prepareMapSource runs before any location subscription exists.
        getViewModel().setShowRouteButton(true);

        prepareMapSource();

        Observable<Location> currentLocation = locationService.getLocationUpdates();

        completionTracker = new CompletionTracker();

        addSubscription(currentLocation.subscribe(completionTracker));

        // This is a second, separate subscription to location updates, apart from the completion
        // tracker's, and it stores the device position in the model.
        addSubscription(locationService.getLocationUpdates().subscribe(location -> {
            // A null location skips the position update but still clears the pending route.
            if (location != null) {
                LatLng myLatLng = toLatLng(location);
                getViewModel().setMyLocation(myLatLng);
            }
            clearPendingRoute();
        }, Logger::error));

        return viewModel.getLocationSubject();
    }

    public void renderViewModel() {
        // On the first render lastRouteId is null, so this never fires then. Later it fires when
        // the VIN changed since the previous render.
        if (lastRouteId != null && !lastRouteId.equals(viewModel.getVin())) {
            listener.onVehicleCleared();
        }
        switch (viewModel.getLoadingState()) {
            case IN_PROGRESS:
                listener.showSpinner();
                break;
            case SUCCESS:
                listener.hideSpinner();
                break;
            case ERROR:
                listener.setLoadingError(viewModel.getRetryCallback());
                // An error state also dismisses any banner currently shown.
                if (banner != null) {
                    banner.dismiss();
                }
                break;
        }

        // A disabled connected car clears the vehicle even when the VIN has not changed.
        if (!viewModel.isConnectedCarEnabled()) {
            listener.onVehicleCleared();
        }

        switch (viewModel.getRouteVisibility()) {
            case NONE:
                listener.onRouteHidden();
                break;
            case NOT_FOUND:
                listener.onRouteNotFound();
                break;
            case FOUND:
                // A found route is shown as the range-assist route first, then as the cached route
                // when vehicle tracking is available, and otherwise only as route details. Auto
                // zoom is re-enabled in all three cases.
                if (viewModel.isEvRangeAssistEnabled()) {
                    showRouteOnMap(viewModel);
                } else if (viewModel.isVehicleTrackingAvailable()) {
                    showCachedRoute(viewModel);
                } else {
                    listener.showRouteDetails();
                }
                viewModel.enableAutoZoom();
                break;
        }

        updateBannerState(viewModel);

        listener.updateMapModel(viewModel);
        // Updated last so that the next render compares against this one.
        lastRouteId = viewModel.getVin();
    }

    protected Completable prepareRoutes() {
        // Completes after the first feature-enablement emission, which is copied into the model.
        // Errors are logged and then still reach the subscriber.
        return Completable.fromObservable(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin())
                .doOnNext(featureEnablements -> viewModel.updateFeatures(featureEnablements))
                .doOnError(Logger::error).first());
    }

    protected abstract void prepareMapSource();

    protected void updateRouteState() {
        // routeLoaded is true only when a model exists and connected car is enabled; the listener
        // is told after the flag is set.
        routeLoaded = getViewModel() != null && getViewModel().isConnectedCarEnabled();
        listener.onRouteStateUpdated();
    }

    protected abstract void drawRoute();

    public void observeViewModel() {
        // Each of the three subscriptions is ended before it is replaced, so repeated calls do not
        // stack subscribers. The map-event and header streams are taken from the viewModel field
        // as it stands after startLocationTracking.
        updateRouteState();

        Observable<LocationMapViewModel> locationMap = startLocationTracking();

        if (locationMap != null) {
            if (viewModelSubscription != null) {
                viewModelSubscription.unsubscribe();
            }

            viewModelSubscription = locationMap.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(locationMapViewModel -> {
                        viewModel = locationMapViewModel;
                        renderViewModel();
                    }, Logger::error);
        }

        Observable<LocationMapViewModel> mapEvents = viewModel.getMapEvents();
        if (mapEvents != null) {
            if (routeSubscription != null) {
                routeSubscription.unsubscribe();
            }
            routeSubscription = mapEvents.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(
                            locationMapViewModel -> {
                                viewModel = locationMapViewModel;
                                // Only an emission whose range-assist response has a non-empty
                                // route draws and refreshes the map. Other emissions just replace
                                // the model.
                                if(viewModel.getEvRangeAssistResponse() != null
                                        && !viewModel.getEvRangeAssistResponse().getRoute().isEmpty()) {
                                    drawRoute();
                                    refreshMap();
                                }
                            },
                            Logger::error);
        }

        // This is a raw Observable, so each value is cast to String for the banner message.
        Observable headerTextObservable = viewModel.getHeaderTextObservable();
        if (headerTextObservable != null) {
            if (routeRequestSubscription != null) {
                routeRequestSubscription.unsubscribe();
            }
            routeRequestSubscription = headerTextObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(
                            headerText -> showBanner(
                                    AppResources.getString(R.string.Ev_Range_Assist_route_request_title),
                                    (String)headerText), Logger::error);
        }
    }

    /**
     * Only the three field subscriptions are ended here. Subscriptions registered with
     * addSubscription remain until clearSubscriptions runs.
     */
    public void unsubscribeAll() {
        if (viewModelSubscription != null) {
            viewModelSubscription.unsubscribe();
        }
        if (routeSubscription != null) {
            routeSubscription.unsubscribe();
        }
        if (routeRequestSubscription != null) {
            routeRequestSubscription.unsubscribe();
        }
    }

    public void stopVehicleTracking() {
        vehicleLocationController.stop();
        vehicleLocationController.clearVehicle();
        clearSubscriptions();
    }

    protected void refreshVehicleData() {
        // Does nothing while the vehicle stream is live. If route updates are not allowed, the
        // vehicle data is reloaded directly. Otherwise the model is reset on a vehicle change, the
        // route button is shown, and features are refreshed before loading. A failed prepareRoutes
        // skips loadVehicleData and only logs the error.
        if (vehicleSubscription == null || vehicleSubscription.isUnsubscribed()) {
            if (!isRouteUpdateAllowed()) {
                loadVehicleData();
            } else {
                if (isVehicleChanged()) {
                    viewModel.reset();
                }
                viewModel.setShowRouteButton(true);
                prepareRoutes().subscribe(this::loadVehicleData, Logger::error);
            }
        }
    }

    public void fillCurrentLocation() {
        RoutingRequest routingRequest = currentRoutingRequest.getRoutingRequest();
        // A current location that is already set is kept; only a missing one is taken from the
        // listener's target location.
        if (routingRequest != null && routingRequest.getCurrentLocation() == null) {
            routingRequest.setCurrentLocation(listener.getTargetLocation());
        }
    }

    protected LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    protected abstract void showRouteOnMap(LocationMapViewModel locationMapViewModel);

    public void sendToCar(final SendToCarLocation location) {
        if (viewModel == null) {
            listener.onSendToCarFailure();
            return;
        }
        // throttleFirst keeps only the first result in each two-second window, so the success
        // callback and the recent-address entry happen at most once per window. The address is
        // recorded only on success.
        addSubscription(send2CarRouter.send(
                viewModel.getVin(), location)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                    listener.onSendToCarSuccess();
                    recentlySentAddresses.addRecentLocation(location);
                }, throwable -> {
                          listener.onSendToCarFailure();
                        }));
    }

    public void showBanner(String title, String message) {
        if (banner != null) {
            banner.dismiss();
        }
        OscarBannerMessageModel bannerMessageModel = new OscarBannerMessageModel(title, message);
        List<OscarBannerMessageModel> banners = new ArrayList<>();
        banners.add(bannerMessageModel);
        banner = new OscarBanner(context, banners);
        banner.show();
        // The lambda closes the banner shown by this call, so each banner stays for about 3 s
        // unless a newer banner replaces it.
        final OscarBanner shownBanner = banner;
        new Handler().postDelayed(() -> shownBanner.dismiss(), 3000);
    }

    /**
     * Picks one view in priority order: the tracking route's points, then the range-assist route's
     * points, then centering on the destination, then framing the device and car, and finally the
     * device location alone.
     */
    public void updateMapRoute(boolean userIsMoving) {
        if (viewModel != null) {
            if (viewModel.getRoute() != null && viewModel.isVehicleTrackingAvailable()) {
                listener.showPointsOnMap(((Routes) viewModel.getRoute()).getAllPoints());
            } else if(viewModel.isEvRangeAssistEnabled() && viewModel.getEvRangeAssistResponse()!=null
                    && !viewModel.getEvRangeAssistResponse().getRoute().isEmpty()) {
                listener.showPointsOnMap(viewModel.getEvRangeAssistResponse().getRoute());
            } else if (viewModel.getDestinationLocation() != null) {
                listener.centerMapOn(viewModel.getDestinationLocation());
            } else if (viewModel.getMyLocation() != null && viewModel.getCarLocation() != null) {
                listener.showStartAndDestination(viewModel.getMyLocation(), viewModel.getCarLocation());
            } else {
                listener.showDeviceLocation(userIsMoving);
            }
        }
    }

    public void routeWithRequest(RoutingRequest routingRequest) {
        if (routingRequest == null) {
            return;
        }
        viewModel.setLoadingInProgress();
        // Users who are not active only get the request stored; no routing call is made.
        if (!FeatureStatusUtil.isActiveUser(UserState.valueOf(appPreferences.getUserState()))) {
            viewModel.setRouteRequest(routingRequest);
        } else {
            // Waits for the first vehicle from the subject before deciding how to route.
            addSubscription(vehicleSubject.first().subscribe(vehicle -> {
                // Without a current location, loading simply ends as successful and no route is
                // requested.
                if (routingRequest.getCurrentLocation() == null) {
                    viewModel.setLoadingSuccess();
                } else if (!viewModel.isCarLocationAvailable()) {
                    viewModel.setRouteRequest(routingRequest);
                     if (viewModel.isEvRangeAssistEnabled()) {
                        showBanner(AppResources.getString(R.string.Ev_Range_Assist_car_location_unknown_title),
                                AppResources.getString(R.string.Ev_Range_Assist_car_location_unknown_message));
                    }
                } else {
                    // Feature enablements decide the path: EV_RANGE_ASSIST activated leads to
                    // range-assist routing, VEHICLE_TRACKING or VEHICLE_LOCATOR activated leads to
                    // plain routing, and otherwise the request is only stored.
                    addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin()).first()
                            .subscribe(featureEnablements -> {
                                // Feature for EV_Range_Assist
                                if (FeatureStatusUtil.getEnablement(featureEnablements,
                                        Feature.FeatureName.EV_RANGE_ASSIST.name())
                                        == Enablement.ACTIVATED) {
                                    // Stores whether the user's distance unit is MILES before the
                                    // range-assist request is made.
                                    EvRangeAssistLocalDao.getInstance(OscarApplication.getAppContext()).
                                            setUserDistanceUnitMiles(DistanceUnit.MILES == unitProvider.getDistanceUnit());
                                    // The charge percent value is sent as text through
                                    // String.valueOf.
                                    routeToController.requestRangeAssistRoute(vehicle.getVin(),
                                            routingRequest, viewModel.getCarLocation(), String.valueOf(vehicle.getElectricChargePercent().getValue()));
                                } else if (FeatureStatusUtil.getEnablement(featureEnablements,
                                        Feature.FeatureName.VEHICLE_TRACKING.name())
                                        == Enablement.ACTIVATED
                                        || FeatureStatusUtil.getEnablement(featureEnablements,
                                        Feature.FeatureName.VEHICLE_LOCATOR.name())
                                        == Enablement.ACTIVATED) {
                                    routeToController.startRouting(vehicle.getVin(),
                                            routingRequest, viewModel.getCarLocation());
                                } else {
                                    viewModel.setRouteRequest(routingRequest);
                                }
                            }, error -> viewModel.setLoadingError(
                                    () -> routeWithRequest(routingRequest))));
                }
            }, error -> viewModel.setLoadingError(() -> routeWithRequest(routingRequest))));
        }
    }

    protected abstract void showCachedRoute(LocationMapViewModel viewModel);

    public void updateBannerState(LocationMapViewModel viewModel) {
        // With a known car position and tracking available, the red banner is turned off and the
        // method returns before the refresh calls. A known position without tracking turns the
        // banner on, while an unknown position leaves it unchanged. In both of these latter cases
        // the banner and map state are refreshed.
        if (viewModel.getCarLocation() != null) {
            if (viewModel.isVehicleTrackingAvailable()) {
                listener.setRedFailureBannerActive(false);
                if (viewModel.isConnectedCarEnabled()) {
                    listener.setVehicleLocation(viewModel.getCarLocation());
                }
                return;
            } else {
                listener.setRedFailureBannerActive(true);
            }
        }
        listener.refreshBannerState();
        listener.refreshMapState();
    }
}
