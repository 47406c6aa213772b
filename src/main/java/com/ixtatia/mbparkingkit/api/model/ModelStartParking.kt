package com.ixtatia.mbparkingkit.api.model

/**
 * Starts paid parking in the on-street zone spotId.
 */
data class ModelStartParking(val spotId: String)
