/*
 * Holds the state behind the location map: the user's and the car's positions, the destination and
 * its header text, a route of generic type T, the EV range assist request and response, the
 * vehicle, the feature enablements and the loading state. Most mutators change fields and then
 * call the abstract publishState, through which subclasses push the model to subscribers. A few
 * setters change fields without publishing. Getters work out what the map may show by combining
 * vehicle tracker and locator enablement, ignition state and the vehicle location knowledge state.
 * Routing outcomes arrive through setRoute, setRouteNotFound, onEvRangeAssistRouteFound and
 * onEvRangeAssistRouteError.
 */
package com.ixtatia.mm.android.location;

import android.location.Location;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingRequest;
import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingResponse;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Base model for ViewModels of Location Map
 */
public abstract class BaseLocationMapViewModel<T> {

    // Data //
    private List<FeatureEnablement> featureEnablements;
    /**
     * Label shown for the destination; updateHeaderText swaps the Home and Work labels for their
     * navigation banner texts before storing it.
     */
    protected String destinationHeaderText;
    protected RoutingRequest routingRequest;
    protected EVRangeAssistRoutingRequest evRangeAssistRequest;
    @Nullable
    protected EVRangeAssistRoutingResponse evRangeAssistResponse;
    @Nullable
    private LatLng myLocation;
    protected @Nullable T route;
    private @Nullable LatLng carLocation;
    private @Nullable LatLng destinationLocation;
    private Enablement vehicleTrackerEnablement;
    private Enablement vehicleLocatorEnablement;
    /**
     * Holds View.VISIBLE or View.GONE once updateFeatures runs; until then its int default of 0
     * equals View.VISIBLE, as does s2cInfoTextVisibility.
     */
    private int voiceAddressSearchVisibility;
    private int s2cInfoTextVisibility;
    /**
     * Raw route visibility; getRouteVisibility may report NONE instead of this value.
     */
    protected @NonNull RouteVisibility routeVisibility = RouteVisibility.NONE;
    private boolean autoZoom = false;
    /**
     * Boxed, so setWalkingTimeInSeconds can store null, which is why the getter is marked
     * Nullable.
     */
    private Integer walkingTimeInSeconds = 0;
    private VehicleLocationKnowledgeState vehicleLocationKnowledgeState = VehicleLocationKnowledgeState.LOCATION_CLEARED;
    private LoadingState loadingState = LoadingState.SUCCESS;
    /**
     * Nothing in this class emits to it; it is only exposed through getLocationSubject.
     */
    protected BehaviorSubject<LocationMapViewModel> locationSubject = BehaviorSubject.create();
    protected PublishSubject<LocationMapViewModel> mapEventSubject = PublishSubject.create();
    protected PublishSubject<String> headerTextSubject = PublishSubject.create();
    /**
     * Set by setLoadingError and left in place by reset and by later successful loads.
     */
    private Runnable retryCallback;
    private @Nullable CompositeVehicle vehicle;
    private String vehicleId;
    private boolean showLocationButton = true;
    private boolean showRouteButton = true;
    private boolean send2CarActive = false;
    private boolean moovelEnabled = false;
    private boolean evRangeAssistEnabled = false;
    private boolean emobilityEnabled = false;
    private boolean connectedCarEnabled = false;

    /**
     * publishState runs from this constructor before any subclass field initialisers have
     * executed, so the subclass implementation sees its own fields at their default values.
     */
    public BaseLocationMapViewModel() {
        publishState();
    }

    /**
     * Compares the label against the localised Home and Work strings. A label equal to
     * Location_Home becomes NavigationBanner_ReturnHome, one equal to Location_Work becomes
     * NavigationBanner_CommuteToWork, and any other label is stored unchanged. A null label throws
     * at the equals call.
     */
    private void updateHeaderText(final @NonNull String rawHeaderText) {
        String updatedHeaderText = rawHeaderText;
        if (rawHeaderText.equals(AppResources.getString(R.string.Location_Home))) {
            updatedHeaderText = AppResources.getString(R.string.NavigationBanner_ReturnHome);
        } else if (rawHeaderText.equals(AppResources.getString(R.string.Location_Work))) {
            updatedHeaderText = AppResources.getString(R.string.NavigationBanner_CommuteToWork);
        }
        this.destinationHeaderText = updatedHeaderText;
    }

    /**
     * Location.distanceBetween writes the distance in metres into the first slot of the array it
     * is given.
     */
    private float distanceMeters(@NonNull LatLng loc1, @NonNull LatLng loc2) {
        float[] distance = new float[1];
        Location.distanceBetween(loc1.latitude, loc1.longitude, loc2.latitude, loc2.longitude, distance);
        return distance[0];
    }

    public boolean isVehicleIgnitionOn() {
        // Any level of the ignition chain may be null; any null gives false, so ignition is then
        // not treated as on.
        return vehicle != null && vehicle.getIgnitionState() != null && vehicle.getIgnitionState().getValue() !=null &&
               vehicle.getIgnitionState().getValue() == DynamicVehicleData.IgnitionState.ON;
    }

    public boolean isMoovelEnabled() {
        return moovelEnabled;
    }

    public boolean isShowLocationButton() {
        return showLocationButton;
    }

    public boolean isSend2CarActive() {
        return send2CarActive;
    }

    public boolean isVehicleTrackingAvailable() {
        // Defaults to available when there is no vehicle or no head-unit tracking state; otherwise
        // it uses the state's valid value, with true as the fallback.
        return vehicle == null || vehicle.getVehicleTrackingStateHU() == null ||
                vehicle.getVehicleTrackingStateHU().getValidOrDefault(true);
    }

    public boolean isShowRouteButton() {
        return showRouteButton;
    }

    /**
     * State of asynchronous actions (routing, refreshing vehicle) involved in updating this
     * model.
     *
     * @return current loading state
     */
    public LoadingState getLoadingState() {
        return loadingState;
    }

    /**
     * Publishes state to all subscribers, should be called whenever model state changes.
     */
    public abstract void publishState();

    /**
     * Resets route, destination and vehicle fields (besides current location and feature flags).
     */
    public void reset() {
        // reset keeps myLocation, the feature enablements, the retry callback and the EV range
        // assist request.
        vehicleLocationKnowledgeState = VehicleLocationKnowledgeState.LOCATION_CLEARED;
        routeVisibility = RouteVisibility.NONE;
        routingRequest = null;
        // setLoadingInProgress publishes on its own, so subscribers first see IN_PROGRESS while
        // the remaining fields are not yet cleared, and then the fully reset state from the final
        // publishState.
        setLoadingInProgress();
        walkingTimeInSeconds = 0;
        carLocation = null;
        destinationLocation = null;
        route = null;
        destinationHeaderText = null;
        // Auto zoom is turned back on here, unlike its initial value of false.
        autoZoom = true;
        vehicle = null;
        vehicleId = null;
        // The response is cleared in place rather than set to null, so getEvRangeAssistResponse
        // keeps returning the same object.
        if (evRangeAssistResponse != null) {
            evRangeAssistResponse.clear();
        }
        publishState();
    }

    /**
     * Loading successfully finished without publishing new state.
     */
    public void setLoadingSuccessSilently() {
        loadingState = LoadingState.SUCCESS;
    }

    /**
     * Visibility of route.
     *
     * @return current visibility
     */
    public RouteVisibility getRouteVisibility() {
        // Example: with the locator ACTIVATED, the tracker not ACTIVATED and ignition ON, this
        // returns NONE whatever routeVisibility holds. Once ignition is off or the tracker is
        // activated, the stored value is returned.
        if (vehicleLocatorEnablement == Enablement.ACTIVATED && vehicleTrackerEnablement != Enablement.ACTIVATED && isVehicleIgnitionOn()) {
            // Route Should not be shown when Vehicle Tracking is not active and Ignition is ON
            return RouteVisibility.NONE;
        } else {
            return routeVisibility;
        }
    }

    /**
     * Enables autozoom.
     */
    public void enableAutoZoom() {
        autoZoom = true;
    }

    /**
     * Disables autozoom.
     */
    public void disableAutoZoom() {
        autoZoom = false;
    }

    /**
     * Hides the route in case neither Locator nor Tracker is activated.
     */
    public void resetRouteIfNotActivated() {
        // Null enablements, as before the first updateFeatures, count as not activated, so the
        // route is hidden then too.
        if (vehicleLocatorEnablement != Enablement.ACTIVATED && vehicleTrackerEnablement != Enablement.ACTIVATED) {
            loadingState = LoadingState.SUCCESS;
            routeVisibility = RouteVisibility.NONE;
            publishState();
        }
    }

    /**
     * Returns observable for header texts.
     *
     * @return header text observable
     */
    public Observable<String> getHeaderTextObservable() {
        return headerTextSubject;
    }

    /**
     * Returns observable for map events.
     */
    public Observable<LocationMapViewModel> getMapEvents() {
        return mapEventSubject;
    }

    /**
     * Called after both EVRangeAssistRoutingResponse and EvRangeAssistRoutingRequest been set up.
     */
    public abstract void onRouteReady();


    /**
     * VEHICLE_FOUND and VEHICLE_OUT_OF_RANGE leave route visibility as it is, whereas the
     * not-available-while-driving and unknown states also set it to NONE.
     */
    public void setVehicleFound() {
        this.vehicleLocationKnowledgeState = VehicleLocationKnowledgeState.VEHICLE_FOUND;
        publishState();
    }

    public void setLocationNotAvailableWhileDriving() {
        this.vehicleLocationKnowledgeState = VehicleLocationKnowledgeState.LOCATION_NOT_AVAILABLE_WHILE_DRIVING;
        this.routeVisibility = RouteVisibility.NONE;
        publishState();
    }

    public void setLocationUnknown() {
        this.vehicleLocationKnowledgeState = VehicleLocationKnowledgeState.LOCATION_UNKNOWN;
        this.routeVisibility = RouteVisibility.NONE;
        publishState();
    }

    public void setVehicleOutOfRange() {
        vehicleLocationKnowledgeState = VehicleLocationKnowledgeState.VEHICLE_OUT_OF_RANGE;
        publishState();
    }

    public void setLoadingInProgress() {
        this.loadingState = LoadingState.IN_PROGRESS;
        publishState();
    }

    public void setLoadingSuccess() {
        this.loadingState = LoadingState.SUCCESS;
        publishState();
    }

    public @Nullable LatLng getCarLocation(){
        // carLocation is kept even when it is not available; only this getter hides it, through
        // isCarLocationAvailable.
        return isCarLocationAvailable() ? carLocation : null;
    }

    public void updateDestinationLocation(final EVRangeAssistRoutingRequest evRangeAssistRoutingRequest) {
        // A missing request or destination leaves the previous destination location in place.
        if (evRangeAssistRoutingRequest!= null && evRangeAssistRoutingRequest.getDestinationLatLng() != null) {
            this.destinationLocation = evRangeAssistRoutingRequest.getDestinationLatLng();
        }
    }

    /**
     * Callback when the routing request has found a route for evRangeAssist.
     */
    public void onEvRangeAssistRouteFound(EVRangeAssistRoutingRequest evRangeAssistRoutingRequest,
                                          EVRangeAssistRoutingResponse evRangeAssistRoutingResponse){
        this.evRangeAssistResponse = evRangeAssistRoutingResponse;
        this.evRangeAssistRequest = evRangeAssistRoutingRequest;
        updateHeaderText(evRangeAssistRoutingRequest.getDestinationLabel());
        updateDestinationLocation(evRangeAssistRoutingRequest);
        routeVisibility = RouteVisibility.FOUND;
        // onRouteReady runs after both the request and the response are stored and before
        // publishState, so the subclass can use them before subscribers are notified.
        onRouteReady();
        publishState();
    }

    /**
     * Callback when the routing request for evRangeAssist has failed.
     *
     * @param evRangeAssistRoutingRequest failed request
     * @param chargeStationProblem whether no charge station was found
     */
    public void onEvRangeAssistRouteError(EVRangeAssistRoutingRequest evRangeAssistRoutingRequest, boolean chargeStationProblem) {
        evRangeAssistResponse = null;
        this.evRangeAssistRequest = evRangeAssistRoutingRequest;
        // If loading is already in ERROR, no extra message is shown for this route failure.
        if (loadingState != LoadingState.ERROR) {
            String message;
            if (chargeStationProblem) {
                message = AppResources.getString(R.string.Ev_Range_Assist_no_charge_station_message);
            } else {
                message = AppResources.getString(R.string.Ev_Range_Assist_route_request_messsage);
            }
            showMessage(message);
        }
        // Loading becomes SUCCESS without a publish of its own; resetRoute then publishes it.
        setLoadingSuccessSilently();
        resetRoute();
        // The header text is set after resetRoute has cleared it and published, so this label is
        // only seen on the next publishState.
        updateHeaderText(evRangeAssistRoutingRequest.getDestinationLabel());
    }

    /**
     * Callback when the routing request has not found any route.
     */
    public void setRouteNotFound(RoutingRequest destination) {
        // Stores the failed request while leaving destinationLocation and the header text
        // untouched.
        loadingState = LoadingState.SUCCESS;
        routeVisibility = RouteVisibility.NOT_FOUND;
        this.routingRequest = destination;
        this.route= null;
        publishState();
    }

    /**
     * Sets up a new route to show on map.
     */
    public void setRoute(RoutingRequest destination, T route) {
        // The loading state is left as it was.
        this.route = route;
        this.routingRequest = destination;
        updateHeaderText(destination.getDestinationLabel());
        updateDestinationFromRequest(destination);
        routeVisibility = RouteVisibility.FOUND;
        publishState();
    }

    /**
     * Sets vehicle that should be shown in map.
     */
    public void setVehicle(CompositeVehicle vehicle, String vin) {
        this.vehicle = vehicle;
        this.vehicleId = vin;
        // This may already publish when neither tracking feature is activated; the publishState
        // below publishes again regardless.
        resetRouteIfNotActivated();
        publishState();
    }

    /**
     * Updates the current user location.
     *
     * @param latLng current user location on map
     */
    public void setMyLocation(LatLng latLng) {
        // Stores the location without publishing; the new position is seen on the next
        // publishState.
        this.myLocation = latLng;
    }

    public void setWalkingTimeInSeconds(Integer walkingTimeInSeconds) {
        this.walkingTimeInSeconds = walkingTimeInSeconds;
    }

    /**
     * Marks loading with an error, allowing retry.
     *
     * @param retryCallback code called on retry
     */
    public void setLoadingError(final Runnable retryCallback) {
        this.loadingState = LoadingState.ERROR;
        // The callback is kept until it is replaced, so getRetryCallback can rerun the failed
        // action.
        this.retryCallback = retryCallback;
        publishState();
    }

    /**
     * Show message to user, used to show information that does not change state.
     *
     * @param message text to show
     */
    public abstract void showMessage(String message);

    /**
     * Callback when update of enabled services is ready.
     *
     * @param featureEnablements list of bff feature enablement, can be null
     */
    public void updateFeatures(final List<FeatureEnablement> featureEnablements) {
        // A null list keeps the previous enablements and flags and publishes nothing.
        if(featureEnablements == null) {
            return;
        }
        this.featureEnablements = featureEnablements;
        vehicleTrackerEnablement = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.VEHICLE_TRACKING.name());
        vehicleLocatorEnablement = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.VEHICLE_LOCATOR.name());
        // Each flag is true only when its feature's enablement is ACTIVATED; the two visibility
        // fields map ACTIVATED to View.VISIBLE and anything else to View.GONE.
        moovelEnabled = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.MOOVEL.name()) == Enablement.ACTIVATED;
        evRangeAssistEnabled = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.EV_RANGE_ASSIST.name()) == Enablement.ACTIVATED;
        emobilityEnabled = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.EMOBILITY_SERVICE_PROVIDER.name()) == Enablement.ACTIVATED;
        final Send2CarHelper send2CarHelper = new Send2CarHelper();
        // The send-to-car state comes from Send2CarHelper rather than from a single enablement,
        // and only ACTIVE counts.
        send2CarActive = send2CarHelper.getState(featureEnablements) == Send2CarHelper.SendToCarState.ACTIVE;
        connectedCarEnabled = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.CONNECTED_CAR.name()) == Enablement.ACTIVATED;
        s2cInfoTextVisibility = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.S2C_INFO_TEXT.name()) == Enablement.ACTIVATED ? View.VISIBLE : View.GONE;
        voiceAddressSearchVisibility = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.VOICE_ADDRESS_SEARCH.name()) == Enablement.ACTIVATED ? View.VISIBLE : View.GONE;
        publishState();
    }

    public void setShowRouteButton(final boolean showRouteButton) {
        this.showRouteButton = showRouteButton;
    }

    public boolean isFarAway(@NonNull LatLng loc1, @NonNull LatLng loc2) {
        float distance = distanceMeters(loc1, loc2);
        // Only a distance strictly greater than 1500 m counts as far: exactly 1500.0 m is not far,
        // while 1500.1 m is.
        return distance > 1500.0f;
    }

    public LatLng getDestinationLocation() {
        return destinationLocation;
    }

    public void updateDestinationFromRequest(RoutingRequest destinationPrediction) {
        if( destinationPrediction != null && destinationPrediction.getDestination() != null) {
            // Objects.toString turns a null coordinate into null and any other value into its
            // string form, which is then parsed as a double.
            String latitudeString = Objects.toString(destinationPrediction.getDestination().getLatitude(), null);
            String longitudeString = Objects.toString(destinationPrediction.getDestination().getLongitude(), null);
            // If either coordinate is null, the previous destination is kept; an unparsable
            // coordinate clears it instead.
            if( latitudeString != null && longitudeString != null) {
                try {
                    this.destinationLocation = new LatLng(Double.parseDouble(latitudeString), Double.parseDouble(longitudeString));
                } catch(NumberFormatException exception) {
                    this.destinationLocation = null;
                }
            }
        }
    }

    public void updateLocations(@NonNull LatLng myLocation, @NonNull LatLng carLocation) {
        this.myLocation = myLocation;
        // Auto zoom is switched on only when the car position goes from null to known, as on the
        // first update after reset.
        if(this.carLocation == null) {
            this.enableAutoZoom();
        }
        this.carLocation = carLocation;
        // setVehicleFound publishes the new positions together with the knowledge state.
        setVehicleFound();
    }

    public void setShowLocationButton(final boolean showLocationButton) {
        this.showLocationButton = showLocationButton;
    }

    /**
     * Returns the header text of the current destination.
     */
    public String getDestinationHeaderText() {
        return destinationHeaderText;
    }

    public void resetRoute() {
        // The routing request and the loading state survive; only the route, the destination and
        // its header text are cleared.
        this.routeVisibility = RouteVisibility.NONE;
        this.route = null;
        this.destinationLocation = null;
        this.destinationHeaderText = null;
        publishState();
    }

    public void setRouteRequest(final RoutingRequest destination) {
        // A null request throws at getDestinationLabel.
        this.loadingState = LoadingState.SUCCESS;
        updateHeaderText(destination.getDestinationLabel());
        updateDestinationFromRequest(destination);
        this.routingRequest = destination;
        publishState();
    }

    /**
     * Whether autozoom is enabled.
     *
     * @return autozoom enabled
     */
    public boolean isAutoZoom() {
        return autoZoom;
    }


    public boolean isCarLocationAvailable() {
        // Without a vehicle, nothing is available. With the tracker ACTIVATED, FOUND or
        // OUT_OF_RANGE means available and any other state does not. With neither feature
        // activated, the result is false. Only a locator that is ACTIVATED while the tracker is
        // not reaches the last line, which needs ignition not on and VEHICLE_FOUND.
        if (vehicle == null) {
            return false;
        }
        if (vehicleLocatorEnablement != Enablement.ACTIVATED || vehicleTrackerEnablement == Enablement.ACTIVATED) {
            if (vehicleTrackerEnablement == Enablement.ACTIVATED) {
                if (vehicleLocationKnowledgeState == VehicleLocationKnowledgeState.VEHICLE_FOUND || vehicleLocationKnowledgeState == VehicleLocationKnowledgeState.VEHICLE_OUT_OF_RANGE) {
                    return true;
                }
            }
            return false;
        }
        // true only if vehicle location known, and car is parked
        return !isVehicleIgnitionOn() && vehicleLocationKnowledgeState == VehicleLocationKnowledgeState.VEHICLE_FOUND;
    }

    public boolean isConnectedCarEnabled() {
        return connectedCarEnabled;
    }

    public boolean isEmobilityEnabled()  {
        return emobilityEnabled;
    }

    public boolean isEvRangeAssistEnabled () {
        return evRangeAssistEnabled;
    }

    public VehicleAttribute<DynamicVehicleData.ElectricChargingStatus> getElectricChargingStatus() {
        return vehicle == null ? null : vehicle.getElectricChargingStatus();
    }

    @Nullable
    public EVRangeAssistRoutingResponse getEvRangeAssistResponse() {
        return evRangeAssistResponse;
    }

    @Nullable
    public EVRangeAssistRoutingRequest getEvRangeAssistRequest() {
        return evRangeAssistRequest;
    }

    public List<FeatureEnablement> getFeatureEnablements() {
        return featureEnablements;
    }

    public Observable<LocationMapViewModel> getLocationSubject() {
        return locationSubject;
    }

    public LatLng getMyLocation() {
        return myLocation;
    }

    public Runnable getRetryCallback() {
        return retryCallback;
    }

    public T getRoute() {
        return route;
    }

    public RoutingRequest getRoutingRequest() {
        return routingRequest;
    }

    public int getS2cInfoTextVisibility() {
        return s2cInfoTextVisibility;
    }

    public Enablement getVehicleLocatorEnablement() {
        return vehicleLocatorEnablement;
    }

    public int getElectricChargePercent() {
        // Integer.MIN_VALUE stands for an unknown charge, both when there is no vehicle or
        // percentage attribute and when the attribute falls back to its default.
        return vehicle != null && vehicle.getElectricChargePercent() != null
                ? vehicle.getElectricChargePercent().getOrDefault(Integer.MIN_VALUE) :
                Integer.MIN_VALUE;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public Enablement getVehicleTrackerEnablement() {
        return vehicleTrackerEnablement;
    }

    public String getVin() {
        return vehicle == null ? null : vehicle.getVin();
    }

    public int getVoiceAddressSearchVisibility() {
        return voiceAddressSearchVisibility;
    }

    @Nullable
    public Integer getWalkingTimeInSeconds() {
        return walkingTimeInSeconds;
    }

    @Override
    public String toString() {
        // Lists only part of the state; the destination, the routing requests, the EV range assist
        // data and the feature flags are left out.
        return "LocationMapViewModel{" +
                "loadingState=" + loadingState +
                ", autoZoom=" + autoZoom +
                ", walkingTimeInSeconds=" + walkingTimeInSeconds +
                ", myLocation=" + myLocation +
                ", carLocation=" + carLocation +
                ", route=" + route +
                ", destinationHeaderText='" + destinationHeaderText + '\'' +
                ", retryCallback=" + retryCallback +
                ", locationSubject=" + locationSubject +
                ", routeVisibility=" + routeVisibility +
                ", vehicleLocationKnowledgeState=" + vehicleLocationKnowledgeState +
                ", vehicle=" + vehicle +
                ", vehicleTrackerEnablement=" + vehicleTrackerEnablement +
                ", vehicleLocatorEnablement=" + vehicleLocatorEnablement +
                '}';
    }

    /**
     * State for asynchronous actions involved in refreshing model.
     */
    public enum LoadingState {
        /**
         * Still fetching/computing updates for this model.
         */
        IN_PROGRESS,
        /**
         * Something went wrong.
         */
        ERROR,
        /**
         * Updates successfully completed
         */
        SUCCESS
    }

    /**
     * Visibility of route on map.
     */
    public enum RouteVisibility {
        /**
         * Route should not be shown
         */
        NONE,
        /**
         * Route found, can be shown.
         */
        FOUND,
        /**
         * Route could not be found.
         */
        NOT_FOUND
    }

    /**
     * State for car refresh.
     */
    public enum VehicleLocationKnowledgeState {
        /**
         * Start state, no car location known.
         */
        LOCATION_CLEARED,
        /**
         * Car location not available while driving.
         */
        LOCATION_NOT_AVAILABLE_WHILE_DRIVING,
        /**
         * Car location unknown.
         */
        LOCATION_UNKNOWN,
        /**
         * Car location known.
         */
        VEHICLE_FOUND,
        /**
         * Vehicle is out of range.
         */
        VEHICLE_OUT_OF_RANGE
    }
}
