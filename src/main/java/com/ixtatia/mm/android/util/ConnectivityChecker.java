package com.ixtatia.mm.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.maintenance.MaintenanceRepository;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * Checks the network for the screens and, while a screen is in front, keeps the maintenance
 * check running: each maintenance mode it reports goes to that screen's updateMaintenanceMode.
 */
public class ConnectivityChecker {

    private final MaintenanceRepository maintenanceRepository;
    private final CompositeSubscription maintenanceSubscriptions = new CompositeSubscription();
    private BaseOscarActivity activity;

    public ConnectivityChecker(MaintenanceRepository maintenanceRepository) {
        this.maintenanceRepository = maintenanceRepository;
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Tells the user that there is no connection, when there is none. */
    public void showNoConnection(Context context) {
        if (!isConnected(context)) {
            Toast.makeText(context, R.string.ConnectionError_Description, Toast.LENGTH_LONG).show();
        }
    }

    /** Returns whether there is a connection, and tells the user when there is none. */
    public boolean checkConnectivity(Context context) {
        boolean connected = isConnected(context);
        if (!connected) {
            showNoConnection(context);
        }
        return connected;
    }

    /** The screen that was created last gets the maintenance updates. */
    public void register(BaseOscarActivity activity) {
        this.activity = activity;
    }

    public void unregister() {
        stopChecking();
        activity = null;
    }

    /**
     * Shows the missing connection, or, when connected, starts the maintenance check for this
     * screen.
     */
    public void checkConnection(BaseOscarActivity activity) {
        this.activity = activity;
        if (!checkConnectivity(activity)) {
            return;
        }
        stopChecking();
        maintenanceRepository.subscribe(mode -> {
            if (this.activity != null) {
                this.activity.updateMaintenanceMode(mode, true);
            }
        });
        maintenanceRepository.startMaintenanceCheck(maintenanceSubscriptions::add);
    }

    public void stopChecking() {
        maintenanceRepository.stopMaintenanceCheck();
        maintenanceRepository.unsubscribe();
        maintenanceSubscriptions.clear();
    }
}
