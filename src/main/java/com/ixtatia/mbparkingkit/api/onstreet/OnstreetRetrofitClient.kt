package com.ixtatia.mbparkingkit.api.onstreet

import com.google.gson.JsonElement
import retrofit.http.GET
import retrofit.http.Header
import retrofit.http.Path
import retrofit.http.Query
import rx.Observable

/**
 * On-street parking data service (parkingOnstreetServiceUrl). The answer is the raw spaces JSON
 * that OnstreetService parses.
 */
interface OnstreetRetrofitClient {

    @GET("/oaa/v1/spaces/{spotId}")
    fun getOnStreetParkingDataWithSpotId(@Header("Authorization") authToken: String,
                                         @Path("spotId") spotId: String,
                                         @Query("locale") locale: String): Observable<JsonElement>
}
