/*
 * Declares the Retrofit endpoints of the off-street booking service, each returning an RxJava
 * Observable of the parsed answer. The calls follow the booking flow: check prerequisites for a
 * user and vehicle, get a quote, book with that quote, then cancel or list bookings through the
 * user's transactions. Every call sends the locale as Accept-Language, and ciamId fills the path.
 */
package com.ixtatia.mbparkingkit.api.offstreet

import com.ixtatia.mbparkingkit.api.model.CreateBookingRequest
import com.ixtatia.mbparkingkit.api.model.CreateQuoteRequest
import com.ixtatia.mbparkingkit.offstreet.model.CancelBooking
import com.ixtatia.mbparkingkit.offstreet.model.CheckBookingPrerequisites
import com.ixtatia.mbparkingkit.offstreet.model.CreateBooking
import com.ixtatia.mbparkingkit.offstreet.model.CreateQuote
import com.ixtatia.mbparkingkit.transactions.ParkingTransactions
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.GET
import retrofit.http.Header
import retrofit.http.POST
import retrofit.http.Path
import retrofit.http.Query
import rx.Observable

/**
 * Off-street booking service (parkingOffstreetBookingServiceUrl): booking prerequisites, quotes,
 * bookings and the user's parking transactions.
 */
interface OffstreetBookingRetrofitClient {

    /**
     * Emits the prerequisites for this user and vehicle: the provider, the terms link and the day
     * limit.
     */
    @GET("/v1/users/{ciamId}/vehicles/{vin}/prerequisites")
    fun checkBookingPrerequisites(@Path("ciamId") ciamId: String,
                                  @Path("vin") vin: String,
                                  @Header("Accept-Language") locale: String): Observable<CheckBookingPrerequisites>

    /**
     * The fields of the emitted CreateQuote go back unchanged in the following createBooking
     * request.
     */
    @POST("/v1/users/{ciamId}/vehicles/{vin}/quotes")
    fun createQuote(@Path("ciamId") ciamId: String,
                    @Path("vin") vin: String,
                    @Header("Accept-Language") locale: String,
                    @Body quoteRequest: CreateQuoteRequest): Observable<CreateQuote>

    /**
     * Locale comes first here, unlike the two calls above, so callers passing positional strings
     * must keep this order.
     */
    @POST("/v1/users/{ciamId}/vehicles/{vin}/bookings")
    fun createBooking(@Header("Accept-Language") locale: String,
                      @Path("ciamId") ciamId: String,
                      @Path("vin") vin: String,
                      @Body createBookingRequest: CreateBookingRequest): Observable<CreateBooking>

    /**
     * The booking is addressed by its id under the user only, with no vin.
     */
    @DELETE("/v1/users/{ciamId}/bookings/{bookingId}")
    fun cancelBooking(@Header("Accept-Language") locale: String,
                      @Path("ciamId") ciamId: String,
                      @Path("bookingId") bookingId: String): Observable<CancelBooking>

    /**
     * offset and count page through the transactions, and each array is sent as a repeated query
     * parameter.
     */
    @GET("/v1/users/{ciamId}/transactions")
    fun getBookings(@Header("Accept-Language") locale: String,
                    @Path("ciamId") ciamId: String,
                    @Query("applicationName") applicationName: Array<String>,
                    @Query("transactionStatus") transactionStatus: Array<String>,
                    @Query("transactionType") transactionType: Array<String>,
                    @Query("offset") offset: Int,
                    @Query("count") count: Int,
                    @Query("fromDateTime") fromDateTime: String,
                    @Query("toDateTime") toDateTime: String,
                    @Query("currentDateTime") currentDateTime: String): Observable<ParkingTransactions>
}
