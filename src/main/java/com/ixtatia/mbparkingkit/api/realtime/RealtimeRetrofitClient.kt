package com.ixtatia.mbparkingkit.api.realtime

/**
 * Client of the realtime parking service. The map polls free spots through the app's
 * ParkingRealtimeRetrofitClient, so the kit calls no endpoint on it.
 */
interface RealtimeRetrofitClient
