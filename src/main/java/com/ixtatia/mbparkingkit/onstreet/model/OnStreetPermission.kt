package com.ixtatia.mbparkingkit.onstreet.model

/**
 * Whether the user may pay for on-street parking: status "VALID", or the causes that block it and
 * a url where they can be fixed.
 */
data class OnStreetPermission(val status: String?,
                              val causes: List<String>?,
                              val url: String?)
