package com.ixtatia.mm.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.InputStream;

/**
 * Static access to the app's resources for code that holds no Context. The application (and the
 * parking screens) call iniAppResources once with a Context; every lookup goes through it.
 */
public class AppResources {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    private AppResources() {
    }

    public static void iniAppResources(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawable(Context ctx, int resId) {
        return ContextCompat.getDrawable(ctx, resId);
    }

    /** The colour the theme gives the attribute, e.g. android.R.attr.textColorHint. */
    public static int getDefaultProperty(int attr) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** The id of a resource named "package:type/name", or 0 when there is none. */
    public static int getIntegerFromR(String name) {
        return context.getResources().getIdentifier(name, null, null);
    }

    public static InputStream openRawResource(int resId) {
        return context.getResources().openRawResource(resId);
    }
}
