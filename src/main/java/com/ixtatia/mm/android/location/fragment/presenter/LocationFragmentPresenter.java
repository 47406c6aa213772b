/*
 * Drives a location screen through the ILocationFragmentListener it receives in its constructor.
 * For the selected VIN it reads feature enablements and app sections from the gateway repository
 * and turns them into either a mobility-disabled notice or tracker and locator dialog messages,
 * plus the enabled state and visibilities of the send-to-car row. It also starts and stops
 * stale-data monitoring and asks the map APIs repository for walking duration and travel time,
 * handing the results to the listener. Each Rx chain is passed to addSubscription, and the @Inject
 * fields are filled by inject() through the application component.
 */
package com.ixtatia.mm.android.location.fragment.presenter;

import android.content.Context;
import android.view.View;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.AppSections;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.TimeUtil;
import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledMessage;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import kotlin.Pair;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationFragmentPresenter extends BasePresenter<ILocationFragmentListener> {
    @Inject
    StaleDataMonitor staleDataMonitor;
    @Inject
    AppPreferences appPreferences;
    @Inject
    LocationService locationService;
    @Inject
    MapApisRepository mapApisRepository;
    @Inject
    Send2CarHelper send2CarHelper;
    @Inject
    GatewayRepository gatewayRepository;

    /**
     * The listener is stored in the field inherited from BasePresenter, which every callback below
     * calls without a null check.
     */
    public LocationFragmentPresenter(Context context, ILocationFragmentListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void inject() {
        // Fills the six @Inject fields. Every loading method reads them, so they must be injected
        // before any of those methods runs.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Loads the feature tracking and locator messages
     * so it can be shown the dialog to enable any of these functionalities
     */
    public void loadFeatureMessages() {
        // zip pairs the first enablements emission with the first app-sections emission, and
        // first() keeps a single pair. Enablements always get the full VIN. For app sections, a
        // VIN containing "ORDEREDVEHICLE" is replaced by an empty string, while a VIN such as
        // "ABC123" passes through unchanged.
        addSubscription(
            Observable.zip(
                gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin()),
                gatewayRepository.getAppSections(appPreferences.getSelectedVin().contains("ORDEREDVEHICLE") ? "" : appPreferences.getSelectedVin()),
                Pair::new
            ).first()
            .subscribe(pair -> {
                    Enablement trackerEnablement = FeatureStatusUtil.getEnablement(pair.getFirst(), Feature.FeatureName.VEHICLE_TRACKING.name());
                    Enablement locatorEnablement = FeatureStatusUtil.getEnablement(pair.getFirst(), Feature.FeatureName.VEHICLE_LOCATOR.name());

                    // A disabled mobility section takes priority: only the mobility notice is
                    // shown and no tracker or locator messages are built.
                    if(!((AppSections)pair.getSecond()).getMobilityEnabled()){
                        listener.showMobilityNotEnabled();
                    }else{
                        FeatureNotEnabledMessage locator = new FeatureNotEnabledMessage (locatorEnablement, AppResources.getString(R.string.Service_Vehicle_Locator));
                        FeatureNotEnabledMessage tracker = new FeatureNotEnabledMessage (trackerEnablement, AppResources.getString(R.string.Service_Vehicle_Tracker));

                        // Tracker comes before locator in the list. Copying into an ArrayList
                        // gives the listener a resizable list, because Arrays.asList alone is
                        // fixed-size.
                        listener.showFeatureMessages(new ArrayList<>(Arrays.asList(tracker, locator)));
                    }
                },
                Logger::error)
        );
    }

    public boolean isLocationAvailable() {
        return locationService.isLocationEnabled();
    }

    /**
     * Sharing counts as on only when the stored preference is SHARING_ON and the device's location
     * service is enabled at the same time.
     */
    public boolean isSharingOn() {
        return
            appPreferences.getLocationSharingSetting() == AppPreferences.LocationSharingSetting.SHARING_ON &&
            locationService.isLocationEnabled();
    }

    public void checkStaleData() {
        checkStaleDataForAddress();
    }

    public void checkStaleDataForAddress() {
        // Monitoring starts only when a VIN is selected; with a null or empty VIN this call does
        // nothing.
        if (!Strings.isNullOrEmpty(appPreferences.getSelectedVin())) {
            staleDataMonitor.startMonitoring("Location Fragment");
        }
    }

    public void stopStaleDataMonitoring() {
        stopMonitoringStaleData();
    }

    /**
     * Stops monitoring unconditionally, even if checkStaleDataForAddress never started it.
     */
    public void stopMonitoringStaleData() {
        staleDataMonitor.stopMonitoring();
    }

    public void loadSend2CarState() {
        addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin()).first().subscribe(
            featureEnablements -> {
                // Passes three values: enabled when the send-to-car state is ACTIVE, then VISIBLE
                // or GONE for the authentication hint depending on whether VOICE_ADDRESS_SEARCH is
                // ACTIVATED, then VISIBLE or GONE for the info row depending on whether
                // S2C_INFO_TEXT is ACTIVATED.
                listener.updateSend2CarState(
                    send2CarHelper.getSendToCarState(featureEnablements) == Send2CarHelper.SendToCarState.ACTIVE,
                    FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.VOICE_ADDRESS_SEARCH.name()) == Enablement.ACTIVATED ?
                        View.VISIBLE :
                        View.GONE,
                    FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.S2C_INFO_TEXT.name()) == Enablement.ACTIVATED ?
                        View.VISIBLE :
                        View.GONE
                );
            },
            Logger::error)
        );
    }

    public void fetchWalkingDuration(LatLng currentLocation, LatLng coordinates) {
        addSubscription(mapApisRepository.getDistance(currentLocation, coordinates, "walking")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .first()
            .subscribe(d -> {
                if (d != null) {
                    listener.showDuration(d);
                }
            }, error -> {
                // On failure the listener receives -1, so the view must treat -1 as "no duration";
                // a null result is dropped without any callback.
                listener.showDuration(-1);
            }));
    }

    public void fetchTravelTime(
            Double currentLatitude,
            Double currentLongitude,
            Double coordinateLatitude,
            Double coordinateLongitude
    ) {
        // Coordinates travel as decimal strings. For example, 48.1 becomes "48.1".
        addSubscription(mapApisRepository.getTravelTime(
                Double.toString(currentLatitude),
                Double.toString(currentLongitude),
                Double.toString(coordinateLatitude),
                Double.toString(coordinateLongitude))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .first()
            .subscribe(d -> {
                // Null or -1 results are dropped without a callback, so the view keeps its
                // previous text; errors are only logged.
                if (d != null && d != -1) {
                    String durationText = TimeUtil.formatDuration(d);
                    listener.showTravelTime(durationText);
                }
            },
            Logger::error));
    }
}
