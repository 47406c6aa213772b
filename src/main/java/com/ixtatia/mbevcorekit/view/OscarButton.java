package com.ixtatia.mbevcorekit.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The EV charging kit's button: the app's OscarButton, whose style can show it as enabled or
 * disabled independently of whether it takes clicks.
 */
public class OscarButton extends com.ixtatia.mm.android.view.buttons.OscarButton {

    public OscarButton(Context context) {
        super(context);
    }

    public OscarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OscarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
