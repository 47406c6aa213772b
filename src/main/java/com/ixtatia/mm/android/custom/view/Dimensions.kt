package com.ixtatia.mm.android.custom.view

import android.content.res.Resources
import kotlin.math.roundToInt

/** Takes the number as density-independent pixels and gives the screen pixels. */
fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density

/** Takes the number as density-independent pixels and gives whole screen pixels. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
