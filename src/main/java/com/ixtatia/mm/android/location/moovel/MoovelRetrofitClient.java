package com.ixtatia.mm.android.location.moovel;

import com.ixtatia.mm.android.location.moovel.model.Mode;
import com.ixtatia.mm.android.location.moovel.model.MoovelResponse;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * The multimodal trip service: trip options from one point to another ("longitude,latitude"
 * each); null parameters are left out.
 */
public interface MoovelRetrofitClient {

    @GET("/trips")
    Observable<MoovelResponse> getMoovelTrips(
            @Query("from") String origin,
            @Query("to") String destination,
            @Query("address") String address,
            @Query("sourceId") String sourceId,
            @Query("locationName") String locationName,
            @Query("mode") Mode preferredMode);
}
