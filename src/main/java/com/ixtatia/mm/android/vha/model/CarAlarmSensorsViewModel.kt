/*
 * Mutable UI state for the interior and tow alarm sensors, each tracked as pending, valid and
 * enabled, plus a critical-battery flag.
 */
package com.ixtatia.mm.android.vha.model

data class CarAlarmSensorsViewModel(
        var isInteriorSensorPending: Boolean = false,
        var isTowSensorPending: Boolean = false,
        var isInteriorSensorValid: Boolean = false,
        var isTowSensorValid: Boolean = false,
        var isInteriorSensorEnabled: Boolean = false,
        var isTowSensorEnabled: Boolean = false,
        var isBatteryStateCritical: Boolean = false)
