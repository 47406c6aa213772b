/*
 * Injectable wrapper that reads the device model and SDK level from Android's Build fields.
 */
package com.ixtatia.mm.android.util;

import android.os.Build;

import javax.inject.Inject;

public class AndroidBuildWrapper {

    @Inject
    public AndroidBuildWrapper() {
    }

    public String getModel() {
        return Build.MODEL;
    }

    public int getVersionSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
