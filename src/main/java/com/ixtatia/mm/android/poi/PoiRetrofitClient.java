/*
 * Retrofit interface for the places service: it lists, creates, updates and deletes places under
 * /api/v1/pois. Each call returns an RxJava Observable that emits the service's answer.
 */
package com.ixtatia.mm.android.poi;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import rx.Observable;

/**
 * The service that stores the user's places.
 */
public interface PoiRetrofitClient {

    @GET("/api/v1/pois")
    Observable<List<PointOfInterest>> getPois();

    @POST("/api/v1/pois")
    Observable<PointOfInterest> createPoi(@Body PointOfInterest pointOfInterest);

    /**
     * The id in the path picks the stored place, and the body carries the place's new state.
     */
    @PUT("/api/v1/pois/{id}")
    Observable<PointOfInterest> updatePoi(@Path("id") String id, @Body PointOfInterest pointOfInterest);

    @DELETE("/api/v1/pois/{id}")
    Observable<Void> deletePoi(@Path("id") String id);
}
