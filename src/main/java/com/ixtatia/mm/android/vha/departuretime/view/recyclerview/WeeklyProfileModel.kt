package com.ixtatia.mm.android.vha.departuretime.view.recyclerview

import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData

/**
 * A row of the weekly profile list: a departure time (milliseconds after midnight) and its
 * weekdays.
 */
data class WeeklyProfileModel(val time: Long, val weekdays: List<DynamicVehicleData.Weekday>)
