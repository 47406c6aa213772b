package com.ixtatia.mm.android.view.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button. setButtonStyleEnabled changes only its look (full or faded); whether it takes
 * clicks stays with setEnabled/setClickable.
 */
public class OscarButton extends AppCompatButton {

    private static final float DISABLED_ALPHA = 0.4f;

    public OscarButton(Context context) {
        super(context);
    }

    public OscarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OscarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonStyleEnabled(boolean enabled) {
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
