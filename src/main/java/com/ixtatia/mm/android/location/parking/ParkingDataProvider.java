/*
 * Loads three kinds of parking data for the map's visible bounds and passes the results to the
 * listener: off-street lots as markers, on-street data as raw spots, and real-time spots through
 * the parking kit's callbacks. loadSpots, or resetFlagsAndReload after it clears state, cancels
 * running work and then starts the off-street request, the on-street request and the real-time
 * poll. Each stream sets a loaded or failed flag; any success reports loading finished, and only
 * failures of all three show the generic error. The real-time request calls itself again after
 * each answer, passing the latest timestamp, for as long as the polling preference and the area
 * size allow.
 */
package com.ixtatia.mm.android.location.parking;

import android.content.Context;

import com.ixtatia.mbparkingkit.listeners.IRealtimeSpotsListener;
import com.ixtatia.mbparkingkit.offstreet.OffstreetRepository;
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetSpot;
import com.ixtatia.mbparkingkit.onstreet.OnstreetRepository;
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;
import com.ixtatia.mbparkingkit.realtime.RealtimeRepository;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeParkingSpots;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.marker.BaseDataProvider;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.ixtatia.mm.android.location.parking.model.ParkingOffstreetItem;
import com.ixtatia.mm.android.location.util.MapUtils;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LanguageHelper;
import com.ixtatia.mm.android.util.RetryWithDelay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;
import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkingDataProvider extends BaseDataProvider implements IRealtimeSpotsListener {

    @Inject ParkingRepository parkingRepository;
    @Inject AppPreferences appPreferences;

    /**
     * Application context captured when the object is created; it is used to parse responses and
     * to read the polling resource.
     */
    private Context context = OscarApplication.getInstance().getApplicationContext();

    private OnstreetRepository onstreetRepository;
    private RealtimeRepository realtimeRepository;

    private Subscription offstreetSubscription;
    private Subscription onstreetSubscription;
    private Subscription realtimeSubscription;

    /**
     * One retry policy shared by the off-street and on-street streams; the real-time stream builds
     * a new one on each call.
     */
    private RetryWithDelay retryPolicy = new RetryWithDelay(10, 5000);

    /**
     * Set once a source's response has been parsed, and cleared only by resetFlagsAndReload.
     */
    private boolean offstreetLoaded;
    private boolean onstreetLoaded;
    private boolean realtimeLoaded;

    /**
     * Set by the error handlers when an attempt fails over an acceptable area; showGenericError
     * needs all three to be set since the last reset.
     */
    private boolean offstreetFailed;
    private boolean onstreetFailed;
    private boolean realtimeFailed;

    public ParkingDataProvider(OnstreetRepository onstreetRepository,
                               RealtimeRepository realtimeRepository,
                               IDataProviderListener listener) {
        super(listener);
        this.onstreetRepository = onstreetRepository;
        this.realtimeRepository = realtimeRepository;

        // Injection runs last, so parkingRepository and appPreferences are null while the base
        // constructor runs.
        injectDependencies();
    }


    private void showGenericError() {
        if (onstreetFailed && offstreetFailed && realtimeFailed) {
            listener.showError("Location_GenericErrorTitle", "Location_GenericErrorDetail", BaseMarker.Type.PARKING);
        }
    }

    /**
     * Called after every successful parse, so the listener can hear onLoadingFinished once per
     * source and again on each real-time poll.
     */
    private void notifyIfAnyLoaded() {
        if (onstreetLoaded || offstreetLoaded || realtimeLoaded) {
            listener.onLoadingFinished(BaseMarker.Type.PARKING);
        }
    }

    public void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    private boolean isRealtimeEnabled() {
        return appPreferences.isRealtimePollingEnabled();
    }

    private void loadOnstreetSpots(final LatLng southWest, final LatLng northEast) {
        // A too-large area gets the warning and drops the previous on-street subscription before
        // the preference is checked, so the warning shows even when on-street parking is turned
        // off.
        if (MapUtils.isAreaTooLarge(southWest, northEast)) {
            listener.onAreaTooLarge(BaseMarker.Type.PARKING);
            removeSubscription(onstreetSubscription);
            return;
        }

        if (!appPreferences.isOnstreetParkingEnabled()) {//onstreet properties enabled
            return;
        }

        listener.onLoadingStarted(BaseMarker.Type.PARKING);

        // The language code comes from the device's default locale at the time of the call.
        String langCode = LanguageHelper.getLanguageCode(Locale.getDefault());

        // Bounds go out as south latitude, east longitude, north latitude, west longitude: SW
        // (48.1, 11.5) and NE (48.2, 11.6) send 48.1, 11.6, 48.2, 11.5. doOnError sits above
        // retryWhen, so the handler runs on the main thread for every failed attempt, not just the
        // last.
        onstreetSubscription = parkingRepository.fetchOnStreetParking(southWest.latitude, northEast.longitude,
                northEast.latitude, southWest.longitude, langCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> handleOnstreetError(southWest, northEast))
                .retryWhen(retryPolicy)
                .subscribe(responseBody -> {
                    if (responseBody != null) {
                        // The text of the body is parsed with a fixed prefix string; the loaded
                        // flag is set even when the parsed list is null or empty, and only a
                        // non-empty list is shown.
                        List<OnstreetData> onstreetSpots = onstreetRepository.fetchOnstreetSpots(context, responseBody.toString().getBytes(), "prod_Ece_");
                        onstreetLoaded = true;
                        notifyIfAnyLoaded();
                        if (onstreetSpots != null && !onstreetSpots.isEmpty()) {
                            listener.showOnstreetSpots(onstreetSpots);
                        }
                    }
                }, throwable -> {
                    // Reached only once retries give up; it clears the inherited proposed bounds,
                    // which the error handler has already cleared on each attempt.
                    proposedSW = null;
                    proposedNE = null;
                });
        addSubscription(onstreetSubscription);
    }


    private void loadRealtimeSpots(final LatLng southWest, final LatLng northEast, final String vin, final String timeStamp, final int pollingIntervalInSeconds, String langCode) {
        // Drops the previous real-time subscription first; on a re-poll that is the subscription
        // whose callback is making this call.
        removeSubscription(realtimeSubscription);
        // Uses the same bounds order as the on-street request; subscribeOn moves the request to
        // the io scheduler, while the results and the error handler run on the main thread.
        realtimeSubscription = parkingRepository.fetchRealtimeParking(vin, southWest.latitude,
                northEast.longitude, northEast.latitude, southWest.longitude, timeStamp, pollingIntervalInSeconds, langCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> handleRealtimeError(southWest, northEast))
                .retryWhen(new RetryWithDelay(10, 5000))
                .subscribe(responseBody -> {
                    // The area check repeats on every answer; a too-large area raises the warning
                    // and falls through to removeSubscription, which ends the poll.
                    if (MapUtils.isAreaTooLarge(southWest, northEast)) {
                        listener.onAreaTooLarge(BaseMarker.Type.PARKING);
                    } else {
                        // A null body ends this pass with neither a re-poll nor removal of the
                        // subscription.
                        if (responseBody == null) {
                            return;
                        }
                        // Parsing passes this provider as the realtime listener, so added, removed
                        // and degraded spots reach the listener through the three callbacks at the
                        // end of the class.
                        RealtimeParkingSpots realtimeParkingSpots = realtimeRepository.getRealtimeSpots(context, responseBody.toString().getBytes(), ParkingDataProvider.this);
                        List<RealtimeData> spots = realtimeParkingSpots == null ? null : realtimeParkingSpots.getListOfRealTimeParkingSpots();
                        realtimeLoaded = true;
                        notifyIfAnyLoaded();
                        // The next poll sends this answer's timestamp only when the answer held
                        // spots; otherwise it sends an empty string, as the first call does.
                        String str = "";
                        if (spots != null && !spots.isEmpty()) {
                            str = realtimeParkingSpots.getTimestamp();
                        }

                        // A re-poll needs the polling preference; when that is off, the poll ends
                        // at removeSubscription.
                        if (isRealtimeEnabled() && !MapUtils.isAreaTooLarge(southWest, northEast)) {
                            loadRealtimeSpots(southWest, northEast, vin, str, pollingIntervalInSeconds, langCode);
                            return;
                        }
                    }
                    removeSubscription(realtimeSubscription);
                }, throwable -> {
                    // Reached only once retries give up; it clears the proposed bounds, just as
                    // the on-street stream does.
                    proposedSW = null;
                    proposedNE = null;
                });
        addSubscription(realtimeSubscription);
    }

    private void loadOffstreetSpots(String vin, final LatLng southWest, final LatLng northEast) {
        // The checks run in the same order as for on-street: the area check comes before the
        // preference, and either one stops the fetch.
        if (MapUtils.isAreaTooLarge(southWest, northEast)) {
            listener.onAreaTooLarge(BaseMarker.Type.PARKING);
            removeSubscription(offstreetSubscription);
            return;
        }
        if (!appPreferences.isOffstreetParkingEnabled()) { // offstreet properties enabled
            return;
        }
        listener.onLoadingStarted(BaseMarker.Type.PARKING);

        // Unlike the on-street request, this one sends the VIN and no language code; the bounds
        // use the same south, east, north, west order.
        offstreetSubscription = parkingRepository.fetchOffStreetParking(vin, southWest.latitude,
                northEast.longitude, northEast.latitude, southWest.longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> handleOffstreetError(southWest, northEast))
                .retryWhen(retryPolicy)
                .subscribe(responseBody -> {
                    if (responseBody != null) {
                        // Each answer gets a new OffstreetRepository; every spot is wrapped in a
                        // ParkingOffstreetItem inside a ParkingMarker before the list goes to
                        // showMarkers.
                        List<OffstreetSpot> spots = new OffstreetRepository().fetchOffstreetSpots(context, responseBody.toString().getBytes());
                        offstreetLoaded = true;
                        notifyIfAnyLoaded();
                        if (spots != null && !spots.isEmpty()) {
                            List<BaseMarker> offstreetSpots = new ArrayList<>();
                            for (OffstreetSpot spot : spots) {
                                offstreetSpots.add(new ParkingMarker(new ParkingOffstreetItem(spot)));
                            }
                            listener.showMarkers(BaseMarker.Type.PARKING, offstreetSpots);
                        }
                    }
                }, Logger::error);
        addSubscription(offstreetSubscription);
    }


    /**
     * Runs on each failed attempt. A too-large area gives the area warning instead of a failure
     * flag; otherwise the failure is recorded and the generic error is checked. The proposed
     * bounds are cleared in both cases.
     */
    private void handleOffstreetError(LatLng southWest, LatLng northEast) {
        if (MapUtils.isAreaTooLarge(southWest, northEast)) {
            listener.onAreaTooLarge(BaseMarker.Type.PARKING);
        } else if (listener != null) {
            offstreetFailed = true;
            showGenericError();
        }
        proposedSW = null;
        proposedNE = null;
    }

    private void startRealtimePolling(String vin, LatLng southWest, LatLng northEast) {
        // Starting a poll is gated by the real-time parking preference, while later re-polls in
        // loadRealtimeSpots check the polling preference instead.
        if (!appPreferences.isRealtimeParkingEnabled()) {
            return;
        }

        // The polling interval comes from an integer resource and is passed unchanged to every
        // re-poll.
        int pollingTime = context.getResources().getInteger(R.integer.polling_time_real_time_parking);

        String language = LanguageHelper.getLanguageCode(Locale.getDefault());

        // A too-large area starts no poll and, unlike the other loaders, raises no warning here.
        if (!MapUtils.isAreaTooLarge(southWest, northEast)) {
            loadRealtimeSpots(southWest, northEast, vin, "", pollingTime, language);
        }
    }

    /**
     * Works like the off-street handler, except that a too-large area also drops the on-street
     * subscription.
     */
    private void handleOnstreetError(LatLng southWest, LatLng northEast) {
        if (MapUtils.isAreaTooLarge(southWest, northEast)) {
            listener.onAreaTooLarge(BaseMarker.Type.PARKING);
            removeSubscription(onstreetSubscription);
        } else if (listener != null) {
            onstreetFailed = true;
            showGenericError();
        }
        proposedSW = null;
        proposedNE = null;
    }

    /**
     * Follows the same pattern for the real-time stream and records realtimeFailed.
     */
    private void handleRealtimeError(LatLng southWest, LatLng northEast) {
        if (MapUtils.isAreaTooLarge(southWest, northEast)) {
            listener.onAreaTooLarge(BaseMarker.Type.PARKING);
            removeSubscription(onstreetSubscription);
        } else if (listener != null) {
            realtimeFailed = true;
            showGenericError();
        }
        proposedSW = null;
        proposedNE = null;
    }

    @Override
    public void unsubscribeAll() {
        // Parking markers are cleared first; then the three subscriptions are taken out of the
        // base tracking, and any that are still active are unsubscribed. The null checks cover
        // streams that were never started.
        listener.clearParkingMarkers();
        removeSubscription(offstreetSubscription);
        removeSubscription(onstreetSubscription);
        removeSubscription(realtimeSubscription);

        if (offstreetSubscription != null && !offstreetSubscription.isUnsubscribed()) {
            offstreetSubscription.unsubscribe();
        }
        if (onstreetSubscription != null && !onstreetSubscription.isUnsubscribed()) {
            onstreetSubscription.unsubscribe();
        }
        if (realtimeSubscription != null && !realtimeSubscription.isUnsubscribed()) {
            realtimeSubscription.unsubscribe();
        }
        super.unsubscribeAll();
    }

    @Override
    public void resetFlagsAndReload() {
        // Needs a listener with a current VIN, or else nothing is cleared or loaded; all six flags
        // are cleared so the loaded and error checks start over.
        if (listener != null && listener.getCurrentVin() != null) {
            offstreetLoaded = false;
            onstreetLoaded = false;
            realtimeLoaded = false;
            offstreetFailed = false;
            onstreetFailed = false;
            realtimeFailed = false;
            loadSpots(listener.getCurrentVin());
        }
    }

    public void loadSpots(String vin) {
        // Nothing happens without visible bounds, or when the inherited shouldLoad check rejects
        // them.
        if (listener != null && listener.getVisibleBounds() != null) {
            LatLngBounds bounds = listener.getVisibleBounds();
            LatLng southWest = bounds.southwest;
            LatLng northEast = bounds.northeast;
            if (shouldLoad(BaseMarker.Type.PARKING, southWest, northEast)) {
                // Runs first, so the parking markers are cleared and old streams are cancelled
                // before the three loaders start.
                unsubscribeAll();
                loadOffstreetSpots(vin, southWest, northEast);
                loadOnstreetSpots(southWest, northEast);
                startRealtimePolling(vin, southWest, northEast);
            }
        }
    }

    @Override
    public void onRealtimeDegradedMarkerReceived(String vin, int status) {
        listener.onRealtimeDegradedMarkerReceived(vin, status);
    }

    @Override
    public void onRealtimeSpotsReceived(@Nullable List<RealtimeData> realtimeSpots) {
        listener.addRealtimeSpots(realtimeSpots);
    }

    @Override
    public void onRealtimeSpotsRemoved(@Nullable List<RealtimeData> realtimeSpots) {
        listener.removeRealtimeSpots(realtimeSpots);
    }
}
