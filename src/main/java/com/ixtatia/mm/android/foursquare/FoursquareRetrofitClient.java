/*
 * Declares one Retrofit call that fetches a single Foursquare venue and emits the parsed answer as
 * an Observable.
 */
package com.ixtatia.mm.android.foursquare;

import com.ixtatia.mm.android.foursquare.json.FoursquareResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Foursquare venue lookup.
 */
public interface FoursquareRetrofitClient {

    /**
     * The venue id fills the path segment, and the client id, secret and version string go in as
     * query parameters.
     */
    @GET("/v2/venues/{venueId}")
    Observable<FoursquareResponse> getVenue(
            @Path("venueId") String venueId,
            @Query("client_id") String clientId,
            @Query("client_secret") String clientSecret,
            @Query("v") String version);
}
