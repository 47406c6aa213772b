package com.ixtatia.mm.android.vha.departuretime.presenter

import com.ixtatia.mm.android.util.TimeUtil

/**
 * Prepares the add/edit screen of a weekly departure time: a new entry starts at the next half or
 * full hour on today's weekday; an existing one keeps its time and weekdays.
 */
class AddWeeklyDepartureTimePresenter(private val listener: IAddWeeklyDepartureTimeContract.IAddWeeklyDepartureTimeListener)
    : IAddWeeklyDepartureTimeContract.IAddWeeklyDepartureTimePresenter {

    override fun submit() {
        val viewModel = listener.getViewModel()
        if (viewModel.departureTime == -1L) {
            viewModel.isNewProfile = true
            val hour = listener.getHour()
            val minute = listener.getMinute()
            viewModel.departureTime = if (minute <= 30)
                TimeUtil.getMillisFromMidnight(hour, 30)
            else
                TimeUtil.getMillisFromMidnight(if (hour == 23) 0 else hour + 1, 0)
            if (viewModel.weekdays.isEmpty()) {
                viewModel.weekdays = intArrayOf(listener.getStartMinute())
            }
        }
        listener.updateViewModel(viewModel)
    }
}
