/*
 * Draws nine horizontal tick marks up a vertical bar, one per 10 % step, and marks the tick at the
 * current level with a longer, thicker line. The level comes either from the levels attribute at
 * inflation or from setValue, and both paths go through toLevel. Paints are configured in
 * onSizeChanged rather than at construction, and onDraw reads the stored level, lengths and paints
 * on each redraw.
 */
package com.ixtatia.mm.android.custom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixtatia.mm.android.R

class StateOfChargeBar(ctx: Context, attrs: AttributeSet? = null) : View(ctx, attrs) {

    private var value: Int = 50 // level set through toLevel
    private var baseMarkerLength: Int = 0
    private var highLightMarkerLength: Int = 0
    private val basePaint: Paint = Paint()
    private val highLightPaint: Paint = Paint()

    // value [0..100] -> level [0..9]
    private fun toLevel(value: Int): Int {
        return when {
            // For example, 55 gives 5, and 95, 100 and 250 all give 9.
            value >= 100 -> 9
            value < 0 -> 0
            else -> value / 10
        }
    }

    private fun pickMarker(value: Int, level: Int): Pair<Int, Paint> {
        // With whole numbers this holds only when value equals level, so at most one tick is
        // highlighted.
        return if (value >= level && value < (level + 1)) {
            highLightMarkerLength to highLightPaint
        } else {
            baseMarkerLength to basePaint
        }
    }

    private fun initPaints() {
        with(basePaint) {
            color = ContextCompat.getColor(context, R.color.soc_basic)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 1 * resources.displayMetrics.density
        }
        with(highLightPaint) {
            color = ContextCompat.getColor(context, R.color.soc_high_light)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 2 * resources.displayMetrics.density
        }
    }

    private fun drawMarkers(canvas: Canvas) {
        // Level 0 has no tick here, so a stored level of 0 leaves all nine ticks plain.
        for (level in 1..9) {
            pickMarker(value, level).let { (length, paint) ->
                canvas.save()
                // height / 10 is integer division: a height of 205 spaces the ticks 20 px apart,
                // from y 185 for level 1 up to y 25 for level 9.
                canvas.drawLine(0f, height - (((height / 10) * level).toFloat()), length.toFloat(), height - (((height / 10) * level).toFloat()), paint)
                canvas.restore()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMarkers(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        initPaints()
    }

    fun setValue(value: Int) {
        this.value = toLevel(value)
        invalidate()
    }

    init {
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.StateOfChargeBar,
                0, 0
        )

        try {
            this.value = toLevel(a.getInteger(R.styleable.StateOfChargeBar_levels, 0))
            // The defaults of 20 and 30 are raw pixel counts, not dp.
            this.baseMarkerLength = a.getDimensionPixelSize(R.styleable.StateOfChargeBar_base_marker_length, 20)
            this.highLightMarkerLength = a.getDimensionPixelSize(R.styleable.StateOfChargeBar_high_light_marker_length, 30)
        } finally {
            a.recycle()
        }
    }
}
