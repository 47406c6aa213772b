/*
 * Progress bar for a dashboard item whose drawable is chosen from a BatteryStatus. Changing state
 * swaps the drawable and resets progress, while assigning the current status does nothing.
 * Negative progress is stored as 0, and setAlpha fades only the current progress drawable.
 */
package com.ixtatia.mm.android.custom.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.Keep
import com.ixtatia.mm.android.R

class DashboardItemBatteryProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    @Keep
    override fun setProgress(progress: Int) {
        super.setProgress(if (progress <= 0) 0 else progress)
    }

    /**
     * Starts equal to state, so the init assignment below changes nothing and the drawable set in
     * init stays in place.
     */
    private var previousState = BatteryStatus.END_OF_CHARGE

    /**
     * Determines the drawable the progress bar will use based on
     * the current battery status.
     */
    var state = BatteryStatus.END_OF_CHARGE
        set(status) {
            if (previousState != status) {
                progressDrawable = getStateDrawable(status)
                // Stored as 0 here, because this setProgress only lifts negative values to 0.
                progress = 0
            }
            field = status
            previousState = status
        }

    init {
        progressDrawable = resources.getDrawable(R.drawable.state_vehicle_end_of_charge_dashboard_horizontal, null)
        state = BatteryStatus.END_OF_CHARGE
        // The attributes are obtained and recycled without any value being read.
        val attr = context.theme.obtainStyledAttributes(attrs, R.styleable.BatteryProgressBar, 0, 0)
        attr.recycle()
    }

    private fun getStateDrawable(status: BatteryStatus) : Drawable {
        return when(status) {
            BatteryStatus.VEHICLE_CHARGING -> resources.getDrawable(R.drawable.ic_dashboard_battery_charging, null)
            BatteryStatus.CHARGE_BREAK -> resources.getDrawable(R.drawable.ic_dashboard_battery_charging_break, null)
            BatteryStatus.CHARGE_CABLE_UNPLUGGED -> resources.getDrawable(R.drawable.state_charge_cable_unplugged_dashboard_horizontal, null)
            BatteryStatus.CHARGE_FAILURE -> resources.getDrawable(R.drawable.ic_dashboard_battery_error, null)
            else -> resources.getDrawable(R.drawable.state_vehicle_end_of_charge_dashboard_horizontal, null)
        }
    }

    /**
     * Takes an Int and changes only the progress drawable's alpha, unlike View.setAlpha, which
     * takes a float and fades the whole view.
     */
    @Keep
    fun setAlpha(alpha: Int) {
        progressDrawable.alpha = alpha
    }
}
