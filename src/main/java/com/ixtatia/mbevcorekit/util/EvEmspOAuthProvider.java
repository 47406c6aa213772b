package com.ixtatia.mbevcorekit.util;

import android.content.Context;

/**
 * Prepares the kit for authenticated eMSP calls from a screen: the kit's strings and stored
 * session data (EvEmspPreferences) become reachable from the given context.
 */
public class EvEmspOAuthProvider {

    public EvEmspOAuthProvider(Context context) {
        AppResources.init(context);
        EvEmspPreferences.getInstance(context);
    }
}
