/*
 * Reports whether the Google Maps app package is present by asking the PackageManager for its
 * application info: a successful lookup means installed, and NameNotFoundException means not.
 */
package com.ixtatia.mm.android.maps;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleMapsInstallationChecker {

    private static final String COM_GOOGLE_ANDROID_APPS_MAPS = "com.google.android.apps.maps";

    public boolean isGoogleMapsInstalled(Context context) {
        boolean isInstalled;
        try {
            context.getPackageManager().getApplicationInfo(COM_GOOGLE_ANDROID_APPS_MAPS, 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

}
