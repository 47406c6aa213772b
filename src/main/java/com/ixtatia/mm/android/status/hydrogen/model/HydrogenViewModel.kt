/*
 * Holds one snapshot of hydrogen status for the fragment to render: nullable numbers for values
 * that may be missing, plus flags that choose which parts of the screen show.
 */
package com.ixtatia.mm.android.status.hydrogen.model

import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance
import com.ixtatia.mm.android.status.hydrogen.presenter.HydrogenLevelPresenter

data class HydrogenViewModel(
        val currentStatusPercent: Int?,
        val overallPercent: Int?,
        val currentStatusDistance: ValueWithDistance?,
        val overallRange: ValueWithDistance?,
        val currentState: HydrogenLevelPresenter.CurrentState,
        val isOverallStatusVisible: Boolean,
        val isDepartureTimeVisible: Boolean,
        private val isHydrogenRangeInvalid: Boolean,
        val isHydrogenRangeNotAvailable: Boolean
)
