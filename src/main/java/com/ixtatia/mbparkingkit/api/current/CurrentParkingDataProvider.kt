/*
 * Fetches the user's current or upcoming parking transaction and hands one transaction to a
 * listener on the main thread. The request is keyed by the stored ciamID and a UTC timestamp
 * string built by getCurrentUTCTime. The network call runs on the IO scheduler, and each
 * subscription is added to one CompositeSubscription. A failed request makes the listener treat
 * the parking as removed.
 */
package com.ixtatia.mbparkingkit.api.current

import android.annotation.SuppressLint
import android.content.Context

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.RetrofitClientFactory
import com.ixtatia.mbparkingkit.listeners.ICurrentParkingListener
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.ParkingPreferences

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class CurrentParkingDataProvider(context: Context) {

    /**
     * Nullable, but getCurrentParking force-unwraps it, so a null instance throws when a request
     * is made.
     */
    private val appPreference: ParkingPreferences? = ParkingPreferences.getInstance(context)
    private val retrofitClientFactory: RetrofitClientFactory = RetrofitClientFactory.getInstance(context)!!
    private val currentParkingApiRepository: CurrentParkingApiRepository = CurrentParkingApiRepository(retrofitClientFactory)
    private val compositeSubscription = CompositeSubscription()
    /**
     * Holds only the subscription from the most recent call, because each call overwrites it.
     */
    private lateinit var subscription: Subscription

    private fun addSubscription(subscription: Subscription) {
        compositeSubscription.add(subscription)
    }

    /**
     * Returns the throwable's localized message, or a generic string resource if reading the
     * message throws.
     */
    private fun errorHandling(e: Throwable): String {
        return try {
            e.localizedMessage
        } catch (exception: Exception) {
            AppResources.getString(R.string.Parking_Error_Something_Wrong)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentUTCTime(): String {
        try {
            // The Z is a quoted literal rather than a zone pattern. Locale.US keeps the digits
            // ASCII whatever the device locale is.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            // Setting the zone to UTC makes the literal Z match the printed time. Without it,
            // local time would be printed with a Z suffix.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(Date())
        } catch (e: Exception) {
        }
        // Reached only when formatting throws, and the request is then sent with this string as
        // its time.
        return ""
    }


    fun getCurrentParking(iCurrentParkingListener: ICurrentParkingListener) {

        subscription = currentParkingApiRepository.getCurrentParking(appPreference!!.ciamID, getCurrentUTCTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // doOnError runs before the error callback passed to subscribe. On failure the
                    // listener is told the parking is removed, and then the stack trace is
                    // printed.
                    iCurrentParkingListener.onCurrentParkingRemoved()
                    errorHandling(it)
                }
                .subscribe ({
                    // Current transactions take priority over upcoming ones. Only element 0 of the
                    // chosen list is passed on, tagged "NOW" or "UPCOMING". If both lists are null
                    // or empty, the listener is not called.
                    if (it.currentTransactions != null && it.currentTransactions.isNotEmpty()) {
                        it.currentTransactions[0].transactionType = "NOW"
                        iCurrentParkingListener.onCurrentParkingReceived(it.currentTransactions[0])
                    } else if (it.upcomingTransactions != null && it.upcomingTransactions.isNotEmpty()) {
                        it.upcomingTransactions[0].transactionType = "UPCOMING"
                        iCurrentParkingListener.onCurrentParkingReceived(it.upcomingTransactions[0])
                    }

                },
                { throwable -> throwable.printStackTrace() })
        addSubscription(subscription)
    }
}
