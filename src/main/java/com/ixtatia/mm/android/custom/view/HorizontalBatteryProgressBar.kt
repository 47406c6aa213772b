/*
 * Horizontal battery progress bar that starts with an outline drawable and lets callers swap the
 * drawable explicitly. Unlike the state-driven variants, state is only stored here.
 * animateProgress tweens the "progress" property through setProgress, which stores anything at or
 * below zero as 1.
 */
package com.ixtatia.mm.android.custom.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.Keep
import com.ixtatia.mm.android.R
import kotlin.math.max
import kotlin.math.min

class HorizontalBatteryProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    /**
     * Plain stored value; assigning it changes neither the drawable nor the progress.
     */
    var state = BatteryStatus.NOT_INITIALIZED

    private var animator: ObjectAnimator

    init {
        progressDrawable = resources.getDrawable(R.drawable.ic_battery_leafpage_battery_outline, null)
        animator = ObjectAnimator()
        state = BatteryStatus.NOT_INITIALIZED
    }

    /**
     * Ten milliseconds per unit of distance, so going from 0 to 100 takes 1000 ms.
     */
    private fun computeDuration(from: Int, to: Int): Long {
        val max = max(from, to).toLong()
        val min = min(from, to).toLong()
        return (max - min) * 10
    }

    private fun clampProgress(to: Int) = if (101 <= to && to <= Int.MAX_VALUE) 100 else to

    fun animateProgress(to: Int) {
        val currentProgress = progress
        val safeProgress = clampProgress(to)

        // A call made while an animation runs is dropped, not queued.
        if (!animator.isRunning) {
            ObjectAnimator.ofInt(this, "progress", currentProgress, safeProgress).apply {
                duration = computeDuration(currentProgress, safeProgress)
                animator = this
            }.start()
        }
    }

    /**
     * Replaces the progress bar's drawable and resets
     * the progress when [replace] is true
     * */
    fun replaceProgressDrawable(progressDrawable: Drawable, replace: Boolean) {
        // With replace false the call does nothing, leaving both the drawable and the progress
        // untouched.
        if (replace) {
            progressDrawable.also {
                this.progressDrawable = it
            }
            // Goes through setProgress, so progress ends at 1.
            progress = 0
        }
    }

    @Keep
    override fun setProgress(progress: Int) {
        super.setProgress(if (progress <= 0) 1 else progress)
    }
}
