/*
 * Keeps the application Context in a static field and forwards it to the BluetoothSession
 * singleton. initialize marks the session uninitialized, stores the context, then sets the market
 * that ConnectionService uses to pick its UUIDs.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.content.Context;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

public class LibFramework {
    private static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static void setContext(Context c) {
        appContext = c;
        BluetoothSession.getInstance().setContext(c);
    }

    public static void initialize(Context context, MbEnums.SupportedMarket market) {
        BluetoothSession.getInstance().setInitialized(false);
        setContext(context);
        BluetoothSession.getInstance().setMarket(market);
    }
}
