/*
 * Passes each on-street call straight to a client held by RetrofitClientFactory and adds no logic.
 * Spot data goes to the on-street data client, while permission, start and stop go to the payment
 * client. Each Observable is returned unchanged, so subscribing and threading are up to the
 * caller.
 */
package com.ixtatia.mbparkingkit.api.onstreet

import com.ixtatia.mbparkingkit.api.RetrofitClientFactory
import com.ixtatia.mbparkingkit.api.model.ModelStartParking
import com.ixtatia.mbparkingkit.onstreet.model.OnStreetPermission
import com.ixtatia.mbparkingkit.onstreet.model.ParkingInformation
import com.google.gson.JsonElement
import rx.Observable

/**
 * On-street calls: spot data on the factory's on-street client, permission and payment on its
 * payment client.
 */
class OnstreetApiRepository(private val retrofitClientFactory: RetrofitClientFactory) {

    /**
     * vin, region and country pick which payment permission is checked.
     */
    fun getOnstreetPermissionForCiamId(authToken: String, acceptedLanguage: String, region: String,
                                       countryCode: String, vin: String): Observable<OnStreetPermission> =
            retrofitClientFactory.parkingOnStreetPaymentRetrofitClient
                    .getOnstreetPermissionForCiamId(authToken, acceptedLanguage, region, countryCode, vin)

    /**
     * The JSON is returned unparsed.
     */
    fun getOnStreetParkingDataWithSpotId(authToken: String, spotId: String, acceptedLanguage: String): Observable<JsonElement> =
            retrofitClientFactory.parkingOnStreetRetrofitClient
                    .getOnStreetParkingDataWithSpotId(authToken, spotId, acceptedLanguage)

    /**
     * The ModelStartParking body describes the parking to start.
     */
    fun startOnstreetParking(authToken: String, vin: String, startParking: ModelStartParking, acceptedLanguage: String,
                             region: String, countryCode: String): Observable<ParkingInformation> =
            retrofitClientFactory.parkingOnStreetPaymentRetrofitClient
                    .startOnstreetParking(authToken, vin, startParking, acceptedLanguage, region, countryCode)

    /**
     * Stopping needs only the token and vin.
     */
    fun stopOnstreetParking(authToken: String, vin: String): Observable<ParkingInformation> =
            retrofitClientFactory.parkingOnStreetPaymentRetrofitClient.stopOnstreetParking(authToken, vin)
}
