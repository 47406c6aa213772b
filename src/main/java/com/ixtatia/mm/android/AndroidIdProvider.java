/*
 * Reads the platform's per-device identifier from the secure settings, using the content resolver
 * of the context given at construction.
 */
package com.ixtatia.mm.android;

import android.content.Context;
import android.provider.Settings;

public class AndroidIdProvider {
    private final Context applicationContext;

    public AndroidIdProvider(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
