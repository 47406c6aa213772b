/*
 * Handles a WebView's request to show a custom view, such as full-screen video, by adding it to
 * the window's decor view above everything else; onHideCustomView undoes each step. Only one
 * custom view is shown at a time. The view, its callback and the saved system UI flags are the
 * state the two methods share.
 */
package com.ixtatia.mm.android.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Lets a web page's video go full screen: the page's screen content is hidden and the video is
 * laid over the whole window; onHideCustomView (or the page) brings the screen back. With
 * hideSystemBars the status and navigation bars are hidden while the video plays.
 */
public class FullscreenVideoWebClient extends WebChromeClient {

    private final Activity activity;
    private final ViewGroup rootView;
    private final boolean hideSystemBars;
    private View customView;
    private CustomViewCallback customViewCallback;
    private int previousSystemUiVisibility;

    public FullscreenVideoWebClient(Activity activity, ViewGroup rootView, boolean hideSystemBars) {
        this.activity = activity;
        this.rootView = rootView;
        this.hideSystemBars = hideSystemBars;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while one is showing is refused at once by reporting it hidden, so the
        // first view stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        if (hideSystemBars) {
            // Saved so that hiding restores exactly the flags the screen had before.
            previousSystemUiVisibility = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onHideCustomView() {
        // Nothing is showing, for example after a refused request, so there is nothing to undo.
        if (customView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(customView);
        customView = null;
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (hideSystemBars) {
            decor.setSystemUiVisibility(previousSystemUiVisibility);
        }
        if (customViewCallback != null) {
            // Tells the page the custom view is gone; the callback is dropped once used.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
