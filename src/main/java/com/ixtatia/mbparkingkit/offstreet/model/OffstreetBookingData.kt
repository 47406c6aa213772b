package com.ixtatia.mbparkingkit.offstreet.model

/**
 * Everything the booking dialog shows for a spot to book or an existing booking. toc_provider,
 * toc_link, restrictionDays and restrictionText come from the booking prerequisites after the
 * data is built.
 */
data class OffstreetBookingData(var infrastructureType: String?,
                                var parkingName: String?,
                                var street: String?,
                                var city: String?,
                                var postcode: String?,
                                var country: String?,
                                var arrivingTime: String?,
                                var departingTime: String?,
                                var duration: Int?,
                                var price: String?,
                                var spotId: String?,
                                var cancellation_notice: String?,
                                var cancel_by_utc: String?,
                                var bookingId: String?,
                                var transaction_status: String?,
                                var transaction_type: String?,
                                var confirmation_url: String?,
                                var toc_provider: String?,
                                var toc_link: String?,
                                var restrictionDays: Int?,
                                var restrictionText: String?)
