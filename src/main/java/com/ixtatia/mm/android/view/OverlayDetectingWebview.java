package com.ixtatia.mm.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view (used for the login) that ignores touches while another app's window lies over it,
 * so the user's input can't be captured or redirected by an overlay.
 */
public class OverlayDetectingWebview extends WebView {

    public OverlayDetectingWebview(Context context) {
        super(context);
        setFilterTouchesWhenObscured(true);
    }

    public OverlayDetectingWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilterTouchesWhenObscured(true);
    }

    public OverlayDetectingWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilterTouchesWhenObscured(true);
    }
}
