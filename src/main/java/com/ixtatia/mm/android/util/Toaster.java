/*
 * Keeps one Context and turns each show call into a new short Toast built from it.
 */
package com.ixtatia.mm.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toast messages.
 */
public class Toaster {

    private final Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
