package com.ixtatia.mbparkingkit.helper

import android.content.res.Resources

object DensityUtils {

    /** dp to whole pixels with the display density, e.g. 4 dp at 2.0 gives 8 px. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
