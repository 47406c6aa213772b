/*
 * Composes three drawables into one. A primary drawable fills the bounds, a secondary icon is
 * drawn centered over it, and a mask painted with CLEAR erases the area it covers, all inside an
 * offscreen layer. The secondary drawable and the mask are rasterized into bitmaps at their
 * intrinsic sizes, and they are re-rasterized when a level change alters the mask. Size, opacity,
 * padding, alpha, color filter, visibility and state all come from or go to the primary drawable,
 * so the composite measures like the primary.
 */
package com.ixtatia.mm.android.custom.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable

class CutoutDrawable(private val drawable: Drawable,
                     private val secondaryDrawable: Drawable,
                     private val transparentMaskDrawable: Drawable,
                     private val horizontal: Boolean = false) : Drawable() {
    private val paint: Paint = Paint()
    private var secondaryBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null

    init {
        // The CLEAR mode erases where the mask is drawn.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        paint.isAntiAlias = true
        refreshBitmaps()
    }

    /**
     * Renders at intrinsic size and sets the passed drawable's bounds to that size as a side
     * effect; createBitmap throws if either intrinsic dimension is zero or negative, as with a
     * drawable that has no intrinsic size.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Called at construction and whenever the mask's level changes, since a level-aware mask may
     * render differently at each level.
     */
    private fun refreshBitmaps() {
        maskBitmap?.recycle()
        maskBitmap = drawableToBitmap(transparentMaskDrawable)
        secondaryBitmap = drawableToBitmap(secondaryDrawable)
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        // The layer confines the CLEAR erase to what this drawable painted; without it the mask
        // would also wipe out whatever the view hierarchy drew underneath.
        canvas.saveLayer(bounds.left.toFloat(), bounds.top.toFloat(),
                bounds.right.toFloat(), bounds.bottom.toFloat(), null)
        drawable.draw(canvas)
        // Fixed pixel offsets from center: 14 to the left when horizontal, 16 down otherwise.
        val dx = if (horizontal) -14 else 0
        val dy = if (horizontal) 0 else 16

        secondaryBitmap?.let { lightningBitmap ->
            val lightningWidth = secondaryDrawable.intrinsicWidth
            val lightningHeight = secondaryDrawable.intrinsicHeight
            // Centered using only the bounds' width and height, measured from the canvas origin.
            // Example: bounds 100 by 120, icon 40 by 50, vertical layout gives x = 30 and y = 35 +
            // 16 = 51.
            val lightningX = (bounds.width() - lightningWidth) / 2 + dx
            val lightningY = (bounds.height() - lightningHeight) / 2 + dy
            canvas.drawBitmap(lightningBitmap, lightningX.toFloat(), lightningY.toFloat(), null)
        }
        maskBitmap?.let { maskBitmap ->
            val maskWidth = transparentMaskDrawable.intrinsicWidth
            val maskHeight = transparentMaskDrawable.intrinsicHeight
            val maskX = (bounds.width() - maskWidth) / 2 + dx
            val maskY = (bounds.height() - maskHeight) / 2 + dy
            // Drawn last and with the CLEAR paint, so it removes pixels of both the primary and
            // the icon beneath it.
            canvas.drawBitmap(maskBitmap, maskX.toFloat(), maskY.toFloat(), paint)
        }
        canvas.restore()
    }

    override fun getAlpha(): Int = drawable.alpha

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getMinimumHeight(): Int = drawable.minimumHeight

    override fun getMinimumWidth(): Int = drawable.minimumWidth

    override fun getOpacity(): Int = drawable.opacity

    override fun getPadding(padding: Rect): Boolean = drawable.getPadding(padding)

    /**
     * Only the primary needs bounds, because the icon and the mask are placed as bitmaps in draw.
     */
    override fun onBoundsChange(bounds: Rect) {
        drawable.bounds = bounds
    }

    /**
     * The level comes from the hosting ProgressBar's progress; the icon's level is never set, so
     * the icon stays fixed.
     */
    override fun onLevelChange(level: Int): Boolean {
        val maskLevel = transparentMaskDrawable.setLevel(level)
        val drawableLevel = drawable.setLevel(level)

        if (maskLevel) {
            refreshBitmaps()
        }
        if (maskLevel || drawableLevel) {
            invalidateSelf()
        }
        // True when either drawable reported a visual change, which tells the caller that a redraw
        // is needed.
        return maskLevel || drawableLevel
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.setColorFilter(colorFilter)
    }

    override fun setVisible(visible: Boolean, restart: Boolean) : Boolean = drawable.setVisible(visible, restart)

    override fun setState(stateSet: IntArray): Boolean = drawable.setState(stateSet)
}
