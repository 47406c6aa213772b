package com.ixtatia.mm.android.settings;

import javax.inject.Inject;

/**
 * The user's choices for the map's layers and the location sharing, and the device token, as the
 * older screens read them from the preferences.
 */
public class FeatureSettings {

    private final AppPreferences appPreferences;

    @Inject
    public FeatureSettings(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    public boolean isParkingToggleOn() {
        return appPreferences.isParkingChecked();
    }

    public boolean isEvChargingToggleOn() {
        return appPreferences.isEvChargingChecked();
    }

    public boolean isCar2goToggleOn() {
        return appPreferences.isCar2goChecked();
    }

    public boolean isMyTaxiToggleOn() {
        return appPreferences.isMyTaxiChecked();
    }

    public void setLocationAllowed(boolean allowed) {
        appPreferences.setLocationSharingAllowed(allowed);
    }

    public String getDeviceToken() {
        return appPreferences.getDeviceToken();
    }
}
