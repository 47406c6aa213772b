/*
 * True only when the presenter's vehicle has a valid EV range assist status of INSTANTCHARGING; no
 * vehicle, a missing status or any other value gives false.
 */
package com.ixtatia.mm.android.status.charging.presenter

import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData

class InstantChargingCondition(val presenter: BatteryChargingV3Presenter) : Function0<Boolean>{
    override fun invoke(): Boolean {
        presenter.getVehicleFor()?.run {
            if (evRangeAssistStatus?.isValidAndNotNull == true && presenter.getVehicleFor()?.evRangeAssistStatus?.value == DynamicVehicleData.EvRangeAssistStatus.INSTANTCHARGING) {
                return true
            }
        }
        return false
    }
}
