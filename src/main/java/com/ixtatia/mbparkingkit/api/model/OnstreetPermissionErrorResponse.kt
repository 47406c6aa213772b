package com.ixtatia.mbparkingkit.api.model

/**
 * Error body of a 401 answer; the key is in error, e.g. "invalid_token".
 */
data class OnstreetPermissionErrorResponse(val error: String?)
