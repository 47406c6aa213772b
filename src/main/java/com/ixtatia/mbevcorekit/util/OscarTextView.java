package com.ixtatia.mbevcorekit.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The EV charging kit's text view: the app's OscarTextView (custom font by asset path).
 */
public class OscarTextView extends com.ixtatia.mm.android.view.textviews.OscarTextView {

    public OscarTextView(Context context) {
        super(context);
    }

    public OscarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OscarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
