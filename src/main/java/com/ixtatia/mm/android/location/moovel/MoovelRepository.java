/*
 * Fetches trips between two points as an RxJava Observable, through a retrofit client obtained
 * from RetrofitClientFactory. getTrips turns a mode name into a Mode and delegates to
 * getTripsWithMode. That method waits for the client, then passes all six parameters to its trip
 * request.
 */
package com.ixtatia.mm.android.location.moovel;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.moovel.model.Mode;
import com.ixtatia.mm.android.location.moovel.model.MoovelResponse;

import rx.Observable;
import rx.functions.Func1;

public class MoovelRepository {

    private RetrofitClientFactory retrofitClientFactory;

    public MoovelRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    /**
     * Mode.valueOf throws IllegalArgumentException for a name matching no Mode constant, so mode
     * must be null or an exact constant name.
     */
    @NonNull
    public Observable<MoovelResponse> getTrips(final String mode, final String origin,
                                               final String destination) {
        // Trips between two points ("longitude,latitude" each), as MoovelContentPresenter asks for
        // them; the preferred mode (a Mode name, or null) goes first. No address, source id or
        // location name.
        return getTripsWithMode(origin, destination, null, null, null, mode == null ? null : Mode.valueOf(mode));
    }

    @NonNull
    public Observable<MoovelResponse> getTripsWithMode(final String origin, final String destination,
                                                       final String address, final String sourceID,
                                                       final String locationName, final Mode preferredMode) {
        // flatMap turns each client the factory emits into a trips request and merges the
        // responses into the returned Observable; an error from either step reaches the
        // subscriber.
        return retrofitClientFactory.getClient(MoovelRetrofitClient.class).flatMap(
                new Func1<MoovelRetrofitClient, Observable<MoovelResponse>>() {
                    @Override
                    public Observable<MoovelResponse> call(MoovelRetrofitClient moovelRetrofitClient) {
                        return moovelRetrofitClient.getMoovelTrips(origin, destination, address, sourceID, locationName, preferredMode);
                    }
                }
        );
    }
}
