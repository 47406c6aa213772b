/*
 * Passes each off-street booking call straight to the booking client from RetrofitClientFactory.
 * It returns the client's Observable with no mapping or error handling of its own.
 */
package com.ixtatia.mbparkingkit.api.offstreet

import com.ixtatia.mbparkingkit.api.RetrofitClientFactory
import com.ixtatia.mbparkingkit.api.model.CreateBookingRequest
import com.ixtatia.mbparkingkit.api.model.CreateQuoteRequest
import com.ixtatia.mbparkingkit.offstreet.model.CancelBooking
import com.ixtatia.mbparkingkit.offstreet.model.CheckBookingPrerequisites
import com.ixtatia.mbparkingkit.offstreet.model.CreateBooking
import com.ixtatia.mbparkingkit.offstreet.model.CreateQuote
import com.ixtatia.mbparkingkit.transactions.ParkingTransactions
import rx.Observable

/**
 * Off-street booking calls on the factory's booking client.
 */
class OffstreetApiRepository(private val retrofitClientFactory: RetrofitClientFactory) {

    /**
     * Read from the factory on every access rather than kept, so each call uses whatever client
     * the factory holds at that moment.
     */
    private val client: OffstreetBookingRetrofitClient
        get() = retrofitClientFactory.parkingOffStreetBookingRetrofitClient

    fun checkBookingPrerequisites(ciamId: String, vin: String, locale: String): Observable<CheckBookingPrerequisites> =
            client.checkBookingPrerequisites(ciamId, vin, locale)

    fun createQuote(ciamId: String, vin: String, locale: String, quoteRequest: CreateQuoteRequest): Observable<CreateQuote> =
            client.createQuote(ciamId, vin, locale, quoteRequest)

    /**
     * Unlike the prerequisite and quote calls, locale comes first here and in cancelBooking and
     * getBookings. The order must match the client's parameters.
     */
    fun createBooking(locale: String, ciamId: String, vin: String, createBookingRequest: CreateBookingRequest): Observable<CreateBooking> =
            client.createBooking(locale, ciamId, vin, createBookingRequest)

    fun cancelBooking(locale: String, ciamId: String, bookingId: String): Observable<CancelBooking> =
            client.cancelBooking(locale, ciamId, bookingId)

    /**
     * The three arrays, the paging offset and count, and the three date-time strings pass to the
     * client unchanged and in the same order.
     */
    fun getBookings(locale: String, ciamId: String, applicationName: Array<String>, transactionStatus: Array<String>,
                    transactionType: Array<String>, offset: Int, count: Int, fromDateTime: String, toDateTime: String,
                    currentDateTime: String): Observable<ParkingTransactions> =
            client.getBookings(locale, ciamId, applicationName, transactionStatus, transactionType, offset, count,
                    fromDateTime, toDateTime, currentDateTime)
}
