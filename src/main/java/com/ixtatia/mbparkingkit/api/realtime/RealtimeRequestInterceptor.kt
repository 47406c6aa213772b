package com.ixtatia.mbparkingkit.api.realtime

import java.util.UUID
import retrofit.RequestInterceptor

/**
 * Adds a fresh trace id under traceHeaderName and the VIN (when known) to every request.
 */
open class RealtimeRequestInterceptor(private val vin: String?, private val traceHeaderName: String) : RequestInterceptor {

    override fun intercept(request: RequestInterceptor.RequestFacade) {
        request.addHeader(traceHeaderName, UUID.randomUUID().toString())
        if (!vin.isNullOrEmpty()) {
            request.addHeader("VIN", vin)
        }
    }
}
