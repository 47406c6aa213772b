package com.ixtatia.mbparkingkit.offstreet.model

/**
 * Price quote for a spot and period; its fields are sent back unchanged in CreateBookingRequest.
 */
data class CreateQuote(val location_id: String?,
                       val start_time_utc: String?,
                       val start_time_local: String?,
                       val stop_time_utc: String?,
                       val stop_time_local: String?,
                       val quote_reference: String?,
                       val currency: String?,
                       val price: Double?,
                       val price_text: String?)
