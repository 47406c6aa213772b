package com.ixtatia.mbparkingkit.offstreet.model

/**
 * Confirmation of a created booking. The booking appears in the transactions, so nothing of it is
 * read here.
 */
class CreateBooking
