/*
 * Shows a battery level as a ProgressBar whose progress drawable follows a BatteryStatus.
 * Assigning state swaps the drawable and resets progress only when the status actually changes.
 * animateProgress drives setProgress through an ObjectAnimator on the "progress" property. When
 * the show_critical_level attribute is set, each progress update in END_OF_CHARGE picks between
 * the low and the normal end-of-charge drawable, and progress at or below zero is stored as 1.
 */
package com.ixtatia.mm.android.custom.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.Keep
import com.ixtatia.mm.android.R

class BatteryProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    private var showCriticalLevel = false

    /**
     * Starts null, so the first assignment of state, made in init, always installs a drawable even
     * though the field already holds CHARGE_CABLE_UNPLUGGED.
     */
    private var previousState: BatteryStatus? = null
    var state = BatteryStatus.CHARGE_CABLE_UNPLUGGED
        set(status) {
            if (previousState != status) {
                progressDrawable = getStateDrawable(status)
                // Goes through setProgress, so the stored value becomes 1, not 0.
                progress = 0
            }
            field = status
            previousState = status
        }

    private var animator: ObjectAnimator

    init {
        progressDrawable = resources.getDrawable(R.drawable.state_end_of_charge, null)
        animator = ObjectAnimator()
        // Runs the setter, which replaces the drawable set two lines above with the
        // cable-unplugged one.
        state = BatteryStatus.CHARGE_CABLE_UNPLUGGED

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.BatteryProgressBar, 0, 0)
        try {
            setShowCriticalLevel(a.getBoolean(R.styleable.BatteryProgressBar_show_critical_level, false))
        } finally {
            a.recycle()
        }
    }

    /**
     * VEHICLE_CHARGING gets a CutoutDrawable that stacks a lightning icon over the charging
     * drawable and erases the outline area; any status not listed, such as END_OF_CHARGE, falls
     * back to the end-of-charge drawable.
     */
    private fun getStateDrawable(status: BatteryStatus) : Drawable {
        return when(status) {
            BatteryStatus.VEHICLE_CHARGING -> {
                val upper = resources.getDrawable(R.drawable.state_vehicle_charging, null)
                val lower = resources.getDrawable(R.drawable.ic_lightning, null)
                val mask = resources.getDrawable(R.drawable.ic_lightning_animation_outline, null)
                CutoutDrawable(upper, lower, mask)
            }
            BatteryStatus.CHARGE_BREAK -> resources.getDrawable(R.drawable.state_charge_break, null)
            BatteryStatus.CHARGE_CABLE_UNPLUGGED -> resources.getDrawable(R.drawable.state_charge_cable_unplugged, null)
            BatteryStatus.CHARGE_FAILURE -> resources.getDrawable(R.drawable.state_charge_failure, null)
            else -> resources.getDrawable(R.drawable.state_end_of_charge, null)
        }
    }

    /**
     * If the state is END OF CHARGE, and progress reaches / goes below 10%, the drawable should
     * change to indicate a low charge level
     */
    @Keep
    override fun setProgress(progress: Int) {
        // Example: 0 or -5 becomes 1, while 42 stays 42.
        val newProgress = if (progress <= 0) 1 else progress
        super.setProgress(newProgress)
        if (showCriticalLevel) {
            updateLowLevelDrawable(newProgress)
        }
    }

    private fun updateLowLevelDrawable(progress: Int) {
        if (state == BatteryStatus.END_OF_CHARGE) {
            // Because setProgress raises values to at least 1, the low drawable shows for 1
            // through 9, and at 10 and above the normal one is used. A drawable is loaded on every
            // call, not only when the threshold is crossed.
            if (0 <= progress && progress <= 9) {
                progressDrawable = resources.getDrawable(R.drawable.state_charge_low, null)
            } else {
                progressDrawable = resources.getDrawable(R.drawable.state_end_of_charge, null)
            }
        }
    }

    private fun setShowCriticalLevel(showCriticalLevel: Boolean) {
        this.showCriticalLevel = showCriticalLevel
        if (showCriticalLevel) {
            updateLowLevelDrawable(progress)
        }
    }

    /**
     * Ten milliseconds per unit of difference, whatever the direction: 20 to 75 and 75 to 20 both
     * give 550 ms.
     */
    fun computeDuration(from: Int, to: Int) : Long {
        val max = Math.max(from, to).toLong()
        val min = Math.min(from, to).toLong()
        return (max - min) * 10
    }

    fun animateProgress(to: Int) {
        val currentProgress = progress
        val safeProgress = clampProgress(to)

        // While an animation runs, a new target is ignored rather than queued; the initial
        // animator is never started, so the first call always animates.
        if (!animator.isRunning) {
            ObjectAnimator.ofInt(this, "progress", currentProgress, safeProgress).apply {
                duration = computeDuration(currentProgress, safeProgress)
                animator = this
            }.start()
        }

    }

    /**
     * Values above 100 become 100, and anything lower, including negatives, passes through for
     * setProgress to lift to at least 1.
     */
    fun clampProgress(to: Int) = if (101 <= to && to <= Int.MAX_VALUE) 100 else to
}
