package com.ixtatia.mbparkingkit.api.model

/**
 * Error body of the parking services: a code such as "vehicle.licenseplate.invalid" and, for
 * problems the user fixes in the portal, the url to fix it at.
 */
data class OnstreetErrorResponse(val code: String?, val url: String?)
