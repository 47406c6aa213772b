package com.ixtatia.mm.android.util;

import android.net.Uri;

/**
 * Addresses of an app's page in the app store: the store app's own link and the web page for
 * devices without the store app.
 */
public class AppStoreHelper {

    public Uri getStoreAppUri(String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }

    public Uri getStoreWebUri(String packageName) {
        return Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
    }
}
