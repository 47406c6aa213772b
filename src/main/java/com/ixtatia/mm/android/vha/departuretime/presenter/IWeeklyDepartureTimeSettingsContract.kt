/*
 * Declares the weekly counterpart of the departure time contract: the presenter loads and saves
 * weekly settings, selects a profile by id, sets a profile's weekdays and saves departure times
 * for a profile, while the listener receives the loaded weekly view model.
 */
package com.ixtatia.mm.android.vha.departuretime.presenter

import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.vha.departuretime.model.WeeklyDepartureTimeSettingsViewModel

interface IWeeklyDepartureTimeSettingsContract {

    interface IWeeklyDepartureTimeSettingsPresenter {
        fun loadWeeklySettings()
        fun onWeeklyDestroy()
        fun selectProfile(profileId: Long)
        fun saveWeeklySettings()
        fun setWeekdays(profileId: Long, weekdays: List<DynamicVehicleData.Weekday>)
        fun saveDepartureTimes(profileId: Long, departureTimeSlot0Id: Long, weekdays: List<DynamicVehicleData.Weekday>)
    }

    interface IWeeklyDepartureTimeSettingsListener {
        fun onWeeklySettingsLoaded(viewModel: WeeklyDepartureTimeSettingsViewModel)
    }
}
