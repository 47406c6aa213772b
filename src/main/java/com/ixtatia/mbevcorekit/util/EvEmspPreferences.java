package com.ixtatia.mbevcorekit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the charging kit keeps between screens, in its own shared preferences: the user and vehicle
 * it works for, the eMSP service addresses and credential, the running charging session and the
 * vehicle's charge state. The app fills most of it (LocationFragment.configureEvEmspPreferences);
 * keys carry the key prefix of the build.
 */
public class EvEmspPreferences {

    static final String FILE_NAME = "ev_emsp_preferences";

    private static EvEmspPreferences instance;

    private final SharedPreferences preferences;
    // The build's prefix, the one the app sets (ChargingTransactionActivity), from the start: what
    // the app stores before that (LocationFragment.configureEvEmspPreferences) is read under it.
    private String keyPrefix = "prod_Ece_";

    private EvEmspPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized EvEmspPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new EvEmspPreferences(context);
        }
        return instance;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix != null ? keyPrefix : "";
    }

    public void setBuildFlavor(String buildFlavor) {
        putString("buildFlavor", buildFlavor);
    }

    public String getBuildFlavor() {
        return getString("buildFlavor");
    }

    public void setLocale(String locale) {
        putString("locale", locale);
    }

    public void setFileProviderAuthority(String authority) {
        putString("fileProviderAuthority", authority);
    }

    public void setCiamId(String ciamId) {
        putString("ciamId", ciamId);
    }

    public String getCiamId() {
        return getString("ciamId");
    }

    public void setVin(String vin) {
        putString("vin", vin);
    }

    public String getVin() {
        return getString("vin");
    }

    /** The base URL of the eMSP (charging) service. */
    public void setEmspUrl(String url) {
        putString("emspUrl", url);
    }

    public String getEmspUrl() {
        return getString("emspUrl");
    }

    public void setEmspAuthUrl(String url) {
        putString("emspAuthUrl", url);
    }

    public String getEmspAuthUrl() {
        return getString("emspAuthUrl");
    }

    /** The credential the eMSP requests carry. */
    public void setAccessToken(String accessToken) {
        putString("accessToken", accessToken);
    }

    public String getAccessToken() {
        return getString("accessToken");
    }

    public void saveSessionId(String sessionId) {
        putString("sessionId", sessionId);
    }

    public void saveUnpaidBillsSessionId(String sessionId) {
        putString("unpaidBillsSessionId", sessionId);
    }

    public void saveStationId(String stationId) {
        putString("stationId", stationId);
    }

    public void saveChargeLevel(float level) {
        preferences.edit().putFloat(key("chargeLevel"), level).apply();
    }

    public void saveChargeStatus(int status) {
        preferences.edit().putInt(key("chargeStatus"), status).apply();
    }

    public void saveChargeTime(long time) {
        preferences.edit().putLong(key("chargeTime"), time).apply();
    }

    public void setBatteryChargingPower(float power) {
        preferences.edit().putFloat(key("batteryChargingPower"), power).apply();
    }

    public void setElectricChargePercent(int percent) {
        preferences.edit().putInt(key("electricChargePercent"), percent).apply();
    }

    /** The range, as the raw bits of the double value. */
    public void setElectricRange(long rangeBits) {
        preferences.edit().putLong(key("electricRange"), rangeBits).apply();
    }

    public void setMaxSoc(int maxSoc) {
        preferences.edit().putInt(key("maxSoc"), maxSoc).apply();
    }

    /** The charge level the vehicle charges to, in percent (-1: unknown). */
    public int getMaxSoc() {
        return preferences.getInt(key("maxSoc"), -1);
    }

    /** The vehicle's charge level now, in percent (-1: unknown). */
    public int getCurrentLevel() {
        return preferences.getInt(key("electricChargePercent"), -1);
    }

    /** The charge level charging stops at: the vehicle's maximum charge level. */
    public int getTargetLevel() {
        return getMaxSoc();
    }

    private String key(String name) {
        return keyPrefix + name;
    }

    private void putString(String name, String value) {
        preferences.edit().putString(key(name), value).apply();
    }

    private String getString(String name) {
        return preferences.getString(key(name), null);
    }
}
