/*
 * Pairs one weekday with its mutable checked flag for one list row.
 */
package com.ixtatia.mm.android.vha.departuretime.view.recyclerview

import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData

data class WeekDayModel(var isChecked:Boolean,val dayName: DynamicVehicleData.Weekday)
