package com.ixtatia.mbparkingkit.api.model

/**
 * Books the quoted spot and period; everything but the application name is copied from the quote.
 */
data class CreateBookingRequest(val location_id: String,
                                val start_time_utc: String,
                                val start_time_local: String,
                                val stop_time_utc: String,
                                val stop_time_local: String,
                                val quote_reference: String,
                                val application_name: String,
                                val currency: String,
                                val price: Double,
                                val price_text: String)
