package com.ixtatia.mm.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.R;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Small view helpers: visibility, greyed-out look, size, fonts, and tinting a whole screen (used
 * for maintenance mode).
 */
public class ViewHelpers {

    private static final float GREYED_OUT_ALPHA = 0.4f;

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** An active view is drawn in full; an inactive one is greyed out. */
    public static void setGreyedOut(View view, boolean active) {
        view.setAlpha(active ? 1f : GREYED_OUT_ALPHA);
    }

    /** Makes the view a square of the given size in pixels. */
    public static void setSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(size, size);
        } else {
            params.width = size;
            params.height = size;
        }
        view.setLayoutParams(params);
    }

    /** A short pulse: the view fades to half and back, each half taking the given time. */
    public static void animate(View view, long durationMillis) {
        view.animate().alpha(0.5f).setDuration(durationMillis)
                .withEndAction(() -> view.animate().alpha(1f).setDuration(durationMillis));
    }

    public static void setBoldFont(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    /** The app font from the assets, or the system font when the app has none. */
    public static Typeface getFontPath(Context context) {
        Typeface typeface = TypefaceUtils.load(context.getAssets(), context.getString(R.string.font_oscar_default));
        return typeface != null ? typeface : Typeface.DEFAULT;
    }

    public static Typeface getDefaultTypeface(Context context) {
        return getFontPath(context);
    }

    /** Tints everything the screen draws with the given colour. */
    public void setColor(Activity activity, int colorRes) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, colorRes), PorterDuff.Mode.MULTIPLY));
        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public void resetColor(Activity activity) {
        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
