package com.ixtatia.mm.android.settings;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.AndroidIdProvider;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.RandomProvider;

import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.subjects.ReplaySubject;

/** Implementation based on Shared Preferences.
 * Also stores a observable around 'current vin', so changes to it can
 * be async observed. */
public class SharedPreferencesAppPreferences implements AppPreferences {
    static final String TOS_ACCEPTANCE_KEY = "TOS_ACCEPTANCE";
    static final String DEVICE_ALIAS_KEY = "DEVICE_ALIAS_KEY";
    static final String CURRENT_VEHICLE_VIN_KEY = "CURRENT_VEHICLE_VIN";
    static final String RECENTLY_SENT_ADDRESSES_JSON_KEY = "RECENTLY_SENT_ADDRESSES_JSON";
    static final String IGNORE_SERVICES_NOT_SIGNED_KEY = "IGNORE_SERVICES_NOT_SIGNED";
    static final String IGNORE_ENABLE_NOTIFICATIONS_PAGE_KEY = "IGNORE_NOTIFICATIONS_DISABLED";
    static final String PUSH_NOTIFICATIONS_ENABLED = "PUSH_NOTIFICATIONS_ENABLED";
    static final String PUSH_HOTNEWS_ENABLED = "PUSH_HOTNEWS_ENABLED";
    static final String ACCESS_CURRENT_LOCATION = "ACCESS_CURRENT_LOCATION";
    static final String ENABLE_DATA_COLLECTION = "enableDataCollection";
    static final String TIMESTAMP_OF_LAST_UPDATE_IGNORE = "TIMESTAMP_OF_LAST_UPDATE_IGNORE";
    static final String HASHED_PIN = "hashedPin";
    static final String HAS_SEEN_APP_USAGE_DISCLOSURE = "HAS_SEEN_APP_USAGE_DISCLOSURE";
    static final String LAST_VEHICLE_PICTURE = "LAST_VEHICLE_PICTURE";
    private static final String TERMS_OF_USE_HASH = "TERMS_OF_USE_HASH";
    static final String VHA_ROOT_URL = "VHA_ROOT_URL";
    static final String PARKING_SERVICE_URL = "PARKING_SERVICE_URL";
    private static final String GEMALTO_GCM_INSTANCE_ID = "GEMALTO_GCM_INSTANCE_ID";
    static final String HAS_SUCCESSFULLY_CHECKED_VIN_COMPATIBILITY = "HAS_SUCCESSFULLY_CHECKED_VIN_COMPATIBILITY";

    private final SharedPreferences sharedPreferences;
    private final ReplaySubject<String> currentVinObservable;

    private final CurrentTimeProvider currentTimeProvider;
    private final MessageDigest messageDigest;
    private final RandomProvider randomProvider;
    private final AndroidIdProvider androidIdProvider;

    private BuildConfiguration buildConfiguration;


    public SharedPreferencesAppPreferences(
            SharedPreferences sharedPreferences, CurrentTimeProvider currentTimeProvider,
            MessageDigest messageDigest, RandomProvider randomProvider,
            AndroidIdProvider androidIdProvider, BuildConfiguration buildConfiguration) {

        this.sharedPreferences = sharedPreferences;
        this.currentTimeProvider = currentTimeProvider;
        this.messageDigest = messageDigest;
        this.randomProvider = randomProvider;
        this.androidIdProvider = androidIdProvider;
        this.buildConfiguration = buildConfiguration;

        // Size 1 keeps only the latest VIN, so every new subscriber at once receives the current
        // value, which may be null.
        this.currentVinObservable = ReplaySubject.createWithSize(1);
        // Seeds the subject with the stored VIN so subscribers see it even before any
        // setCurrentVin call.
        this.currentVinObservable.onNext(sharedPreferences.getString(CURRENT_VEHICLE_VIN_KEY, null));
    }

    @Override
    public void setCurrentVin(@Nullable String vin) {
        sharedPreferences.edit().putString(CURRENT_VEHICLE_VIN_KEY, vin).apply();
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // subscriber reading the preference back gets the emitted VIN.
        currentVinObservable.onNext(vin);
    }

    // Note, will try and get current value on subscribe
    @Override
    public Observable<String> getCurrentVinObservable() {
        return currentVinObservable;
    }

    @Override
    public void saveTOSAcceptance() {
       // Stores the app version rather than a flag, so after an app update getTOSAcceptance
       // reports OUT_OF_DATE until accepted again; this also replaces a legacy boolean entry.
       sharedPreferences.edit().putString(TOS_ACCEPTANCE_KEY, buildConfiguration.getAppVersion()).apply();
    }
    @Override
    public void saveToSHash(String toSHash) {
        sharedPreferences.edit().putString(TERMS_OF_USE_HASH, toSHash).apply();
    }

    @Override
    public String getToSHash() {
        return sharedPreferences.getString(TERMS_OF_USE_HASH, "");
    }

    @Override
    public TosAcceptance getTOSAcceptance() {
        // The current app version gives ACCEPTED, any other version or a legacy true gives
        // OUT_OF_DATE, and a missing key or legacy false gives UNKNOWN.
        TosAcceptance result;
        String acceptedAtAppVersion = null;
        // use exception to support migration from storing as boolean to App version string
        //noinspection EmptyCatchBlock
        try {
            // migration : if this is a boolean the ClassCastException will be thrown here
            acceptedAtAppVersion = sharedPreferences.getString(TOS_ACCEPTANCE_KEY, null);
        } catch (ClassCastException e) {}

        // Null means either no entry or a legacy boolean entry; getBoolean tells them apart and
        // returns false when the key is missing.
        if (acceptedAtAppVersion == null) {
            boolean asBoolean = sharedPreferences.getBoolean(TOS_ACCEPTANCE_KEY, false);
            result = asBoolean ? TosAcceptance.OUT_OF_DATE : TosAcceptance.UNKNOWN;
        } else {
            result = acceptedAtAppVersion.equals(buildConfiguration.getAppVersion())
                    ? TosAcceptance.ACCEPTED : TosAcceptance.OUT_OF_DATE;
        }
        return result;
    }

    @Override
    public String getRecentlySentAddressesJson() {
        // Defaults to an empty JSON array, so with nothing stored callers parse an empty list
        // rather than null.
        return sharedPreferences.getString(RECENTLY_SENT_ADDRESSES_JSON_KEY, "[]");
    }

    @Override
    public void saveRecentlySentAddressesJson(String json) {
        sharedPreferences.edit().putString(RECENTLY_SENT_ADDRESSES_JSON_KEY, json).apply();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void removeAll() {
        // commit() writes synchronously, so everything, including the device alias, is cleared on
        // disk before this returns.
        sharedPreferences.edit().clear().commit();
    }

    // This method will create a new guid the first time it is called, and return the same guid all other times
    @Override
    public String getMobileDeviceGuid() {
        // After removeAll the alias is derived again on the next call.
        String deviceAlias = sharedPreferences.getString(DEVICE_ALIAS_KEY, null);
        if (deviceAlias == null) {
            deviceAlias = hash(androidIdProvider.getDeviceId());
            // commit() persists synchronously so the alias survives even if the process dies right
            // after the first call.
            sharedPreferences.edit().putString(DEVICE_ALIAS_KEY, deviceAlias).commit();
        }
        return deviceAlias;
    }

    private String hash(String androidId) {
        String result;
        // Without a digest the alias is a random UUID: stable while stored, but it cannot be
        // derived again from the device id after a clear.
        if (messageDigest != null) {
            byte[] digest = messageDigest.digest(androidId.getBytes());
            result = TosSignatureProvider.toHex(digest);
        } else {
            result = randomProvider.generateNewUuid();
        }
        return result;
    }

    @Override
    public boolean getIgnoreServicesNotSigned() {
        return sharedPreferences.getBoolean(IGNORE_SERVICES_NOT_SIGNED_KEY, false);
    }

    @Override
    public void setIgnoreServicesNotSigned(boolean value) {
        sharedPreferences.edit().putBoolean(IGNORE_SERVICES_NOT_SIGNED_KEY, value).apply();
    }

    @Override
    public boolean getIgnoreEnableNotificationsPage() {
        return sharedPreferences.getBoolean(IGNORE_ENABLE_NOTIFICATIONS_PAGE_KEY, false);
    }

    @Override
    public void setIgnoreEnableNotificationsPage(boolean value) {
        sharedPreferences.edit().putBoolean(IGNORE_ENABLE_NOTIFICATIONS_PAGE_KEY, value).apply();
    }

    @Override
    public boolean getPushHotnewsEnabled() {
        return sharedPreferences.getBoolean(PUSH_HOTNEWS_ENABLED, false);
    }

    @Override
    public void setPushHotnewsEnabled(boolean value) {
        sharedPreferences.edit().putBoolean(PUSH_HOTNEWS_ENABLED, value).apply();
    }

    @Override
    public boolean getPushNotificationsEnabled() {
        return sharedPreferences.getBoolean(PUSH_NOTIFICATIONS_ENABLED, false);
    }

    @Override
    public void setPushNotificationsEnabled(boolean value) {
        sharedPreferences.edit().putBoolean(PUSH_NOTIFICATIONS_ENABLED, value).apply();
    }

    @Override
    public void setAccessCurrentLocation(boolean isChecked) {
        sharedPreferences.edit().putBoolean(ACCESS_CURRENT_LOCATION, isChecked).apply();
    }

    @Override
    public boolean accessCurrentLocation() {
        return sharedPreferences.getBoolean(ACCESS_CURRENT_LOCATION, false);
    }

    @Override
    public void setEnableDataCollection(boolean isChecked) {
        sharedPreferences.edit().putBoolean(ENABLE_DATA_COLLECTION, isChecked).apply();
    }

    @Override
    public boolean enableDataCollection() {
        // Defaults to true, so data collection counts as enabled until it is explicitly turned
        // off.
        return sharedPreferences.getBoolean(ENABLE_DATA_COLLECTION, true);
    }

    @Override
    public LocationSharingSetting getAllowLocationSharing() {
        // Unlike accessCurrentLocation(), which returns false both when unset and when off, a
        // missing key gives SHARING_NOT_SET.
        if (!sharedPreferences.contains(ACCESS_CURRENT_LOCATION)) {
            return LocationSharingSetting.SHARING_NOT_SET;
        } else {
            return sharedPreferences.getBoolean(ACCESS_CURRENT_LOCATION, false)
                    ? LocationSharingSetting.SHARING_ON
                    : LocationSharingSetting.SHARING_OFF;
        }
    }

    @Override
    public boolean lastUpdateIgnoreWasMoreThanThreeDaysAgo() {
        // Expiry is the stored ignore time plus 259,200,000 ms (3 days); ignoring at
        // 1,000,000,000,000 gives expiry 1,000,259,200,000, and only later times return true. With
        // nothing stored the base is 0, so the result is true.
        DateTime ignoreExpiryDate = new DateTime(TimeUnit.DAYS.toMillis(3) +
                sharedPreferences.getLong(TIMESTAMP_OF_LAST_UPDATE_IGNORE, 0L));
        return currentTimeProvider.getDateTime().isAfter(ignoreExpiryDate);
    }

    @Override
    public void setUpdatedIgnored() {
        // Epoch milliseconds; this is the base read by lastUpdateIgnoreWasMoreThanThreeDaysAgo.
        sharedPreferences.edit().putLong(TIMESTAMP_OF_LAST_UPDATE_IGNORE, currentTimeProvider.getDateTime().getMillis()).apply();
    }

    @Override
    public void setHashedPin(String hashedPin) {
        sharedPreferences.edit().putString(HASHED_PIN, hashedPin).apply();
    }

    @Override
    public String getHashedPin() {
        return sharedPreferences.getString(HASHED_PIN, null);
    }

    @Override
    public boolean getAppUsageDisclosureSeen() {
        return sharedPreferences.getBoolean(HAS_SEEN_APP_USAGE_DISCLOSURE,false);
    }

    @Override
    public void setAppUsageDisclosureSeen(boolean hasSeen) {
        sharedPreferences.edit().putBoolean(HAS_SEEN_APP_USAGE_DISCLOSURE,hasSeen).apply();
    }

    @Override
    public String getLastVehiclePicture() {
        // With nothing stored this returns the literal NOT_SET rather than null.
        return sharedPreferences.getString(LAST_VEHICLE_PICTURE, "NOT_SET");
    }

    @Override
    public void setLastVehiclePicture(String url) {
        sharedPreferences.edit().putString(LAST_VEHICLE_PICTURE, url).apply();
    }

    @Override
    public void clearPerUserPreferences() {
        // Removes only per-user entries; the VIN, device alias, ToS state, URLs and all other
        // flags remain.
        sharedPreferences.edit()
                .remove(HASHED_PIN)
                .remove(RECENTLY_SENT_ADDRESSES_JSON_KEY)
                .remove(LAST_VEHICLE_PICTURE)
                .apply();
    }

    @Override
    public void setVhaRootUrl(String vhaRootUrl) {
        sharedPreferences.edit().putString(VHA_ROOT_URL, vhaRootUrl).apply();
    }

    @Override
    public String getVhaRootUrl() {
        // With nothing stored this returns the literal NOT_SET rather than null.
        return sharedPreferences.getString(VHA_ROOT_URL, "NOT_SET");
    }

    @Override
    public void setGemaltoGCMInstanceID(String gemaltoGCMInstanceID) {
        sharedPreferences.edit().putString(GEMALTO_GCM_INSTANCE_ID, gemaltoGCMInstanceID).apply();
    }

    @Override
    public String getGemaltoGCMInstanceID() {
        return sharedPreferences.getString(GEMALTO_GCM_INSTANCE_ID, "");
    }

    @Override
    public boolean getHasSuccessfullyCheckedVinCompatibility() {
        return sharedPreferences.getBoolean(HAS_SUCCESSFULLY_CHECKED_VIN_COMPATIBILITY, false);
    }

    @Override
    public void setHasSuccessfullyCheckedVinCompatibility(boolean value) {
        sharedPreferences.edit().putBoolean(HAS_SUCCESSFULLY_CHECKED_VIN_COMPATIBILITY, value).apply();
    }

    @Override
    public void setParkingServiceUrl(String parkingServiceUrl) {
        sharedPreferences.edit().putString(PARKING_SERVICE_URL, parkingServiceUrl).apply();
    }

    @Override
    public String getParkingServiceUrl() {
        // Falls back to a built-in default URL when none has been stored.
        return sharedPreferences.getString(PARKING_SERVICE_URL, "https://app.secure.automaker.example/");
    }


}
