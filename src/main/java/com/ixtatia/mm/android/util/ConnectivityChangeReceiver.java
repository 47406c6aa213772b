package com.ixtatia.mm.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtatia.mm.android.OscarApplication;

import javax.inject.Inject;

/**
 * Receives the network changes of the device and, when the device is connected again, runs the
 * action it was given.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Inject
    ConnectivityChecker connectivityChecker;

    private Runnable onConnected;

    public ConnectivityChangeReceiver() {
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    public void setOnConnected(Runnable onConnected) {
        this.onConnected = onConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityChecker != null && connectivityChecker.isConnected(context) && onConnected != null) {
            onConnected.run();
        }
    }
}
