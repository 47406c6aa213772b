/*
 * A subclass of AppCompatImageView that adds nothing. Its three constructors pass their arguments
 * unchanged to the matching superclass constructors, so it behaves exactly like the superclass
 * both in code and in layouts.
 */
package com.ixtatia.mm.android.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view.
 */
public class OscarImageView extends AppCompatImageView {

    public OscarImageView(Context context) {
        super(context);
    }

    public OscarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OscarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
