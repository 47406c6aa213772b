/*
 * Passes the current-location access flag straight through to the given AppPreferences, so reads
 * and writes share whatever store that implementation uses.
 */
package com.ixtatia.mm.android.settings;

public class LocalSettingsRepository {
    AppPreferences appPreferences;

    public LocalSettingsRepository(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    public void setAccessCurrentLocation(boolean isChecked) {
        appPreferences.setAccessCurrentLocation(isChecked);
    }

    public boolean accessCurrentLocation() {
        return appPreferences.accessCurrentLocation();
    }
}
