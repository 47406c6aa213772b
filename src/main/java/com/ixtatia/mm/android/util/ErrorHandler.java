package com.ixtatia.mm.android.util;

import android.content.Context;
import android.widget.Toast;

import com.ixtatia.mm.android.R;

import org.pmw.tinylog.Logger;

/**
 * Logs an error of a screen and tells the user that loading failed.
 */
public class ErrorHandler {

    private final Context context;

    public ErrorHandler(Context context) {
        this.context = context;
    }

    public void handleError(Throwable throwable) {
        Logger.error(throwable);
        Toast.makeText(context, R.string.ConnectionError_Description, Toast.LENGTH_LONG).show();
    }
}
