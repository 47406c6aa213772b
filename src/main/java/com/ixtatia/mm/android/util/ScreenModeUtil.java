package com.ixtatia.mm.android.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Whether the status bar takes room on the screen, and how much.
 */
public class ScreenModeUtil {

    private ScreenModeUtil() {
    }

    /** No screen of the app uses immersive mode (status and navigation bars hidden). */
    public static boolean isImmersiveMode() {
        return false;
    }

    public static boolean isFullScreen(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
                || (uiFlags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
    }

    public static float getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0f;
    }
}
