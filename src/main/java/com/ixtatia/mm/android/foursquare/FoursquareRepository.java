/*
 * Fetches one venue as an Observable by passing the venue id, client id, client secret and version
 * to the client obtained from the factory given to the constructor. The factory is the only state
 * the repository holds.
 */
package com.ixtatia.mm.android.foursquare;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.foursquare.json.FoursquareResponse;

import rx.Observable;

public class FoursquareRepository {
    private RetrofitClientFactory clientFactory;

    public FoursquareRepository(final RetrofitClientFactory clientFactory) {
        this.clientFactory = clientFactory;
    }

    @NonNull
    public Observable<FoursquareResponse> fetchVenue(final String venueId,
                                                     final String clientId,
                                                     final String clientSecret,
                                                     final String version) {
        // The factory is asked for the client on every call. Its Observable is returned as is,
        // with no retry or error handling added here.
        return clientFactory.getFoursquareClient().getVenue(venueId,
                                                            clientId,
                                                            clientSecret,
                                                            version);
    }
}
