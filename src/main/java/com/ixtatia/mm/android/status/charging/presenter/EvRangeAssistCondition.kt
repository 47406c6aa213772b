/*
 * True if instant charging or drive-on-SOC holds; the second is checked only when the first is
 * false.
 */
package com.ixtatia.mm.android.status.charging.presenter

class EvRangeAssistCondition(val instantChargingCondition: InstantChargingCondition, val driveOnSocValidCondition: DriveOnSocValidCondition) : Function0<Boolean>{
    override fun invoke(): Boolean = instantChargingCondition.invoke() || driveOnSocValidCondition.invoke()
}
