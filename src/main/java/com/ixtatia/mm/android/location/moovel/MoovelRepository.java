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

    @NonNull
    public Observable<MoovelResponse> getTrips(final String latitude, final String longitude,
                                               final String address) {
        // The same as getTripsWithMode with no source id, location name or preferred mode; all
        // three are passed as null.
        return getTripsWithMode(latitude, longitude, address, null, null, null);
    }

    @NonNull
    public Observable<MoovelResponse> getTripsWithMode(final String latitude, final String longitude,
                                                       final String address, final String sourceID,
                                                       final String locationName, final Mode preferredMode) {
        // The request starts only after the client observable emits. An error from creating the
        // client or from the call itself reaches the subscriber.
        return retrofitClientFactory.getClient(MoovelRetrofitClient.class).flatMap(
                new Func1<MoovelRetrofitClient, Observable<MoovelResponse>>() {
                    @Override
                    public Observable<MoovelResponse> call(MoovelRetrofitClient moovelRetrofitClient) {
                        return moovelRetrofitClient.getMoovelTrips(latitude, longitude, address, sourceID, locationName, preferredMode);
                    }
                }
        );
    }
}
