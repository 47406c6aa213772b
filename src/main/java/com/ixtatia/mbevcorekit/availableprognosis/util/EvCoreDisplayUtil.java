package com.ixtatia.mbevcorekit.availableprognosis.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Helper to use convenience functions across views.
 */

public class EvCoreDisplayUtil {

    /**
     * converts dp dimensions to pixels using the given context.
     *
     * @param dp      value to be rendered
     * @param context ctx resources object of parent activity
     * @return float in pixels
     */
    public static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so 9dp on a 480dpi screen gives 9 * 3 = 27px. The context must
        // not be null.
        return dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
