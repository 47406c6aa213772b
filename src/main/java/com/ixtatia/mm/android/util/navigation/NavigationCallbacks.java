package com.ixtatia.mm.android.util.navigation;

/**
 * Implemented by the screens that host the status list: a vehicle command notification opens the
 * matching remote command screen.
 */
public interface NavigationCallbacks {

    void handleVhaPayload(String payload);
}
