/*
 * Wraps the off-street booking API: checking booking prerequisites, quoting, creating and
 * cancelling bookings, and listing bookings. Each public method builds a request from
 * ParkingPreferences values, runs it on the IO scheduler and delivers the result to the given
 * listener on the main thread. Failures reach the listener through doOnError as a message from
 * errorHandling, and the subscribe error callback then prints the stack trace. Every subscription
 * joins one CompositeSubscription.
 */
package com.ixtatia.mbparkingkit.api.offstreet

import android.content.Context

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.RetrofitClientFactory
import com.ixtatia.mbparkingkit.api.model.CreateBookingRequest
import com.ixtatia.mbparkingkit.api.model.CreateQuoteRequest
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetBookingListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetCheckBookingPermissionListener
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetBookingData
import com.ixtatia.mbparkingkit.transactions.IParkingTransactions
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.ParkingPreferences

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class OffstreetDataProvider(context: Context) {

    /**
     * Nullable, but every public method force-unwraps it, so a null instance throws on the first
     * request.
     */
    private val appPreference: ParkingPreferences? = ParkingPreferences.getInstance(context)
    /**
     * The !! makes construction itself throw if the factory instance is null.
     */
    private val retrofitClientFactory: RetrofitClientFactory = RetrofitClientFactory.getInstance(context)!!
    private val offstreetApiRepository: OffstreetApiRepository = OffstreetApiRepository(retrofitClientFactory)
    private val compositeSubscription = CompositeSubscription()
    /**
     * Overwritten by each request, so it refers only to the latest one. The composite keeps all of
     * them.
     */
    private lateinit var subscription: Subscription

    private fun addSubscription(subscription: Subscription) {
        compositeSubscription.add(subscription)
    }

    /**
     * Gives listeners the throwable's localized message, or a generic string resource if reading
     * the message throws.
     */
    private fun errorHandling(e: Throwable): String {
        return try {
            e.localizedMessage
        } catch (exception: Exception) {
            AppResources.getString(R.string.Parking_Error_Something_Wrong)
        }
    }

    /**
     * offstreetBookingData is not sent to the API. It is handed back unchanged with the
     * prerequisites, so the listener gets both together.
     */
    fun checkBookingPrerequisites(offstreetBookingData: OffstreetBookingData,
                                  iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener) {
        // After the first !!, Kotlin smart-casts appPreference to non-null, which is why
        // currentVin is read without one.
        subscription = offstreetApiRepository.checkBookingPrerequisites(appPreference!!.ciamID, appPreference.currentVin, appPreference!!.locale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    iOffstreetCheckBookingListener.onCheckBookingPermissionError(errorHandling(it))
                }
                .subscribe({ prerequisites ->
                    iOffstreetCheckBookingListener.onCheckBookingPrerequisitesSuccess(offstreetBookingData, prerequisites)
                }, { throwable -> throwable.printStackTrace() })
        addSubscription(subscription)
    }

    /**
     * Sends ciamID, VIN and locale in that order along with the request, and passes the returned
     * quote to updatePrice.
     */
    fun createQuote(quoteRequest: CreateQuoteRequest, iOffstreetBookingListener: IOffstreetBookingListener) {
        subscription = offstreetApiRepository.createQuote(appPreference!!.ciamID, appPreference.currentVin, appPreference!!.locale, quoteRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { iOffstreetBookingListener.onError(errorHandling(it)) }
                .subscribe({ quote -> iOffstreetBookingListener.updatePrice(quote) },
                        { throwable -> throwable.printStackTrace() })
        addSubscription(subscription)
    }

    /**
     * cancellationNotice and iOffstreetCheckBookingListener are not sent to the API. They are
     * forwarded to the listener's createBooking together with the returned booking.
     */
    fun createBooking(cancellationNotice: String, createBookingRequest: CreateBookingRequest, iOffstreetBookingListener: IOffstreetBookingListener, iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener) {
        // This repository call takes locale before ciamID, unlike the prerequisite and quote calls
        // above, which take ciamID first.
        subscription = offstreetApiRepository.createBooking(appPreference!!.locale, appPreference!!.ciamID, appPreference.currentVin, createBookingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { iOffstreetBookingListener.onError(errorHandling(it)) }
                .subscribe({ booking ->
                    iOffstreetBookingListener.createBooking(booking, cancellationNotice, iOffstreetCheckBookingListener)
                }, { throwable ->
                    throwable.printStackTrace()
                })
        addSubscription(subscription)
    }

    /**
     * Cancels by booking_id with locale and ciamID only, without the VIN. The cancellation result
     * and the permission listener go to the listener's cancelBooking.
     */
    fun cancelBooking(booking_id: String, iOffstreetBookingListener: IOffstreetBookingListener, iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener) {
        subscription = offstreetApiRepository.cancelBooking(appPreference!!.locale, appPreference!!.ciamID, booking_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { iOffstreetBookingListener.onError(errorHandling(it)) }
                .subscribe({ cancellation ->
                    iOffstreetBookingListener.cancelBooking(cancellation, iOffstreetCheckBookingListener)
                }, { throwable -> throwable.printStackTrace() })
        addSubscription(subscription)
    }

    /**
     * The filter arrays, offset, count and the three date strings are passed to the repository
     * unchanged and in the same order, after locale and ciamID. The result goes to
     * getTransactions.
     */
    fun getBookings(iParkingTransactions: IParkingTransactions,
                    applicationName: Array<String>,
                    transactionStatus: Array<String>,
                    transactionType: Array<String>,
                    offset: Int,
                    count: Int,
                    fromDateTime: String,
                    toTimeDate: String,
                    currentDateTime: String) {
        subscription = offstreetApiRepository.getBookings(appPreference!!.locale, appPreference!!.ciamID, applicationName,
                transactionStatus, transactionType, offset, count, fromDateTime, toTimeDate, currentDateTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { iParkingTransactions.onError(errorHandling(it)) }
                .subscribe({ bookings -> iParkingTransactions.getTransactions(bookings) },
                        { throwable -> throwable.printStackTrace() })
        // Registering the subscription here means it is also held by the composite after the field
        // is overwritten by a later call.
        addSubscription(subscription)
    }

}
