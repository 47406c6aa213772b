/*
 * Reports whether the presenter's vehicle has a valid EV range assist status of DRIVE_ON_SOC_VALID
 * or VALID; EvRangeAssistCondition uses it as its second check.
 */
package com.ixtatia.mm.android.status.charging.presenter

import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData

class DriveOnSocValidCondition(val presenter: BatteryChargingV3Presenter) : Function0<Boolean>{
    override fun invoke(): Boolean {
        presenter.getVehicleFor()?.run{
            if (evRangeAssistStatus?.isValidAndNotNull == true &&
                (presenter.getVehicleFor()?.evRangeAssistStatus?.value == DynamicVehicleData.EvRangeAssistStatus.DRIVE_ON_SOC_VALID ||
                        presenter.getVehicleFor()?.evRangeAssistStatus?.value == DynamicVehicleData.EvRangeAssistStatus.VALID))
            {
                return true
            }
        }
        // Also reached when there is no vehicle or the status is missing or invalid.
        return false
    }
}
