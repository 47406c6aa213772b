/*
 * Ties a ConnectivityChangeReceiver to FeatureStatusRepository.clearCache at construction, then
 * registers that receiver with a Context for CONNECTIVITY_ACTION broadcasts. The registered flag
 * keeps register and unregister in pairs, so a repeated call of either does nothing.
 */
package com.ixtatia.mm.android.util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

/**
 * Listens for the network while registered: when the device is connected again, the cached
 * feature states are dropped, so the next screen asks the feature service anew.
 */
public class ConnectivityChangeReceiverUtil {

    private final AppPreferences appPreferences;
    private final FeatureStatusRepository featureStatusRepository;
    private final ConnectivityChangeReceiver connectivityChangeReceiver;
    /**
     * A single flag for all contexts: unregister must be given the same context that register was,
     * because a second context is never registered.
     */
    private boolean registered;

    public ConnectivityChangeReceiverUtil(AppPreferences appPreferences, FeatureStatusRepository featureStatusRepository,
                                          ConnectivityChangeReceiver connectivityChangeReceiver) {
        this.appPreferences = appPreferences;
        this.featureStatusRepository = featureStatusRepository;
        this.connectivityChangeReceiver = connectivityChangeReceiver;
        // Set in the constructor so the action is in place before any register call. The receiver
        // runs it only when its checker reports a connection.
        connectivityChangeReceiver.setOnConnected(featureStatusRepository::clearCache);
    }

    public void register(Context context) {
        if (!registered) {
            context.registerReceiver(connectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(connectivityChangeReceiver);
            registered = false;
        }
    }
}
