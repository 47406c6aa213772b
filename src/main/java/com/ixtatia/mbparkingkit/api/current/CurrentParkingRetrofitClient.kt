package com.ixtatia.mbparkingkit.api.current

import com.ixtatia.mbparkingkit.transactions.ParkingTransactions
import retrofit.http.GET
import retrofit.http.Path
import retrofit.http.Query
import rx.Observable

/**
 * Current and upcoming parking of the user, from the booking service.
 */
interface CurrentParkingRetrofitClient {

    @GET("/v1/users/{ciamId}/transactions/current")
    fun getCurrentParking(@Path("ciamId") ciamId: String,
                          @Query("currentDateTime") currentDateTime: String): Observable<ParkingTransactions>
}
