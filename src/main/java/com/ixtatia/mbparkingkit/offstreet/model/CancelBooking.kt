package com.ixtatia.mbparkingkit.offstreet.model

/**
 * Confirmation of a cancelled booking; nothing of it is read.
 */
class CancelBooking
