/*
 * Draws eleven vertical ticks across the width for levels 0 to 10 and colours them in three ways.
 * The tick at the current level is taller and thicker, ticks below the threshold level use
 * passedPaint, and the rest use remainingPaint. setValue stores both inputs and redraws. Paints
 * are built in onSizeChanged, and tick heights come from XML attributes read once in init.
 */
package com.ixtatia.mm.android.custom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixtatia.mm.android.R

class StateOfChargeBarHorizontal(ctx: Context, attrs: AttributeSet? = null) : View(ctx, attrs) {

    private var value: Int = 50 // level set through toLevel
    private var highlightThreshold: Int = 0 // drawn differently
    private var baseMarkerHeight: Int = 0
    private var highLightMarkerHeight: Int = 0
    // painters for passed, remaining and highlighted socs
    private val passedPaint: Paint = Paint()
    private val remainingPaint: Paint = Paint()
    private val highLightPaint: Paint = Paint()

    // value [0..100] -> level [0..10]
    private fun toLevel(value: Int): Int {
        return when {
            // Unlike the vertical bar, this keeps 10 as its own level, so 100 highlights the last
            // of the eleven ticks.
            value >= 100 -> 10
            value <= 0 -> 0
            else -> value / 10
        }
    }

    private fun initPaints() {
        with(passedPaint) {
            color = ContextCompat.getColor(context, R.color.soc_basic)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 1f.toPx()
        }
        with(remainingPaint) {
            color = ContextCompat.getColor(context, R.color.soc_high_light)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 1f.toPx()
        }
        with(highLightPaint) {
            color = ContextCompat.getColor(context, R.color.soc_max)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 2f.toPx()
        }
    }

    private fun drawMarkers(canvas: Canvas) {
        // With a width of 220 the spacing is 20, which puts ticks at x 0, 20, ... 200 and leaves
        // the rightmost 20 px empty.
        val margin = 20f
        for (level in 0..10) {
            // spread the markers evenly over the width minus the margin
            val x = ((width.toFloat() - margin) / 10f) * level
            pickMarker(value, level).let { (length, paint) ->
                canvas.save()
                // Each tick hangs from the top edge down to its own height.
                canvas.drawLine(x, 0f, x,
                    length.toFloat(), paint)
                canvas.restore()
            }
        }
    }

    private fun pickMarker(value: Int, level: Int): Pair<Int, Paint> {
        return when {
            value >= level && value < (level + 1) -> highLightMarkerHeight to highLightPaint
            // The threshold is kept in percent and scaled here: setValue(45, 30) highlights tick
            // 4, draws ticks 0 to 2 as passed, and draws ticks 3 and 5 to 10 as remaining.
            level < (highlightThreshold / 10) -> baseMarkerHeight to passedPaint
            else -> baseMarkerHeight to remainingPaint
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        initPaints()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMarkers(canvas)
    }

    fun setValue(value: Int, highlightThreshold: Int) {
        this.value = toLevel(value)
        // Stored without toLevel, so values outside 0..100 are not clamped; only the division in
        // pickMarker is applied.
        this.highlightThreshold = highlightThreshold
        invalidate()
    }

    init {
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.StateOfChargeBarHorizontal,
                0,
                0
        )

        try {
            this.baseMarkerHeight = a.getDimensionPixelSize(R.styleable.StateOfChargeBarHorizontal_base_marker_height, 5.toPx())
            this.highLightMarkerHeight = a.getDimensionPixelSize(R.styleable.StateOfChargeBarHorizontal_high_light_marker_height, 8.toPx())
        } finally {
            a.recycle()
        }
    }
}
