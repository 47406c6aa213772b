/*
 * Builds and caches one set of Retrofit 1 REST clients for the parking services, each aimed at a
 * base URL read from ParkingPreferences. The first getInstance call runs the private constructor,
 * whose init loads preferences, creates the request interceptors and then builds every client from
 * them. Later calls return the same instance, so service URLs are read only at that first
 * construction. Three of the four interceptors add an authorization header read from preferences
 * on each request, and two of them are shared by two clients each.
 */
package com.ixtatia.mbparkingkit.api

import android.content.Context

import com.ixtatia.mbparkingkit.api.current.CurrentParkingRequestInterceptor
import com.ixtatia.mbparkingkit.api.current.CurrentParkingRetrofitClient
import com.ixtatia.mbparkingkit.api.offstreet.OffstreetBookingRetrofitClient
import com.ixtatia.mbparkingkit.api.offstreet.OffstreetRequestInterceptor
import com.ixtatia.mbparkingkit.api.offstreet.OffstreetRetrofitClient
import com.ixtatia.mbparkingkit.api.onstreet.OnstreetPaymentRetrofitClient
import com.ixtatia.mbparkingkit.api.onstreet.OnstreetRequestInterceptor
import com.ixtatia.mbparkingkit.api.onstreet.OnstreetRetrofitClient
import com.ixtatia.mbparkingkit.api.realtime.RealtimeRequestInterceptor
import com.ixtatia.mbparkingkit.api.realtime.RealtimeRetrofitClient
import com.ixtatia.mbparkingkit.util.ParkingPreferences
import com.jakewharton.retrofit.Ok3Client

import okhttp3.OkHttpClient

import retrofit.ErrorHandler
import retrofit.RequestInterceptor
import retrofit.RestAdapter

class RetrofitClientFactory
/**
 * Singleton constructor. Retrieve cached preferences to use in this factory.
 */
private constructor(context: Context) {

    // Null until setCachedRequestInterceptors runs; the null checks there ensure each interceptor
    // is created only once and then reused.
    private var offstreetRequestInterceptor: OffstreetRequestInterceptor? = null
    private var onstreetRequestInterceptor: OnstreetRequestInterceptor? = null
    private var realtimeRequestInterceptor: RealtimeRequestInterceptor? = null
    private var currentParkingRequestInterceptor: CurrentParkingRequestInterceptor? = null

    // Assigned in refreshRetrofitClients, which init always calls, so the getters below never see
    // them unassigned.
    private lateinit var realtimeRetrofitClient: RealtimeRetrofitClient
    private lateinit var offstreetRetrofitClient: OffstreetRetrofitClient
    private lateinit var onstreetRetrofitClient: OnstreetRetrofitClient
    private lateinit var onstreetPaymentRetrofitClient: OnstreetPaymentRetrofitClient
    private lateinit var offstreetBookingRetrofitClient: OffstreetBookingRetrofitClient
    // Set in init before refreshRetrofitClients, which the non-null assertions there and in the
    // interceptors depend on.
    private var parkingPreferences: ParkingPreferences? = null

    /**
     * Get all parking retrofit clients.
     */
    val parkingRealtimeRetrofitClient: RealtimeRetrofitClient
        get() = realtimeRetrofitClient

    // Read-only views of the lateinit clients; callers cannot replace them.
    val parkingOffstreetRetrofitClient: OffstreetRetrofitClient
        get() = offstreetRetrofitClient
    val parkingOnStreetRetrofitClient: OnstreetRetrofitClient
        get() = onstreetRetrofitClient
    val parkingOnStreetPaymentRetrofitClient: OnstreetPaymentRetrofitClient
        get() = onstreetPaymentRetrofitClient
    val parkingOffStreetBookingRetrofitClient: OffstreetBookingRetrofitClient
        get() = offstreetBookingRetrofitClient

    /**
     * Get the current parking retrofit client.
     */
    lateinit var currentParkingRetrofitClient: CurrentParkingRetrofitClient
        // Only refreshRetrofitClients assigns this client; outside code can read it but not set
        // it.
        private set

    /**
     * Get the retrofit client generator by passing the custom interface class, the service url,
     * the request interceptor and the error handler.
     *
     * @param retrofitClientClass Custom interface client class that contains all the service functions.
     * @param apiEndpoint Base url of the service.
     * @param requestInterceptor Interceptor that adds the request headers.
     * @param errorHandler Handler for failed requests.
     * @return Generated retrofit client.
     */
    private fun <T> getRetrofitClientWithInterceptorWithoutParsing(retrofitClientClass: Class<T>,
                                                                           apiEndpoint: String, requestInterceptor: RequestInterceptor?,
                                                                           errorHandler: ErrorHandler): T {
        // Each call builds its own RestAdapter around a new OkHttpClient, so no two clients share
        // an HTTP client instance; BASIC logging records the request line and response status of
        // every call.
        return RestAdapter.Builder()
                .setErrorHandler(errorHandler)
                .setEndpoint(apiEndpoint)
                .setClient(Ok3Client(OkHttpClient()))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build()
                .create(retrofitClientClass)
    }

    /**
     * Creates all retrofit clients from the current preferences.
     */
    private fun refreshRetrofitClients() {
        // Must run first so the interceptors passed below already exist rather than being null.
        setCachedRequestInterceptors()
        // The off-street and booking clients share one interceptor and use CustomErrorHandler,
        // while the two on-street clients share another and use OnstreetErrorHandler.
        offstreetRetrofitClient = getRetrofitClientWithInterceptorWithoutParsing(OffstreetRetrofitClient::class.java,
                parkingPreferences!!.parkingServiceUrl, offstreetRequestInterceptor, CustomErrorHandler())
        onstreetRetrofitClient = getRetrofitClientWithInterceptorWithoutParsing(OnstreetRetrofitClient::class.java,
                parkingPreferences!!.parkingOnstreetServiceUrl, onstreetRequestInterceptor,
                OnstreetErrorHandler())
        realtimeRetrofitClient = getRetrofitClientWithInterceptorWithoutParsing(
                RealtimeRetrofitClient::class.java,
                parkingPreferences!!.parkingRealtimeServiceUrl, realtimeRequestInterceptor,
                CustomErrorHandler())
        offstreetBookingRetrofitClient = getRetrofitClientWithInterceptorWithoutParsing(
                OffstreetBookingRetrofitClient::class.java,
                parkingPreferences!!.parkingOffstreetBookingServiceUrl, offstreetRequestInterceptor, CustomErrorHandler())
        onstreetPaymentRetrofitClient = getRetrofitClientWithInterceptorWithoutParsing(
                OnstreetPaymentRetrofitClient::class.java,
                parkingPreferences!!.parkingOnstreetPaymentServiceUrl, onstreetRequestInterceptor, OnstreetErrorHandler())
        // Points at the booking service URL, not a URL of its own, but uses a separate interceptor
        // that sends no VIN.
        currentParkingRetrofitClient = getRetrofitClientWithInterceptorWithoutParsing(
                CurrentParkingRetrofitClient::class.java,
                parkingPreferences!!.parkingOffstreetBookingServiceUrl, currentParkingRequestInterceptor,
                CustomErrorHandler())
    }


    // The VIN is read once, when each interceptor is created, so a later VIN change in preferences
    // does not reach existing interceptors, whereas the auth token is read again on every request.
    private fun setCachedRequestInterceptors() {
        if (offstreetRequestInterceptor == null) {
            // Passes the current VIN and the trace header name to the base interceptor, then adds
            // authorization on top of the headers it sets.
            offstreetRequestInterceptor = object : OffstreetRequestInterceptor(
                    this@RetrofitClientFactory.parkingPreferences!!.currentVin, "X-B3-TraceId") {
                override fun intercept(request: RequestInterceptor.RequestFacade) {
                    super.intercept(request)
                    // Reads the token when the request is made, so a token saved to preferences
                    // after construction is still sent.
                    request.addHeader("authorization", parkingPreferences!!.authToken)
                }
            }
        }
        if (onstreetRequestInterceptor == null) {
            onstreetRequestInterceptor = object : OnstreetRequestInterceptor(
                    this@RetrofitClientFactory.parkingPreferences!!.currentVin, "TraceID") {
                // Only delegates to the base class; on-street and payment requests get no
                // authorization header from this factory.
                override fun intercept(request: RequestInterceptor.RequestFacade) {
                    super.intercept(request)
                }
            }
        }
        if (realtimeRequestInterceptor == null) {
            realtimeRequestInterceptor = object : RealtimeRequestInterceptor(
                    this@RetrofitClientFactory.parkingPreferences!!.currentVin, "TraceID") {
                override fun intercept(request: RequestInterceptor.RequestFacade) {
                    super.intercept(request)
                    request.addHeader("authorization", parkingPreferences!!.authToken)
                }
            }
        }
        if (currentParkingRequestInterceptor == null) {
            // Takes only the trace header name, unlike the others, which also take the VIN.
            currentParkingRequestInterceptor = object : CurrentParkingRequestInterceptor("TraceID") {
                override fun intercept(request: RequestInterceptor.RequestFacade) {
                    super.intercept(request)
                    request.addHeader("authorization", parkingPreferences!!.authToken)
                }
            }
        }
    }

    // Preferences must be loaded before refreshRetrofitClients, because it and the interceptors
    // dereference them with non-null assertions.
    init {
        this.parkingPreferences = ParkingPreferences.getInstance(context)
        refreshRetrofitClients()
    }

    companion object {

        private var mInstance: RetrofitClientFactory? = null

        /**
         * Synchronized so two threads making the first call at once cannot build two factories;
         * the context is used only on that first call and ignored afterwards.
         */
        @Synchronized
        fun getInstance(context: Context): RetrofitClientFactory? {
            if (mInstance == null) {
                mInstance = RetrofitClientFactory(context)
            }
            return mInstance
        }
    }
}
