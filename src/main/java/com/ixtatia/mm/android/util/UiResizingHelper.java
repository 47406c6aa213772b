package com.ixtatia.mm.android.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes embedded video views to the screen: full width less the given horizontal margin (in
 * pixels, per side), height in the 16:9 video format.
 */
public class UiResizingHelper {

    private static final float VIDEO_ASPECT = 16f / 9f;

    public void resizeView(Activity activity, View view, int horizontalMargin) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels - 2 * horizontalMargin;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, 0);
        }
        params.width = width;
        params.height = Math.round(width / VIDEO_ASPECT);
        view.setLayoutParams(params);
    }

    public void resizeWebView(Activity activity, View webView, int horizontalMargin) {
        resizeView(activity, webView, horizontalMargin);
    }

    public void resizeVideoView(Activity activity, View videoView, int horizontalMargin) {
        resizeView(activity, videoView, horizontalMargin);
    }
}
