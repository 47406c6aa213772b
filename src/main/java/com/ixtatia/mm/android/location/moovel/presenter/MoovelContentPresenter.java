/*
 * Fetches trips between two map points and pushes the outcome to an IMoovelContentListener view.
 * loadTrips shows loading, formats both points as coordinate strings, and subscribes to the
 * repository on an I/O thread. Results arrive on the main thread at handleResponse, and failures
 * at handleError. handleResponse forwards the deep link, drops incomplete trips and trips that
 * have already departed, and then calls showTrips; a null response or one without trips ends in
 * showError. The googleTripShown flag is kept for callers through its getter and setter, and every
 * handleResponse call resets it to false.
 */
package com.ixtatia.mm.android.location.moovel.presenter;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.location.moovel.MoovelRepository;
import com.ixtatia.mm.android.location.moovel.model.MoovelResponse;
import com.ixtatia.mm.android.location.moovel.model.Trip;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BasePresenter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoovelContentPresenter extends BasePresenter<IMoovelContentListener> {

    /**
     * Set by injectDependencies. loadTrips dereferences both repository and preferences, so they
     * must be filled before it is called.
     */
    @Inject
    MoovelRepository repository;

    @Inject
    AppPreferences preferences;

    private boolean googleTripShown;

    /**
     * Runs on the main thread because loadTrips observes on it, so the listener calls here can
     * touch the view directly.
     */
    private void handleResponse(final MoovelResponse response) {
        Logger.info("response received :" + response);
        googleTripShown = false;
        if (response == null) {
            handleError(new Throwable("Retrieved moovel response cannot be null"));
        } else {
            // The deep link is forwarded before the trip check, so the view receives it even when
            // showError follows.
            listener.setDeepLink(response.getDeepLink());
            if (response.hasTrips()) {
                final List<Trip> displayTrips = new ArrayList<>();
                final List<Trip> trips = response.getTrips();
                for (final Trip trip : trips) {
                    // A trip is kept only if it is non-null and has an arrival time, a departure
                    // time, an origin and a destination. Incomplete trips are dropped one by one
                    // instead of failing the whole list.
                    if (trip != null && trip.getArrivalTime() != null && trip.getDepartureTime() != null && trip.getOrigin() != null && trip.getDestination() != null) {
                        if (trip.isDepartureTimeInThePast()) {
                            // skip trips whose departure time is already in the past
                            continue;
                        }

                        displayTrips.add(trip);
                    }
                }
                // This can pass an empty list, for example when every returned trip has already
                // departed. showError is not called in that case.
                listener.showTrips(displayTrips);
            } else {
                // A response whose hasTrips is false is shown the same way as a failed request.
                listener.showError();
            }
        }
    }

    private void handleError(final Throwable error) {
        Logger.info("error " + error);
        listener.showError();
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public boolean isGoogleTripShown() {
        return googleTripShown;
    }

    /**
     * Every call starts with showLoading, so a null origin or destination ends in showError right
     * after it.
     */
    public void loadTrips(final LatLng origin, final LatLng destination) {
        listener.showLoading();

        if (origin == null || destination == null) {
            handleError(new Throwable("Origin or Destination invalid"));
            return; // early exit if parameter were invalid
        }

        // Six decimals under Locale.ROOT keep a dot as the separator on every device locale.
        // Longitude is written before latitude: latitude 48.1 and longitude 11.5 become
        // "11.500000,48.100000".
        String coordinateFormat = "%.6f,%.6f";

        String originString = String.format(Locale.ROOT, coordinateFormat, origin.longitude, origin.latitude);
        String destinationString = String.format(Locale.ROOT, coordinateFormat, destination.longitude, destination.latitude);

        // first() takes only the first emitted response and then completes; a stream that
        // completes empty reaches handleError with the error that first() raises. addSubscription
        // registers the subscription with the base presenter.
        addSubscription(repository.getTrips(preferences.getMoovelPreference(), originString, destinationString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(response -> handleResponse(response),
                        error -> handleError(error)));

    }

    public void setGoogleTripShown(boolean googleTripShown) {
        this.googleTripShown = googleTripShown;
    }
}
