/*
 * Declares the Retrofit interface of the on-street payment service. All three calls put the
 * vehicle's vin in the path and the caller's token in Authorization. Permission is read by GET,
 * while POST and DELETE on the same parking path start and stop paid parking.
 */
package com.ixtatia.mbparkingkit.api.onstreet

import com.ixtatia.mbparkingkit.api.model.ModelStartParking
import com.ixtatia.mbparkingkit.onstreet.model.OnStreetPermission
import com.ixtatia.mbparkingkit.onstreet.model.ParkingInformation
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.GET
import retrofit.http.Header
import retrofit.http.POST
import retrofit.http.Path
import retrofit.http.Query
import rx.Observable

/**
 * On-street payment service (parkingOnstreetPaymentServiceUrl): the user's permission to pay, and
 * starting and stopping paid parking for the vehicle.
 */
interface OnstreetPaymentRetrofitClient {

    /**
     * region and country are sent as two separate query parameters, and countryCode fills
     * "country".
     */
    @GET("/v1/vehicles/{vin}/permission")
    fun getOnstreetPermissionForCiamId(@Header("Authorization") authToken: String,
                                       @Header("Accept-Language") acceptedLanguage: String,
                                       @Query("region") region: String,
                                       @Query("country") countryCode: String,
                                       @Path("vin") vin: String): Observable<OnStreetPermission>

    /**
     * startParking is sent as the request body, and language, region and country go with it.
     */
    @POST("/v1/vehicles/{vin}/parking")
    fun startOnstreetParking(@Header("Authorization") authToken: String,
                             @Path("vin") vin: String,
                             @Body startParking: ModelStartParking,
                             @Header("Accept-Language") acceptedLanguage: String,
                             @Query("region") region: String,
                             @Query("country") countryCode: String): Observable<ParkingInformation>

    /**
     * Same path as the start call, so only the DELETE method tells the two apart.
     */
    @DELETE("/v1/vehicles/{vin}/parking")
    fun stopOnstreetParking(@Header("Authorization") authToken: String,
                            @Path("vin") vin: String): Observable<ParkingInformation>
}
