/*
 * Hands the user's id and the current date-time string to the factory's current-parking client and
 * returns its Observable of parking transactions unchanged.
 */
package com.ixtatia.mbparkingkit.api.current

import com.ixtatia.mbparkingkit.api.RetrofitClientFactory
import com.ixtatia.mbparkingkit.transactions.ParkingTransactions
import rx.Observable

class CurrentParkingApiRepository(private val retrofitClientFactory: RetrofitClientFactory) {

    fun getCurrentParking(ciamId: String, currentDateTime: String): Observable<ParkingTransactions> =
            retrofitClientFactory.currentParkingRetrofitClient.getCurrentParking(ciamId, currentDateTime)
}
