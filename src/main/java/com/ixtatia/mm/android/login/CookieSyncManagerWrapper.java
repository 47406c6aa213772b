/*
 * Writes WebView cookies to persistent storage with CookieManager.flush on Lollipop and later and
 * with the deprecated CookieSyncManager.sync before that. The two getters return the platform
 * singletons.
 */
package com.ixtatia.mm.android.login;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieSyncManagerWrapper {
    public void flush() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getCookieManager().flush();
        } else {
            // Before Lollipop, CookieSyncManager.createInstance must have run already, or
            // getInstance throws IllegalStateException.
            getCookieSyncManager().sync();
        }
    }

    @SuppressWarnings("deprecation")
    public CookieManager getCookieManager() {
        return CookieManager.getInstance();
    }

    @SuppressWarnings("deprecation")
    CookieSyncManager getCookieSyncManager() {
        return CookieSyncManager.getInstance();
    }
}
