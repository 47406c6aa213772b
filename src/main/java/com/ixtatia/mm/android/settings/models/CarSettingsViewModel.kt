/*
 * Carries a vehicle's display details and notification flags as one flat, mutable record.
 */
package com.ixtatia.mm.android.settings.models

import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData

/**
 * All properties are nullable and default to null, including the two Boolean flags, so a missing
 * flag stays distinct from false.
 */
data class CarSettingsViewModel(var vin: String? = null,
                                var vehicleTitle: String? = null,
                                var licensePlate: String? = null,
                                var imageUrl: String? = null,
                                var auxHeatTimeSelection: VehicleAttribute<DynamicVehicleData.AuxHeatTimeSelection>? = null,
                                var isNotifyOnUnlocked: Boolean? = null,
                                var isLastMileNotification: Boolean? = null)
