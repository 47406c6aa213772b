/*
 * Declares the contract between a departure time settings presenter and its listener: the
 * presenter accepts requests to load, set the profile type, select a departure time, save and
 * destroy, while the listener receives the loaded view model and reports the time slot count and
 * selected profile index.
 */
package com.ixtatia.mm.android.vha.departuretime.presenter

import com.ixtatia.mm.android.vha.departuretime.model.DepartureTimeProfileType
import com.ixtatia.mm.android.vha.departuretime.model.DepartureTimeSettingsViewModel

interface IDepartureTimeSettingsContract {

    interface IDepartureTimeSettingsPresenter {
        fun loadSettings()
        fun onDestroy()
        fun setProfileType(profileType: DepartureTimeProfileType)
        fun selectDepartureTime(departureTimeId: Long)
        fun saveSettings()
    }

    interface IDepartureTimeSettingsListener {
        fun onSettingsLoaded(viewModel: DepartureTimeSettingsViewModel)
        fun getTimeSlotCount(): Int
        fun getSelectedProfileIndex(): Int
    }
}
