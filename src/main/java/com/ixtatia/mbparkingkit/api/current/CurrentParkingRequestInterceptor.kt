package com.ixtatia.mbparkingkit.api.current

import java.util.UUID
import retrofit.RequestInterceptor

/**
 * Adds a fresh trace id under traceHeaderName to every request.
 */
open class CurrentParkingRequestInterceptor(private val traceHeaderName: String) : RequestInterceptor {

    override fun intercept(request: RequestInterceptor.RequestFacade) {
        request.addHeader(traceHeaderName, UUID.randomUUID().toString())
    }
}
