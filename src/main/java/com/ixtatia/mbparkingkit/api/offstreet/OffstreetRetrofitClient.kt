package com.ixtatia.mbparkingkit.api.offstreet

/**
 * Client of the off-street spot service. The map loads spots through the app's
 * ParkingOffstreetRetrofitClient, so the kit calls no endpoint on it.
 */
interface OffstreetRetrofitClient
