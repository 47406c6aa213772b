/*
 * Fetches on-street parking data from a remote API and reports each result or error to a
 * caller-supplied listener. Each public method reads the auth token and other request values from
 * ParkingPreferences, calls OnstreetApiRepository, runs the request on the IO scheduler and
 * delivers results on the Android main thread. Successful results go to a subscriber object or an
 * inline handler. Failures reach the listener through doOnError, while the subscribe error lambda
 * only prints the stack trace. Every subscription is stored in the latest-subscription field and
 * also added to a shared CompositeSubscription.
 */
package com.ixtatia.mbparkingkit.api.onstreet

import android.content.Context

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.RetrofitClientFactory
import com.ixtatia.mbparkingkit.api.model.ModelStartParking
import com.ixtatia.mbparkingkit.onstreet.OnstreetRepository
import com.ixtatia.mbparkingkit.onstreet.OnstreetService
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetCheckPaymentPermissionListener
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetPaymentListener
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPaymentData
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.ParkingPreferences
import com.google.gson.JsonElement

import kotlin.text.Charsets

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class OnstreetDataProvider(private val context: Context) {

    /**
     * Nullable, and every public method dereferences it with !!, so a null instance makes each
     * call throw instead of sending a request.
     */
    private val appPreference: ParkingPreferences? = ParkingPreferences.getInstance(context)
    /**
     * Asserted non-null here, so construction itself fails if the factory instance is null.
     */
    private val retrofitClientFactory: RetrofitClientFactory = RetrofitClientFactory.getInstance(context)!!
    private val onstreetApiRepository = OnstreetApiRepository(retrofitClientFactory)

    private val compositeSubscription = CompositeSubscription()
    /**
     * Overwritten by each request, so it only refers to the most recently started one.
     */
    private lateinit var subscription: Subscription

    private fun addSubscription(subscription: Subscription) {
        compositeSubscription.add(subscription)
    }

    /**
     * Turns a throwable into listener text; any exception thrown while reading the message falls
     * back to the generic localized error string.
     */
    private fun errorHandling(throwable: Throwable): String {
        return try {
            throwable.localizedMessage
        } catch (e: Exception) {
            AppResources.getString(R.string.Parking_Error_Something_Wrong)
        }
    }

    fun getOnstreetPermissionForCiamId(onstreetPaymentData: OnstreetPaymentData,
                                       iOnstreetCheckPaymentPermissionListener: IOnstreetCheckPaymentPermissionListener) {
        val authToken = appPreference!!.authToken
        val acceptedLanguage = appPreference!!.locale
        val region = appPreference!!.countryCode
        val countryCode = appPreference!!.countryCode
        val selectedCarVIN = appPreference!!.currentVin

        // Both the region and the country code arguments come from the same countryCode
        // preference. subscribeOn moves the upstream request to IO wherever it appears in the
        // chain, so placing it after observeOn still yields IO work with main-thread delivery.
        subscription = onstreetApiRepository.getOnstreetPermissionForCiamId(authToken,
                acceptedLanguage,
                region,
                countryCode,
                selectedCarVIN).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { throwable: Throwable ->
                    iOnstreetCheckPaymentPermissionListener.onPaymentPermissionError(this.errorHandling(throwable))
                }
                .subscribe(OnstreetPermissionSubscriber(iOnstreetCheckPaymentPermissionListener, onstreetPaymentData),
                        { throwable: Throwable -> throwable.printStackTrace() })

        addSubscription(subscription)
    }

    fun getOnstreetSpotDataWithSpotId(spotId: String, iOnstreetPaymentListener: IOnstreetPaymentListener) {

        val authToken = appPreference!!.authToken
        val acceptedLanguage = appPreference!!.locale

        subscription = onstreetApiRepository.getOnStreetParkingDataWithSpotId(authToken,
                spotId,
                acceptedLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable: Throwable ->
                    iOnstreetPaymentListener.onError(errorHandling(throwable))
                }
                .subscribe({ result: JsonElement ->
                    val onstreetData = OnstreetRepository(OnstreetService()).fetchOnstreetSpots(context,
                            result.toString().toByteArray(Charsets.UTF_8), "")
                    // A null or empty parse result gets the generic error; otherwise only the
                    // first parsed spot is delivered, so any extra spots are dropped.
                    if(!onstreetData.isNullOrEmpty()) {
                        iOnstreetPaymentListener.onGetOnstreetDataWithSpotIdSuccess(onstreetData!![0])
                    } else {
                        iOnstreetPaymentListener.onError(AppResources.getString(R.string.Parking_Error_Something_Wrong))
                        }
                }, { throwable: Throwable -> throwable.printStackTrace() })
        addSubscription(subscription)
    }

    fun startOnstreetParking(startParking: ModelStartParking, iOnstreetPaymentListener: IOnstreetPaymentListener) {

        val authToken = appPreference!!.authToken
        val selectedCarVIN = appPreference!!.currentVin
        val acceptedLanguage = appPreference!!.locale
        val region = appPreference!!.countryCode

        // The countryCode preference is passed twice, once as the region and once as the final
        // argument.
        subscription= onstreetApiRepository.startOnstreetParking(authToken,
                selectedCarVIN,
                startParking,
                acceptedLanguage,
                region,
                appPreference!!.countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable: Throwable ->
                    iOnstreetPaymentListener.onError(
                            errorHandling(throwable))
                }
                .subscribe(OnstreetStartParkingSubscriber(iOnstreetPaymentListener),
                        { throwable: Throwable -> throwable.printStackTrace() })

        addSubscription(subscription)
    }

    fun stopOnstreetParking(iOnstreetPaymentListener: IOnstreetPaymentListener) {
        val authToken = appPreference!!.authToken
        val selectedCarVIN = appPreference!!.currentVin

        // Only the token and the current VIN identify the session to stop; no locale or region is
        // sent.
        subscription = onstreetApiRepository.stopOnstreetParking(authToken, selectedCarVIN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError { throwable: Throwable -> iOnstreetPaymentListener.onError(errorHandling(throwable)) }
                .subscribe(OnstreetStopParkingSubscriber(iOnstreetPaymentListener),
                        { throwable: Throwable -> throwable.printStackTrace() })

        addSubscription(subscription)
    }
}
