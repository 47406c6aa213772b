package com.ixtatia.mbparkingkit.api.model

/**
 * Asks the booking service for the price of a spot between two UTC times.
 */
data class CreateQuoteRequest(val location_id: String,
                              val start_time_utc: String,
                              val stop_time_utc: String)
