/*
 * EditText that catches the Back key before the input method handles it and passes it to a
 * pluggable listener. If none was set, the first Back press installs a listener that finishes the
 * hosting Activity.
 */
package com.ixtatia.mm.android.location.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextWithBackListener extends EditText
{
    private OnBackButtonListener listener;

    public EditTextWithBackListener(Context context)
    {
        super(context);
    }

    public EditTextWithBackListener(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EditTextWithBackListener(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackButtonListener(OnBackButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, @NonNull KeyEvent event)
    {
        // Only the key-up of Back is handled; the key-down goes to the superclass, so one press
        // triggers the listener once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if(listener == null) {
                listener = new FinishActivityBackButtonListener();
            }
            listener.onBackButton();
            // Returning true consumes the event, so the input method does not also act on this
            // Back press.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public class FinishActivityBackButtonListener implements OnBackButtonListener {
        @Override
        public void onBackButton()
        {
            // The cast needs the view's context to be an Activity; any other context throws
            // ClassCastException here.
            Activity activity = (Activity) getContext();
            activity.finish();
        }
    }

    public interface OnBackButtonListener
    {
        public void onBackButton();
    }
}
