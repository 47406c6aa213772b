/*
 * Reads and writes the library's settings through one lazily created instance, which looks up a
 * private SharedPreferences file from the BluetoothSession context on every call. When the session
 * has no context, reads return the caller's default and writes are dropped, so calls made then
 * neither fail nor store anything.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own settings, kept in private shared preferences of the session context.
 */
class PreferenceStore {

    private static PreferenceStore instance;

    private PreferenceStore() {
    }

    static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    /**
     * Fetched anew on each call rather than cached, so a change of session context is picked up;
     * returns null when there is no context.
     */
    private SharedPreferences preferences() {
        Context context = BluetoothSession.getContext();
        return context == null ? null : context.getSharedPreferences("MbBluetoothLinkPreferences", Context.MODE_PRIVATE);
    }

    boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = preferences();
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    String getString(String key, String defaultValue) {
        SharedPreferences preferences = preferences();
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    void putString(String key, String value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            // apply() commits in the background, so this returns before the value reaches disk.
            preferences.edit().putString(key, value).apply();
        }
    }
}
