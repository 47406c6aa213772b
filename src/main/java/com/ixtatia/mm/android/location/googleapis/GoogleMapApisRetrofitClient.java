/*
 * Retrofit interface with two GET endpoints whose responses are parsed into DistanceMatrix and
 * Direction objects and returned as Observables. Origin, destination and mode are sent without
 * value encoding, so a comma inside a "lat,lng" string reaches the server unchanged. The key
 * parameter is encoded normally, and outputType fills the {path} segment unencoded.
 */
package com.ixtatia.mm.android.location.googleapis;

import com.ixtatia.mm.android.location.googleapis.json.directions.Direction;
import com.ixtatia.mm.android.location.googleapis.json.distancematrix.DistanceMatrix;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface GoogleMapApisRetrofitClient {
    @GET("/distancematrix/{path}")
    Observable<DistanceMatrix> getDistanceMatrix(
        @Query(value = "origins", encodeValue = false) String origins,
        @Query(value = "destinations", encodeValue = false) String destinations,
        @Query(value = "mode", encodeValue = false) String distanceModus,
        @Query("key") String key,
        @Path(value = "path", encode = false) String outputType
    );

    /**
     * Uses singular "origin" and "destination" query names, unlike the plural names in
     * getDistanceMatrix.
     */
    @GET("/directions/{path}")
    Observable<Direction> getDirectionsMatrix(
            @Query(value = "origin", encodeValue = false) String origin,
            @Query(value = "destination", encodeValue = false) String destination,
            @Query(value = "mode", encodeValue = false) String distanceModus,
            @Query("key") String key,
            @Path(value = "path", encode = false) String outputType
    );
}
