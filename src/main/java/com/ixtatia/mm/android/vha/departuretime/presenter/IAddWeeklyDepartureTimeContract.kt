/*
 * Defines the contract for adding a weekly departure time: the presenter only submits, and the
 * listener exchanges the view model and supplies hour and minute values.
 */
package com.ixtatia.mm.android.vha.departuretime.presenter

import com.ixtatia.mm.android.vha.departuretime.model.AddWeeklyDepartureTimeViewModel

interface IAddWeeklyDepartureTimeContract {

    interface IAddWeeklyDepartureTimePresenter {
        fun submit()
    }

    interface IAddWeeklyDepartureTimeListener {
        fun updateViewModel(vm: AddWeeklyDepartureTimeViewModel)
        fun getViewModel(): AddWeeklyDepartureTimeViewModel
        fun getMinute(): Int
        fun getHour(): Int
        fun getStartMinute(): Int
    }
}
