package com.ixtatia.mm.android.view.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field. refresh() lays it out and draws it again after its text, hint or
 * focus were changed from code.
 */
public class OscarEdittext extends AppCompatEditText {

    public OscarEdittext(Context context) {
        super(context);
    }

    public OscarEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OscarEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** Called after the text was set from code. */
    public void onTextUpdated() {
        refresh();
    }
}
