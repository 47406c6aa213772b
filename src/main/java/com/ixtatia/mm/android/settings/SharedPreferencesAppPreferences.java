/*
 * Stores the app's settings in one Android SharedPreferences file and exposes them through
 * AppPreferences methods, each of which reads or writes a fixed key, often one shared by several
 * method names. Writes mostly go through apply(), which updates the in-memory map at once and
 * persists in the background; removeAll and the device alias use commit() instead. Two Rx subjects
 * mirror stored values for observers: a size-one ReplaySubject for the selected VIN, fed by the
 * constructor, setCurrentVin and removeAll, and a BehaviorSubject for the unread-message count,
 * fed only by setBadgeCount. Structured values (points of interest, the per-user country map) are
 * held as JSON text through one shared Jackson ObjectMapper, and a failed parse reads as absent.
 */
package com.ixtatia.mm.android.settings;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.AndroidIdProvider;
import com.ixtatia.mm.android.ServiceBase;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.RandomProvider;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.common.data.units.UserUnits;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.news.model.PjPushHotnewsToggle;
import com.ixtatia.mm.android.poi.PointOfInterest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.ReplaySubject;

/** Implementation based on Shared Preferences.
 * Also stores a observable around 'current vin', so changes to it can
 * be async observed. */
public class SharedPreferencesAppPreferences implements AppPreferences {
    /**
     * Key names under which values live in the preferences file; changing a string value here
     * leaves data stored under the old name unread.
     */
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

    /**
     * One Jackson mapper, shared by every instance, turns the POI keys, the custom POI list and
     * the CIAM id country map to and from JSON text.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Every read and write goes to this store; the VIN subject and the unread-count subject only
     * mirror some of its values.
     */
    private final SharedPreferences sharedPreferences;
    /**
     * Holds at most the latest VIN, null included, so each new subscriber first receives the
     * current selection and then every later change.
     */
    private final ReplaySubject<String> currentVinObservable;

    private final CurrentTimeProvider currentTimeProvider;
    /**
     * May be null: hash() then falls back to a random UUID for the device alias.
     */
    private final MessageDigest messageDigest;
    private final RandomProvider randomProvider;
    private final AndroidIdProvider androidIdProvider;

    /**
     * Supplies the app version that TOS acceptance is stored under and compared against.
     */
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

        // Size 1 keeps only the newest value, and it is seeded from storage here so the first
        // subscriber sees the VIN already saved, or null when none is stored.
        this.currentVinObservable = ReplaySubject.createWithSize(1);
        this.currentVinObservable.onNext(sharedPreferences.getString(CURRENT_VEHICLE_VIN_KEY, null));
    }

    @Override
    public void setCurrentVin(@Nullable String vin) {
        // The preference is written before the subject emits, so an observer that reacts by
        // reading getVin() already sees the new value; apply() updates the in-memory map at once
        // even though the disk write is deferred.
        sharedPreferences.edit().putString(CURRENT_VEHICLE_VIN_KEY, vin).apply();
        currentVinObservable.onNext(vin);
    }

    // Note, will try and get current value on subscribe
    @Override
    public Observable<String> getCurrentVinObservable() {
        // A new subscriber gets the single replayed value first; after removeAll that value is
        // null, so subscribers must handle a null VIN.
        return currentVinObservable;
    }

    @Override
    public void saveTOSAcceptance() {
       // Records the running app version rather than true, and overwrites a boolean held under the
       // same key, so getTOSAcceptance can tell an acceptance made under this version from one
       // made under another.
       sharedPreferences.edit().putString(TOS_ACCEPTANCE_KEY, buildConfiguration.getAppVersion()).apply();
    }
    @Override
    public void saveToSHash(String toSHash) {
        sharedPreferences.edit().putString(TERMS_OF_USE_HASH, toSHash).apply();
    }

    @Override
    public String getToSHash() {
        // Returns "" rather than null when no hash was saved.
        return sharedPreferences.getString(TERMS_OF_USE_HASH, "");
    }

    @Override
    public TosAcceptance getTOSAcceptance() {
        TosAcceptance result;
        // Stays null both when the key is missing and when it holds a boolean, which the branch
        // below then tells apart.
        String acceptedAtAppVersion = null;
        // use exception to support migration from storing as boolean to App version string
        //noinspection EmptyCatchBlock
        try {
            // migration : if this is a boolean the ClassCastException will be thrown here
            acceptedAtAppVersion = sharedPreferences.getString(TOS_ACCEPTANCE_KEY, null);
        } catch (ClassCastException e) {}

        // Null here covers two cases: a stored boolean true means the terms were accepted with no
        // version recorded, giving OUT_OF_DATE; false or no key at all gives UNKNOWN.
        if (acceptedAtAppVersion == null) {
            boolean asBoolean = sharedPreferences.getBoolean(TOS_ACCEPTANCE_KEY, false);
            result = asBoolean ? TosAcceptance.OUT_OF_DATE : TosAcceptance.UNKNOWN;
        } else {
            // Exact string match against the running version: stored "2.3" with current "2.3"
            // gives ACCEPTED, while stored "2.2" gives OUT_OF_DATE, so every version change asks
            // for acceptance again.
            result = acceptedAtAppVersion.equals(buildConfiguration.getAppVersion())
                    ? TosAcceptance.ACCEPTED : TosAcceptance.OUT_OF_DATE;
        }
        return result;
    }

    @Override
    public String getRecentlySentAddressesJson() {
        // Defaults to "[]", an empty JSON array, so a caller can parse the result without a null
        // check.
        return sharedPreferences.getString(RECENTLY_SENT_ADDRESSES_JSON_KEY, "[]");
    }

    @Override
    public void saveRecentlySentAddressesJson(String json) {
        // The JSON is stored as given; nothing here checks that it parses.
        sharedPreferences.edit().putString(RECENTLY_SENT_ADDRESSES_JSON_KEY, json).apply();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void removeAll() {
        // commit() writes synchronously, so the wipe is persisted before null is pushed to VIN
        // subscribers; clear() removes every key in this file, including the TOS acceptance,
        // device alias and location setting.
        sharedPreferences.edit().clear().commit();
        // Subscribers see the vehicle deselected, matching the now empty VIN key.
        currentVinObservable.onNext(null);
    }

    // This method will create a new guid the first time it is called, and return the same guid all other times
    @Override
    public String getMobileDeviceGuid() {
        // A stored alias short-circuits generation, so the hash or UUID is computed once and then
        // reused until removeAll clears the key.
        String deviceAlias = sharedPreferences.getString(DEVICE_ALIAS_KEY, null);
        if (deviceAlias == null) {
            deviceAlias = hash(androidIdProvider.getDeviceId());
            // commit() rather than apply() makes the alias durable before it is returned, so the
            // value handed out is the one that survives a restart.
            sharedPreferences.edit().putString(DEVICE_ALIAS_KEY, deviceAlias).commit();
        }
        return deviceAlias;
    }

    /**
     * Turns the Android id into text from TosSignatureProvider.toHex over its digest, so the same
     * device yields the same alias each time it is generated; without a digest the alias is a
     * random UUID, which stays stable only because the caller stores it.
     */
    private String hash(String androidId) {
        String result;
        if (messageDigest != null) {
            // getBytes() uses the platform default charset, and digest() resets the digest
            // afterwards so the same instance can be reused on later calls.
            byte[] digest = messageDigest.digest(androidId.getBytes());
            result = TosSignatureProvider.toHex(digest);
        } else {
            result = randomProvider.generateNewUuid();
        }
        return result;
    }

    @Override
    public boolean getIgnoreServicesNotSigned() {
        // Like most flag getters here, reads false when the key has never been written.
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
        // Writing this key, even with false, moves getAllowLocationSharing from SHARING_NOT_SET to
        // an explicit on or off.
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
        // Unlike the other flags above, data collection reads true until the user turns it off.
        return sharedPreferences.getBoolean(ENABLE_DATA_COLLECTION, true);
    }

    @Override
    public LocationSharingSetting getAllowLocationSharing() {
        // contains() is checked first because getBoolean alone cannot tell "never asked" from an
        // explicit false; clearPerUserPreferences leaves this key, so removeAll or clearAll is the
        // way back to unset.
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
        // The expiry is the stored ignore time plus 259,200,000 ms (three days); with no stored
        // time the base is 0, the epoch, so the check is true until the update prompt has been
        // ignored once.
        DateTime ignoreExpiryDate = new DateTime(TimeUnit.DAYS.toMillis(3) +
                sharedPreferences.getLong(TIMESTAMP_OF_LAST_UPDATE_IGNORE, 0L));
        // isAfter is strict: at exactly the expiry instant the result is still false.
        return currentTimeProvider.getDateTime().isAfter(ignoreExpiryDate);
    }

    @Override
    public void setUpdatedIgnored() {
        // Stores milliseconds from the injected clock; each call restarts the three-day window.
        sharedPreferences.edit().putLong(TIMESTAMP_OF_LAST_UPDATE_IGNORE, currentTimeProvider.getDateTime().getMillis()).apply();
    }

    @Override
    public void setHashedPin(String hashedPin) {
        sharedPreferences.edit().putString(HASHED_PIN, hashedPin).apply();
    }

    @Override
    public String getHashedPin() {
        // Null when no PIN has been set, or after clearPerUserPreferences or removeAll.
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
        // Returns the text "NOT_SET", not null, when nothing is stored, so a missing picture must
        // be tested against that text.
        return sharedPreferences.getString(LAST_VEHICLE_PICTURE, "NOT_SET");
    }

    @Override
    public void setLastVehiclePicture(String url) {
        sharedPreferences.edit().putString(LAST_VEHICLE_PICTURE, url).apply();
    }

    @Override
    public void clearPerUserPreferences() {
        // Removes only these six keys in one edit; tokens, the CIAM id, the VIN, units and market
        // settings stay until removeAll. The three POI keys are the ones written by setCachedPois.
        sharedPreferences.edit()
                .remove(HASHED_PIN)
                .remove(RECENTLY_SENT_ADDRESSES_JSON_KEY)
                .remove(LAST_VEHICLE_PICTURE)
                .remove("HOME_POI")
                .remove("WORK_POI")
                .remove("CUSTOM_POIS")
                .apply();
    }

    @Override
    public void setVhaRootUrl(String vhaRootUrl) {
        sharedPreferences.edit().putString(VHA_ROOT_URL, vhaRootUrl).apply();
    }

    @Override
    public String getVhaRootUrl() {
        // Same "NOT_SET" fallback as getLastVehiclePicture.
        return sharedPreferences.getString(VHA_ROOT_URL, "NOT_SET");
    }

    @Override
    public void setGemaltoGCMInstanceID(String gemaltoGCMInstanceID) {
        sharedPreferences.edit().putString(GEMALTO_GCM_INSTANCE_ID, gemaltoGCMInstanceID).apply();
    }

    @Override
    public String getGemaltoGCMInstanceID() {
        // Reads "" when no instance id has been stored.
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
        // Falls back to a fixed built-in address when no parking service URL has been saved.
        return sharedPreferences.getString(PARKING_SERVICE_URL, "https://app.secure.automaker.example/");
    }

    /**
     * Starts empty and only gets a value through setBadgeCount; getProfileMessageCountStream
     * checks hasValue() to decide whether to prepend the stored count.
     */
    private final BehaviorSubject<Integer> unreadMessages = BehaviorSubject.create();

    /**
     * Raw VIN or null; most public VIN getters below return this, while getSelectedVin maps null
     * to "".
     */
    private String vin() {
        return sharedPreferences.getString(CURRENT_VEHICLE_VIN_KEY, null);
    }

    /** The configuration is kept per vehicle; without a vehicle the selected country is the key. */
    private String region() {
        // A stored empty VIN is not null, so it becomes the key instead of the country; with no
        // VIN and selected country "DE" the key is "DE", and with neither stored it is null.
        return vin() != null ? vin() : getSelectedCountry();
    }

    private boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    private String s(String key) {
        // Each one-letter reader returns the given default, or null for s(key), when the key is
        // absent; a key holding another type makes SharedPreferences throw ClassCastException.
        return sharedPreferences.getString(key, null);
    }

    private String s(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    private void ps(String key, String value) {
        // Each writer opens its own editor and applies it, so a setter calling several of them
        // issues several separate writes; putString with null removes the key.
        sharedPreferences.edit().putString(key, value).apply();
    }

    private boolean b(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    private void pb(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    private int i(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    private void pi(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    private long l(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    private void pl(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    private Date date(String key) {
        // contains() keeps a missing date null instead of turning the default 0 into the epoch;
        // stored values are the milliseconds written by pl.
        return contains(key) ? new Date(l(key, 0L)) : null;
    }

    private <E extends Enum<E>> E unit(Class<E> type, String key) {
        String name = s(key);
        // Enum.valueOf throws IllegalArgumentException when the stored text names no constant of
        // the type; a missing key gives null.
        return name == null ? null : Enum.valueOf(type, name);
    }

    private static String name(Enum<?> unit) {
        // Null in gives null out, and storing that null removes the unit key, so unit() later
        // reads null as well.
        return unit == null ? null : unit.name();
    }

    private PointOfInterest poi(String key) {
        String json = s(key);
        try {
            // Missing and unparsable JSON both come back as null, so a caller cannot tell them
            // apart.
            return json == null ? null : JSON.readValue(json, PointOfInterest.class);
        } catch (IOException e) {
            return null;
        }
    }

    /** The account country last seen for each CIAM id. */
    private Map<String, String> ciamIdCountryMap() {
        String json = s("CIAM_ID_COUNTRY_MAP");
        try {
            // Returns a freshly parsed mutable map on each call; changing it alters nothing stored
            // until putCiamIdCountry writes the whole map back. Unreadable JSON yields an empty
            // map.
            return json == null ? new HashMap<>() : JSON.readValue(json, new TypeReference<HashMap<String, String>>() {});
        } catch (IOException e) {
            return new HashMap<>();
        }
    }

    private void putCiamIdCountry(String ciamId, String country) {
        // Without a CIAM id there is nothing to key on, so the country is not recorded.
        if (ciamId == null) {
            return;
        }
        // Read, change and rewrite of the whole map: with {"a":"DE"} stored and id "a" given "FR",
        // the stored text becomes {"a":"FR"}; a new id adds an entry. Nothing here removes
        // entries, and clearPerUserPreferences leaves the map in place.
        Map<String, String> map = ciamIdCountryMap();
        map.put(ciamId, country);
        try {
            ps("CIAM_ID_COUNTRY_MAP", JSON.writeValueAsString(map));
        } catch (IOException ignored) {
            // a map of strings always serializes
        }
    }

    // ---- the settings below are stored under one key each; several names may share a key. The
    // service addresses that applyConfiguration compares read "" when none is stored. ----

    // vehicle (one setting: the selected vehicle's VIN, also called FIN or id)
    // its callers use it unchecked (contains, equals): "" while no vehicle is chosen
    @Override public String getSelectedVin() { return s(CURRENT_VEHICLE_VIN_KEY, ""); }
    /**
     * These VIN getters return null when no vehicle is chosen, unlike getSelectedVin above.
     */
    @Override public String getVin() { return vin(); }
    @Override public String getCurrentVin() { return vin(); }
    @Override public String getSelectedVehicleVin() { return vin(); }
    @Override public String getSelectedFin() { return vin(); }
    @Override public String getSelectedId() { return vin(); }
    @Override public String getSelectedVehicleFin() { return vin(); }
    @Override public String getSelectedVehicleId() { return vin(); }
    /**
     * Each VIN setter goes through setCurrentVin, so every one also emits on the VIN subject.
     */
    @Override public void setSelectedVin(String vin) { setCurrentVin(vin); }
    @Override public void setSelectedFin(String fin) { setCurrentVin(fin); }
    @Override public void setVin(String vin) { setCurrentVin(vin); }
    @Override public void saveCurrentVin(String vin) { setCurrentVin(vin); }
    @Override public void setSelectedVehicle(String vin) { setCurrentVin(vin); }
    @Override public void setSelectedVehicleInfo(String info) { ps("SELECTED_VEHICLE_INFO", info); }
    @Override public String getOrderedVehicle() { return s("ORDERED_VEHICLE"); }
    @Override public void setOrderedVehicle(String name) { ps("ORDERED_VEHICLE", name); }
    @Override public void setVehicleModel(String model) { ps("VEHICLE_MODEL", model); }
    @Override public void setModelYear(String year) { ps("VEHICLE_MODEL_YEAR", year); }
    @Override public void setVehicleModelYear(String year) { ps("VEHICLE_MODEL_YEAR", year); }
    @Override public void setBaumuster(String baumuster) { ps("VEHICLE_BAUMUSTER", baumuster); }
    @Override public void setVehicleBaumuster(String baumuster) { ps("VEHICLE_BAUMUSTER", baumuster); }
    /**
     * Stays true once set until false is stored or removeAll clears it.
     */
    @Override public boolean isForceRefresh() { return b("FORCE_REFRESH", false); }
    @Override public void setForceRefresh(boolean force) { pb("FORCE_REFRESH", force); }
    @Override public void setCarImageCacheEnabled(boolean enabled) { pb("CAR_IMAGE_CACHE_ENABLED", enabled); }
    @Override public void saveVehicleAddResult(String message) { ps("VEHICLE_ADD_RESULT", message); }
    // user
    @Override public String getCiamId() { return s("CIAM_ID"); }
    /**
     * All five CIAM id getters, getHotnewsSetting included, read the same key and give null when
     * no user is stored.
     */
    @Override public String getUserId() { return s("CIAM_ID"); }
    // the id the settings service keeps the user's settings (hot news among them) under
    @Override public String getHotnewsSetting() { return s("CIAM_ID"); }
    @Override public String getUserAccountIdentifier() { return s("CIAM_ID"); }
    @Override public String getAccountIdentifier() { return s("CIAM_ID"); }
    /**
     * setUserId and setUser write this same key, so whichever runs last wins; storing the id alone
     * does not touch CIAM_ID_COUNTRY_MAP.
     */
    @Override public void setCiamId(String ciamId) { ps("CIAM_ID", ciamId); }
    @Override public void setUserId(String userId) { ps("CIAM_ID", userId); }
    @Override public void setUser(String ciamId) { ps("CIAM_ID", ciamId); }
    @Override public String getUserName() { return s("USER_NAME"); }
    @Override public void setUserName(String name) { ps("USER_NAME", name); }
    @Override public String getUserState() { return s("USER_STATE"); }
    @Override public String getPinState() { return s("USER_STATE"); }
    @Override public void setUserState(String state) { ps("USER_STATE", state); }
    @Override public void setLoggedIn(boolean loggedIn) { pb("LOGGED_IN", loggedIn); }
    @Override public String getAccountCountryCode() { return s("ACCOUNT_COUNTRY_CODE"); }
    @Override public String getUserCountry() { return s("ACCOUNT_COUNTRY_CODE"); }
    /**
     * Order matters: the country is stored first and then recorded under whatever CIAM id is
     * current, so calling setCiamId after this leaves the new id without a map entry.
     */
    @Override public void setAccountCountryCode(String country) { ps("ACCOUNT_COUNTRY_CODE", country); putCiamIdCountry(getCiamId(), country); }
    /**
     * Hands out a map parsed from storage; edits to it are not saved.
     */
    @Override public Map<String, String> getCiamIdCountryMap() { return ciamIdCountryMap(); }
    @Override public String getAccountLanguage() { return s("ACCOUNT_LANGUAGE"); }
    /**
     * Written under ACCOUNT_LANGUAGE, so getAccountLanguage reads it back.
     */
    @Override public void setPreferredLanguageCode(String language) { ps("ACCOUNT_LANGUAGE", language); }
    @Override public String getPreferredCountryCode() { return s("PREFERRED_COUNTRY_CODE"); }
    @Override public boolean isCountryUpdated() { return b("COUNTRY_UPDATED", false); }
    @Override public void setCountryUpdated(boolean updated) { pb("COUNTRY_UPDATED", updated); }
    /**
     * setAccountCountryChanged, setPreferredCountryChanged and setCountryUpdated share
     * COUNTRY_UPDATED, so any of them overwrites what another set; saveLocale resets it to false.
     */
    @Override public void setAccountCountryChanged(boolean changed) { pb("COUNTRY_UPDATED", changed); }
    @Override public void setPreferredCountryChanged(boolean changed) { pb("COUNTRY_UPDATED", changed); }
    // tokens and device
    @Override public String getStoredRefreshToken() { return s("REFRESH_TOKEN"); }
    /**
     * Tokens are plain strings under their own keys; they survive clearPerUserPreferences and go
     * only with removeAll.
     */
    @Override public void storeRefreshToken(String token) { ps("REFRESH_TOKEN", token); }
    @Override public void storeAccessToken(String token) { ps("ACCESS_TOKEN", token); }
    @Override public String getAccessToken() { return s("ACCESS_TOKEN"); }
    /**
     * getAccessToken, getAuthToken and getToken return one stored value.
     */
    @Override public String getAuthToken() { return s("ACCESS_TOKEN"); }
    @Override public String getToken() { return s("ACCESS_TOKEN"); }
    /**
     * Both device getters go through getMobileDeviceGuid, so the first call on a fresh install
     * generates and commits the alias.
     */
    @Override public String getDeviceToken() { return getMobileDeviceGuid(); }
    @Override public String getDeviceId() { return getMobileDeviceGuid(); }
    @Override public void setDeviceRooted(boolean rooted) { pb("DEVICE_ROOTED", rooted); }
    @Override public boolean isNotifyOnMsg() { return b("DEVICE_ROOTED", false); }
    /**
     * Reads true until false is stored under USE_PUSH_TOKEN.
     */
    @Override public boolean shouldUseToken() { return b("USE_PUSH_TOKEN", true); }
    /**
     * These push setters and getters all reach PUSH_NOTIFICATIONS_ENABLED through the methods
     * above.
     */
    @Override public void setPushEnabled(boolean enabled) { setPushNotificationsEnabled(enabled); }
    @Override public void setNotificationsEnabled(boolean enabled) { setPushNotificationsEnabled(enabled); }
    @Override public boolean getStoredNotificationSetting() { return getPushNotificationsEnabled(); }
    /**
     * A null toggle counts as off, so hot news is stored as false instead of throwing.
     */
    @Override public void setHotnewsToggle(PjPushHotnewsToggle toggle) { setPushHotnewsEnabled(toggle != null && toggle.isActivated()); }
    @Override public boolean isPushHandlingEnabled() { return getPushNotificationsEnabled(); }
    @Override public boolean isNotificationPromptHandled() { return b("NOTIFICATION_PROMPT_HANDLED", false); }
    @Override public void setOnboardingDone(boolean done) { pb("NOTIFICATION_PROMPT_HANDLED", done); }
    @Override public String getDeeplink() { return s("DEEPLINK"); }
    @Override public void setDeeplink(String deeplink) { ps("DEEPLINK", deeplink); }
    @Override public void setDeepLink(String deeplink) { ps("DEEPLINK", deeplink); }
    // country, language, market
    @Override public String getSelectedCountry() { return s("SELECTED_COUNTRY"); }
    /**
     * Every country getter here reads SELECTED_COUNTRY and gives null until setSelectedCountry or
     * saveLocale stores one.
     */
    @Override public String getCountry() { return s("SELECTED_COUNTRY"); }
    @Override public String getTocCountry() { return s("SELECTED_COUNTRY"); }
    @Override public String getMarketCountry() { return s("SELECTED_COUNTRY"); }
    @Override public String getSelectedCountryCode() { return s("SELECTED_COUNTRY"); }
    @Override public String getCountryCode() { return s("SELECTED_COUNTRY"); }
    @Override public String getCurrentCountryCode() { return s("SELECTED_COUNTRY"); }
    @Override public void setSelectedCountry(String country) { ps("SELECTED_COUNTRY", country); }
    @Override public String getSelectedLanguage() { return s("SELECTED_LANGUAGE"); }
    @Override public String getLanguage() { return s("SELECTED_LANGUAGE"); }
    @Override public String getTocLanguage() { return s("SELECTED_LANGUAGE"); }
    @Override public void setSelectedLanguage(String language) { ps("SELECTED_LANGUAGE", language); }
    /**
     * Four separate writes in order: language, country, then COUNTRY_UPDATED and
     * MARKET_EULA_PENDING both set back to false.
     */
    @Override public void saveLocale(String language, String country) { setSelectedLanguage(language); setSelectedCountry(country); setCountryUpdated(false); setMarketSpecificEulaPending(false); }
    /**
     * True while either the country or the language is missing.
     */
    @Override public boolean isCountrySelectionNeeded() { return getSelectedCountry() == null || getSelectedLanguage() == null; }
    @Override public boolean isDeviceLocaleSelected() { return b("DEVICE_LOCALE_SELECTED", false); }
    /**
     * Comes from the JVM default locale, not from storage; Locale.getCountry() returns "" when
     * that locale has no country.
     */
    @Override public String getFallbackCountryCode() { return Locale.getDefault().getCountry(); }
    @Override public String getMarket() { return s("MARKET"); }
    /**
     * Same MARKET key as getMarket, but "" instead of null when unset.
     */
    @Override public String getDomain() { return s("MARKET", ""); }
    @Override public void setMarket(String market) { ps("MARKET", market); }
    @Override public boolean isMarketDisabled() { return b("MARKET_DISABLED", false); }
    @Override public void setMarketDisabled(boolean disabled) { pb("MARKET_DISABLED", disabled); }
    @Override public boolean isMarketSundown() { return b("MARKET_SUNDOWN", false); }
    @Override public void setMarketSundown(boolean sundown) { pb("MARKET_SUNDOWN", sundown); }
    /**
     * setSundownInactive writes the same MARKET_SUNDOWN flag as setMarketSundown.
     */
    @Override public void setSundownInactive(boolean inactive) { pb("MARKET_SUNDOWN", inactive); }
    @Override public boolean isMarketSpecificEulaPending() { return b("MARKET_EULA_PENDING", false); }
    @Override public void setMarketSpecificEulaPending(boolean pending) { pb("MARKET_EULA_PENDING", pending); }
    // terms
    @Override public TosAcceptance getTosAcceptance() { return getTOSAcceptance(); }
    @Override public void saveTermsAcceptance() { saveTOSAcceptance(); }
    /**
     * True for both OUT_OF_DATE and UNKNOWN, so a first install and a version change both lead to
     * showing the terms.
     */
    @Override public boolean shouldShowTermsOfUse() { return getTOSAcceptance() != TosAcceptance.ACCEPTED; }
    @Override public boolean isTermsCheckboxChecked() { return b("TERMS_CHECKBOX_CHECKED", false); }
    @Override public void setTermsCheckboxChecked(boolean checked) { pb("TERMS_CHECKBOX_CHECKED", checked); }
    /**
     * Restarts the three-day window checked by lastUpdateIgnoreWasMoreThanThreeDaysAgo.
     */
    @Override public void markUpdateSkipped() { setUpdatedIgnored(); }
    @Override public LocationSharingSetting getLocationSharingSetting() { return getAllowLocationSharing(); }
    @Override public void setLocationSharingAllowed(boolean allowed) { setAccessCurrentLocation(allowed); }
    @Override public void setLocationEnabled(boolean enabled) { setAccessCurrentLocation(enabled); }
    @Override public boolean isLocationEnabled() { return accessCurrentLocation(); }
    @Override public String getRecentlySentAddresses() { return getRecentlySentAddressesJson(); }
    @Override public void setRecentlySentAddresses(String json) { saveRecentlySentAddressesJson(json); }
    /**
     * clearAll is removeAll: every key goes and the VIN subject emits null.
     */
    @Override public void clearAll() { removeAll(); }
    /**
     * clearSessionData and clearSettings both remove only the per-user keys listed in
     * clearPerUserPreferences.
     */
    @Override public void clearSessionData() { clearPerUserPreferences(); }
    @Override public void clearSettings() { clearPerUserPreferences(); }
    // rating (the easter egg's timestamp, sequence and flag are the rating prompt's settings)
    @Override public long getLastReminderTime() { return l("LAST_RATING_REMINDER", 0L); }
    /**
     * getTimestamp and getLastReminderTime share LAST_RATING_REMINDER and read 0 when never set.
     */
    @Override public long getTimestamp() { return l("LAST_RATING_REMINDER", 0L); }
    @Override public void setLastReminderTime(long time) { pl("LAST_RATING_REMINDER", time); }
    @Override public void setTimestamp(long time) { pl("LAST_RATING_REMINDER", time); }
    /**
     * The stored long is cast to int, so a count above Integer.MAX_VALUE would wrap; a stored 12
     * reads 12.
     */
    @Override public int getAppLaunchCount() { return (int) l("APP_LAUNCH_COUNT", 0L); }
    @Override public long getSequence() { return l("APP_LAUNCH_COUNT", 0L); }
    @Override public void setSequence(long count) { pl("APP_LAUNCH_COUNT", count); }
    /**
     * Reads the current count and writes count + 1 as two steps: nothing stored gives 1, a stored
     * 4 becomes 5.
     */
    @Override public void incrementSequence() { pl("APP_LAUNCH_COUNT", getSequence() + 1); }
    @Override public boolean isAppRated() { return b("APP_RATED", false); }
    @Override public boolean isFlagEnabled() { return b("APP_RATED", false); }
    @Override public void setAppRated(boolean rated) { pb("APP_RATED", rated); }
    @Override public void setFlagEnabled(boolean rated) { pb("APP_RATED", rated); }
    /**
     * Reads 0 when nothing is stored.
     */
    @Override public long getLastRatingTime() { return l("LAST_RATING_TIME", 0L); }
    // sundown reminders
    @Override public Date getPhase0NextReminderDate() { return date("PHASE0_NEXT_REMINDER"); }
    /**
     * Both reminder dates are null until written; setSundownDismissedDate and
     * setSundownLastShownDate store them as milliseconds.
     */
    @Override public Date getPhase1LastReminderDate() { return date("PHASE1_LAST_REMINDER"); }
    /**
     * Minutes, as the setter's name says; with nothing stored the default comes from
     * Configuration.
     */
    @Override public int getPhase1ReminderInterval() { return i("PHASE1_SCREEN_DISPLAY_FREQUENCY", Configuration.defaultPhase1ScreenDisplayFrequencyInMinutes); }
    @Override public void setPhase1ScreenDisplayFrequencyInMinutes(int minutes) { pi("PHASE1_SCREEN_DISPLAY_FREQUENCY", minutes); }
    /**
     * The boxed Boolean is never null here, since b() always supplies false as default.
     */
    @Override public Boolean isPhase0ReminderDisabled() { return b("PHASE0_REMINDER_DISABLED", false); }
    @Override public Boolean isPhase1ReminderDisabled() { return b("PHASE1_REMINDER_DISABLED", false); }
    // the phase-0 screen's dismissal is the date the drawer reminds again from
    @Override public void setDoNotShowSundownAgain(boolean disabled) { pb("PHASE0_REMINDER_DISABLED", disabled); }
    /**
     * date must be non-null, since getTime() is called on it.
     */
    @Override public void setSundownDismissedDate(Date date) { pl("PHASE0_NEXT_REMINDER", date.getTime()); }
    @Override public void setSundownDoNotShowAgain(boolean disabled) { pb("PHASE1_REMINDER_DISABLED", disabled); }
    @Override public void setSundownLastShownDate(Date date) { pl("PHASE1_LAST_REMINDER", date.getTime()); }
    /** The store URL the sundown service named (stored with setStoreUrl), or null. */
    @Override public String getSundownUrl() { return s("STORE_URL"); }
    @Override public void setSessionNoticeShown(boolean shown) { pb("SESSION_NOTICE_SHOWN", shown); }
    @Override public void setSessionPromptShown(boolean shown) { pb("SESSION_PROMPT_SHOWN", shown); }
    @Override public void setSessionBannerShown(boolean shown) { pb("SESSION_BANNER_SHOWN", shown); }
    @Override public void setSessionHintShown(boolean shown) { pb("SESSION_HINT_SHOWN", shown); }
    @Override public void setSessionOverlayShown(boolean shown) { pb("SESSION_OVERLAY_SHOWN", shown); }
    @Override public void setSessionMessageShown(boolean shown) { pb("SESSION_MESSAGE_SHOWN", shown); }
    // inbox count (one setting: the unread messages)
    @Override public int getBadgeCount() { return i("UNREAD_MESSAGES", 0); }
    /**
     * Both count getters read 0 when no count is stored; getBadgeData tells that case apart.
     */
    @Override public int getProfileMessageCount() { return i("UNREAD_MESSAGES", 0); }
    /**
     * Null means no count was ever stored; 0 means a stored zero.
     */
    @Override public Integer getBadgeData() { return contains("UNREAD_MESSAGES") ? getBadgeCount() : null; }
    /** The stored count first, then each new count. */
    @Override public Observable<Integer> getProfileMessageCountStream() { return unreadMessages.hasValue() ? unreadMessages : unreadMessages.startWith(getProfileMessageCount()); }
    /**
     * Stores before emitting, so a subscriber that reads getBadgeCount on the new value gets the
     * same number. With 4 stored and no set yet, a stream subscriber gets 4; after
     * setBadgeCount(7) it gets 7, and from then on the stream getter returns the subject itself,
     * which replays 7 to new subscribers.
     */
    @Override public void setBadgeCount(int count) { pi("UNREAD_MESSAGES", count); unreadMessages.onNext(count); }
    @Override public void setInboxUnreadCount(int count) { setBadgeCount(count); }
    // bluetooth head unit
    @Override public boolean areBluetoothFeaturesEnabledByFts() { return b("BLUETOOTH_FEATURES_FTS", false); }
    /**
     * This setter writes the FTS flag, not BLUETOOTH_FEATURES_USER, which only
     * setBluetoothFeaturesEnabledByUser changes.
     */
    @Override public void setBluetoothFeaturesEnabled(boolean enabled) { pb("BLUETOOTH_FEATURES_FTS", enabled); }
    @Override public boolean areBluetoothFeaturesEnabledByUser() { return b("BLUETOOTH_FEATURES_USER", false); }
    @Override public void setBluetoothFeaturesEnabledByUser(boolean enabled) { pb("BLUETOOTH_FEATURES_USER", enabled); }
    @Override public void setBluetoothBackgroundModeEnabled(boolean enabled) { pb("BLUETOOTH_BACKGROUND_MODE", enabled); }
    // polling
    @Override public long getCommandPollingInterval() { return l("COMMAND_POLLING_INTERVAL", TimeUnit.SECONDS.toMillis(5)); }
    /**
     * Both polling values are milliseconds: with nothing stored the command interval is 5000 and
     * the stale-data interval 15000.
     */
    @Override public long getStaleDataRefreshInterval() { return l("STALE_DATA_REFRESH_INTERVAL", TimeUnit.SECONDS.toMillis(15)); }
    // map layers: enabled (the layer works) and checked (the user's toggle)
    @Override public boolean isParkingEnabled() { return b("PARKING_ENABLED", true); }
    @Override public void setParkingEnabled(boolean enabled) { pb("PARKING_ENABLED", enabled); }
    /**
     * The layer availability flags in this group (parking, range on map, charging and the others
     * up to here) read true when unset, while the checked toggles below read false, so a fresh
     * install offers these layers with none switched on.
     */
    @Override public boolean isRangeOnMapEnabled() { return b("RANGE_ON_MAP_ENABLED", true); }
    @Override public void setRangeOnMapEnabled(boolean enabled) { pb("RANGE_ON_MAP_ENABLED", enabled); }
    @Override public boolean isCar2GoEnabled() { return b("CAR2GO_ENABLED", true); }
    @Override public boolean isCar2goEnabled() { return b("CAR2GO_ENABLED", true); }
    @Override public void setCar2GoEnabled(boolean enabled) { pb("CAR2GO_ENABLED", enabled); }
    @Override public void setCar2goEnabled(boolean enabled) { pb("CAR2GO_ENABLED", enabled); }
    @Override public boolean isMyTaxiEnabled() { return b("MYTAXI_ENABLED", true); }
    @Override public void setMyTaxiEnabled(boolean enabled) { pb("MYTAXI_ENABLED", enabled); }
    @Override public void setTaxiEnabled(boolean enabled) { pb("MYTAXI_ENABLED", enabled); }
    @Override public boolean isEvChargingEnabled() { return b("EV_CHARGING_ENABLED", true); }
    @Override public void setEvChargingEnabled(boolean enabled) { pb("EV_CHARGING_ENABLED", enabled); }
    @Override public boolean isEvCoreChargingEnabled() { return b("EV_CORE_CHARGING_ENABLED", true); }
    @Override public void setEvCoreChargingEnabled(boolean enabled) { pb("EV_CORE_CHARGING_ENABLED", enabled); }
    @Override public void setStationSearchEnabled(boolean enabled) { pb("STATION_SEARCH_ENABLED", enabled); }
    @Override public void setMoovelEnabled(boolean enabled) { pb("MOOVEL_ENABLED", enabled); }
    @Override public boolean isParkingChecked() { return b("PARKING_CHECKED", false); }
    @Override public boolean isParkingToggleOn() { return b("PARKING_CHECKED", false); }
    @Override public void setParkingChecked(boolean checked) { pb("PARKING_CHECKED", checked); }
    @Override public void setParkingSelected(boolean checked) { pb("PARKING_CHECKED", checked); }
    @Override public boolean isRangeOnMapChecked() { return b("RANGE_ON_MAP_CHECKED", false); }
    @Override public boolean isRangeOnMapToggleOn() { return b("RANGE_ON_MAP_CHECKED", false); }
    @Override public void setRangeOnMapChecked(boolean checked) { pb("RANGE_ON_MAP_CHECKED", checked); }
    @Override public boolean isEvChargingChecked() { return b("EV_CHARGING_CHECKED", false); }
    @Override public boolean isEvChargingToggleOn() { return b("EV_CHARGING_CHECKED", false); }
    @Override public void setEvChargingChecked(boolean checked) { pb("EV_CHARGING_CHECKED", checked); }
    @Override public void setAlternativeChargingStationSelected(boolean checked) { pb("EV_CHARGING_CHECKED", checked); }
    @Override public boolean isEvCoreChargingChecked() { return b("EV_CORE_CHARGING_CHECKED", false); }
    @Override public boolean isEvCoreChargingToggleOn() { return b("EV_CORE_CHARGING_CHECKED", false); }
    @Override public boolean isEvEnabled() { return b("EV_CORE_CHARGING_CHECKED", false); }
    @Override public void setEvCoreChargingChecked(boolean checked) { pb("EV_CORE_CHARGING_CHECKED", checked); }
    @Override public void setChargingStationSelected(boolean checked) { pb("EV_CORE_CHARGING_CHECKED", checked); }
    @Override public boolean isCar2goChecked() { return b("CAR2GO_CHECKED", false); }
    @Override public boolean isCar2goToggleOn() { return b("CAR2GO_CHECKED", false); }
    @Override public void setCar2goChecked(boolean checked) { pb("CAR2GO_CHECKED", checked); }
    @Override public boolean isMyTaxiChecked() { return b("MYTAXI_CHECKED", false); }
    @Override public boolean isMyTaxiToggleOn() { return b("MYTAXI_CHECKED", false); }
    @Override public void setMyTaxiChecked(boolean checked) { pb("MYTAXI_CHECKED", checked); }
    @Override public void setFuelStationSelected(boolean checked) { pb("FUEL_STATION_CHECKED", checked); }
    @Override public void setDealerSelected(boolean checked) { pb("DEALER_CHECKED", checked); }
    /**
     * The parking sub-features below read false until stored, unlike the layer flags above.
     */
    @Override public boolean isOffstreetParkingEnabled() { return b("PARKING_OFFSTREET_ENABLED", false); }
    @Override public void setParkingOffStreetEnabled(boolean enabled) { pb("PARKING_OFFSTREET_ENABLED", enabled); }
    @Override public boolean isOnstreetParkingEnabled() { return b("PARKING_ONSTREET_ENABLED", false); }
    @Override public void setParkingOnStreetEnabled(boolean enabled) { pb("PARKING_ONSTREET_ENABLED", enabled); }
    @Override public boolean isRealtimeParkingEnabled() { return b("PARKING_REALTIME_ENABLED", false); }
    @Override public boolean isRealtimePollingEnabled() { return b("PARKING_REALTIME_ENABLED", false); }
    @Override public void setParkingRealtimeEnabled(boolean enabled) { pb("PARKING_REALTIME_ENABLED", enabled); }
    @Override public void setRealTimeEnabled(boolean enabled) { pb("PARKING_REALTIME_ENABLED", enabled); }
    @Override public boolean isParkingBookingEnabled() { return b("PARKING_BOOKING_ENABLED", false); }
    @Override public void setParkingOffStreetBookingEnabled(boolean enabled) { pb("PARKING_BOOKING_ENABLED", enabled); }
    @Override public boolean isParkingPaymentEnabled() { return b("PARKING_PAYMENT_ENABLED", false); }
    @Override public void setParkingOnStreetPaymentEnabled(boolean enabled) { pb("PARKING_PAYMENT_ENABLED", enabled); }
    @Override public boolean isParkingRefreshPending() { return b("PARKING_REFRESH_PENDING", false); }
    @Override public boolean isParkingSetupPending() { return b("PARKING_SETUP_PENDING", false); }
    @Override public boolean isNavigationEnabled() { return b("NAVIGATION_ENABLED", false); }
    @Override public boolean shouldSkipVehicleDialog() { return b("SKIP_VEHICLE_DIALOG", false); }
    @Override public void setSendToVehicleActive(boolean active) { pb("SEND_TO_VEHICLE_ACTIVE", active); }
    @Override public boolean isMobilityStartDeferred() { return b("MOBILITY_START_DEFERRED", false); }
    @Override public boolean isMobilityStartBlocked() { return b("MOBILITY_START_BLOCKED", false); }
    /**
     * A null Boolean is stored as false.
     */
    @Override public void setNewsfeedEnabled(Boolean enabled) { pb("NEWSFEED_ENABLED", enabled != null && enabled); }
    @Override public String getMoovelPreference() { return s("MOOVEL_PREFERENCE"); }
    /**
     * Returns the device alias, so it may generate and commit it on first use.
     */
    @Override public String getLinkMessagePreference() { return getDeviceToken(); }
    /**
     * Each POI getter parses its key anew on every call; a missing or unreadable entry gives null.
     */
    @Override public PointOfInterest getHomePoi() { return poi("HOME_POI"); }
    @Override public PointOfInterest getWorkPoi() { return poi("WORK_POI"); }
    @Override public PointOfInterest getWorkLocation() { return poi("WORK_POI"); }
    @Override public PointOfInterest getCachedHomePoi() { return getHomePoi(); }
    @Override public PointOfInterest getCachedWorkPoi() { return getWorkPoi(); }
    /**
     * A missing or unparsable list gives a new empty ArrayList, never null.
     */
    @Override public List<PointOfInterest> getCachedCustomPois() {
        String json = s("CUSTOM_POIS");
        try {
            return json == null ? new ArrayList<>() : JSON.readValue(json, new TypeReference<List<PointOfInterest>>() {});
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
    @Override public void setCachedPois(PointOfInterest homePoi, PointOfInterest workPoi, List<PointOfInterest> customPois) {
        // Three separate applies: a null argument removes its key, and if the custom list fails to
        // serialize after home and work were written, those two stay stored while the
        // IllegalStateException is thrown.
        try {
            ps("HOME_POI", homePoi == null ? null : JSON.writeValueAsString(homePoi));
            ps("WORK_POI", workPoi == null ? null : JSON.writeValueAsString(workPoi));
            ps("CUSTOM_POIS", customPois == null ? null : JSON.writeValueAsString(customPois));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot store the places", e);
        }
    }
    @Override public String getFeatureNotEnabledInfo() { return s("FEATURE_NOT_ENABLED_INFO"); }
    // units chosen by the user
    @Override public UserUnits.UserConsumptionUnitCo getUserConsumptionUnitCo() { return unit(UserUnits.UserConsumptionUnitCo.class, "UNIT_CONSUMPTION_CO"); }
    /**
     * All six unit getters give null when the unit was never stored and throw when the stored name
     * matches no constant.
     */
    @Override public UserUnits.UserConsumptionUnitEv getUserConsumptionUnitEv() { return unit(UserUnits.UserConsumptionUnitEv.class, "UNIT_CONSUMPTION_EV"); }
    @Override public UserUnits.UserConsumptionUnitGas getUserConsumptionUnitGas() { return unit(UserUnits.UserConsumptionUnitGas.class, "UNIT_CONSUMPTION_GAS"); }
    @Override public UserUnits.UserSpeedDistanceUnit getUserSpeedDistanceUnit() { return unit(UserUnits.UserSpeedDistanceUnit.class, "UNIT_SPEED_DISTANCE"); }
    @Override public UserUnits.UserTirePressureUnit getUserTirePressureUnit() { return unit(UserUnits.UserTirePressureUnit.class, "UNIT_TIRE_PRESSURE"); }
    @Override public UserUnits.UserTempUnit getUserTempUnit() { return unit(UserUnits.UserTempUnit.class, "UNIT_TEMPERATURE"); }
    /**
     * One editor and one apply for all six units, so they are stored together; units itself must
     * not be null, and a null unit inside it removes that key.
     */
    @Override public void setUserUnits(UserUnits units) {
        sharedPreferences.edit()
                .putString("UNIT_CONSUMPTION_CO", name(units.getConsumptionUnitCo()))
                .putString("UNIT_CONSUMPTION_EV", name(units.getConsumptionUnitEv()))
                .putString("UNIT_CONSUMPTION_GAS", name(units.getConsumptionUnitGas()))
                .putString("UNIT_SPEED_DISTANCE", name(units.getSpeedDistanceUnit()))
                .putString("UNIT_TIRE_PRESSURE", name(units.getTirePressureUnit()))
                .putString("UNIT_TEMPERATURE", name(units.getTemperatureUnit()))
                .apply();
    }
    // service addresses (each one setting, under the names its readers and writers use)
    @Override public String getConfigurationKey() { return region(); }
    /**
     * Both configuration getters return region(), so the key changes as soon as a vehicle is
     * selected or cleared.
     */
    @Override public String getConfigurationIdentifier() { return region(); }
    @Override public String getCgsUrl() { return s("CGS_URL", ""); }
    @Override public void setCgsUrl(String url) { ps("CGS_URL", url); }
    @Override public void setCgsService(String url) { ps("CGS_URL", url); }
    @Override public String getComsUrl() { return s("COMS_URL", ""); }
    @Override public void setComsUrl(String url) { ps("COMS_URL", url); }
    @Override public String getNewsfeedUrl() { return s("NEWSFEED_URL", ""); }
    @Override public void setNewsfeedUrl(String url) { ps("NEWSFEED_URL", url); }
    @Override public void setNewsfeedBaseUrl(String url) { ps("NEWSFEED_URL", url); }
    @Override public void setNewsfeedPath(String path) { ps("NEWSFEED_PATH", path); }
    @Override public String getSasUrl() { return s("SAS_URL", ""); }
    @Override public void setSasUrl(String url) { ps("SAS_URL", url); }
    @Override public void setSasService(String url) { ps("SAS_URL", url); }
    @Override public String getSesUrl() { return s("SES_URL", ""); }
    @Override public void setSesUrl(String url) { ps("SES_URL", url); }
    @Override public void setSesService(String url) { ps("SES_URL", url); }
    @Override public String getPoiUrl() { return s("POI_URL", ""); }
    @Override public void setPoiUrl(String url) { ps("POI_URL", url); }
    @Override public void setPoiService(String url) { ps("POI_URL", url); }
    @Override public String getNewsFilterUrl() { return s("NEWS_FILTER_URL", ""); }
    @Override public void setNewsFilterUrl(String url) { ps("NEWS_FILTER_URL", url); }
    @Override public String getFtsUrl() { return s("FTS_URL", ""); }
    @Override public void setFtsUrl(String url) { ps("FTS_URL", url); }
    @Override public void setFtsService(String url) { ps("FTS_URL", url); }
    @Override public String getVhsUrl() { return s("VHS_URL", ""); }
    @Override public void setVhsUrl(String url) { ps("VHS_URL", url); }
    @Override public void setVhsService(String url) { ps("VHS_URL", url); }
    @Override public String getDvsUrl() { return s("DVS_URL", ""); }
    @Override public void setDvsUrl(String url) { ps("DVS_URL", url); }
    @Override public void setDvsService(String url) { ps("DVS_URL", url); }
    /**
     * The BFF, user service and range-on-map addresses return null when unset, unlike the ""
     * readers above.
     */
    @Override public String getBffUrl() { return s("BFF_URL"); }
    @Override public void setBffService(String url) { ps("BFF_URL", url); }
    @Override public String getUserServiceUrl() { return s("USR_URL"); }
    @Override public void setUsrService(String url) { ps("USR_URL", url); }
    @Override public String getRangeOnMapUrl() { return s("MAS_URL"); }
    @Override public void setMasService(String url) { ps("MAS_URL", url); }
    /**
     * The maintenance service's address is coded, like those of the configuration and sundown
     * services: the client is built before any configuration is loaded, and nothing stores it.
     */
    @Override public String getMtsServiceUrl() { return ServiceBase.of("https://mts.service.example"); }
    @Override public String getMyTaxiRadarUrl() { return s("MYTAXI_RADAR_URL", ""); }
    @Override public void setMyTaxiRadarUrl(String url) { ps("MYTAXI_RADAR_URL", url); }
    @Override public String getMoovelBaseUrl() { return s("MOOVEL_BASE_URL", ""); }
    @Override public void setMoovelBaseUrl(String url) { ps("MOOVEL_BASE_URL", url); }
    @Override public String getMoovelUrlSuffix() { return s("MOOVEL_URL_SUFFIX", ""); }
    @Override public void setMoovelUrlSuffix(String suffix) { ps("MOOVEL_URL_SUFFIX", suffix); }
    @Override public void setMoovelPath(String suffix) { ps("MOOVEL_URL_SUFFIX", suffix); }
    @Override public String getChargingStationsBaseUrl() { return s("CHARGING_STATIONS_BASE_URL", ""); }
    @Override public void setChargingStationsBaseUrl(String url) { ps("CHARGING_STATIONS_BASE_URL", url); }
    @Override public String getChargingStationsUrlSuffix() { return s("CHARGING_STATIONS_URL_SUFFIX", ""); }
    @Override public void setChargingStationsUrlSuffix(String suffix) { ps("CHARGING_STATIONS_URL_SUFFIX", suffix); }
    @Override public void setChargingStationsPath(String suffix) { ps("CHARGING_STATIONS_URL_SUFFIX", suffix); }
    @Override public String getInboxApiUrl() { return s("INBOX_API_URL", ""); }
    @Override public void setInboxApiUrl(String url) { ps("INBOX_API_URL", url); }
    @Override public String getMyMessagesUrl() { return s("INBOX_URL"); }
    @Override public void setInboxUrl(String url) { ps("INBOX_URL", url); }
    @Override public String getGuideVideoUrl() { return s("GUIDE_VIDEO_URL", ""); }
    @Override public void setGuideVideoUrl(String url) { ps("GUIDE_VIDEO_URL", url); }
    @Override public void setAssistServicesGuideVideoUrl(String url) { ps("GUIDE_VIDEO_URL", url); }
    @Override public String getWarningLampUrl() { return s("WARNING_LAMP_URL", ""); }
    @Override public void setWarningLampUrl(String url) { ps("WARNING_LAMP_URL", url); }
    @Override public void setAssistServicesWarningLampUrl(String url) { ps("WARNING_LAMP_URL", url); }
    /**
     * The two on-street getters read one key but differ when it is unset: "" here, null from
     * getParkingOnstreetServiceUrl.
     */
    @Override public String getParkingOnStreetServiceUrl() { return s("PARKING_ONSTREET_SERVICE_URL", ""); }
    @Override public String getParkingOnstreetServiceUrl() { return s("PARKING_ONSTREET_SERVICE_URL"); }
    @Override public void setParkingOnStreetServiceUrl(String url) { ps("PARKING_ONSTREET_SERVICE_URL", url); }
    @Override public String getParkingRealtimeServiceUrl() { return s("PARKING_REALTIME_SERVICE_URL", ""); }
    @Override public void setParkingRealtimeServiceUrl(String url) { ps("PARKING_REALTIME_SERVICE_URL", url); }
    @Override public String getParkingOffstreetBookingServiceUrl() { return s("PARKING_BOOKING_SERVICE_URL"); }
    @Override public void setParkingBookingServiceUrl(String url) { ps("PARKING_BOOKING_SERVICE_URL", url); }
    @Override public String getParkingOnstreetPaymentServiceUrl() { return s("PARKING_PAYMENT_SERVICE_URL"); }
    @Override public void setParkingPaymentServiceUrl(String url) { ps("PARKING_PAYMENT_SERVICE_URL", url); }
    @Override public String getEvCoreChargingUrl() { return s("EV_CORE_CHARGING_URL"); }
    @Override public void setEvCoreChargingStationProviderUrl(String url) { ps("EV_CORE_CHARGING_URL", url); }
    @Override public String getEvEmspUrl() { return s("EV_EMSP_URL"); }
    @Override public String getEmspUrl() { return s("EV_EMSP_URL"); }
    @Override public void setEMobilityServiceProviderUrl(String url) { ps("EV_EMSP_URL", url); }
    @Override public String getEmspAuthUrl() { return s("EV_EMSP_AUTH_URL"); }
    @Override public void setEmspAuthUrl(String url) { ps("EV_EMSP_AUTH_URL", url); }
    @Override public String getEvRangeAssistUrl() { return s("EV_RANGE_ASSIST_URL"); }
    @Override public void setEvRangeAssistProviderUrl(String url) { ps("EV_RANGE_ASSIST_URL", url); }
    /**
     * Same split for MY_CAR_INFO_URL: getMyCarInfoUrl gives "", getInfoButtonUrl gives null.
     */
    @Override public String getMyCarInfoUrl() { return s("MY_CAR_INFO_URL", ""); }
    @Override public String getInfoButtonUrl() { return s("MY_CAR_INFO_URL"); }
    @Override public void setMyCarInfoUrl(String url) { ps("MY_CAR_INFO_URL", url); }
    /**
     * STORE_URL backs both this getter and getSundownUrl; this one returns "" where getSundownUrl
     * returns null.
     */
    @Override public String getStoreUrl() { return s("STORE_URL", ""); }
    @Override public void setStoreUrl(String url) { ps("STORE_URL", url); }
    @Override public String getMeConnectStoreUrl() { return s("ME_STORE_URL"); }
    @Override public void setMeStoreUrl(String url) { ps("ME_STORE_URL", url); }
    @Override public String getMeClubUrl() { return s("ME_CLUB_URL"); }
    @Override public void setMeClubUrl(String url) { ps("ME_CLUB_URL", url); }
    @Override public String getCarSharingMasterUrl() { return s("CAR_SHARING_MAIN_USER_URL"); }
    @Override public void setCarSharingMainUser(String url) { ps("CAR_SHARING_MAIN_USER_URL", url); }
    @Override public String getCarSharingSubuserUrl() { return s("CAR_SHARING_SUB_USER_URL"); }
    @Override public void setCarSharingSubUser(String url) { ps("CAR_SHARING_SUB_USER_URL", url); }
    @Override public String getDesignatedDriverUrl() { return s("DESIGNATED_DRIVER_URL"); }
    @Override public void setDesignatedDriverUrl(String url) { ps("DESIGNATED_DRIVER_URL", url); }
    @Override public String getTrafficRestrictionUrl() { return s("LOCAL_PLATE_RESTRICTION_URL"); }
    @Override public void setLocalPlateRestrictionUrl(String url) { ps("LOCAL_PLATE_RESTRICTION_URL", url); }
    @Override public String getTrafficViolationUrl() { return s("TRAFFIC_VIOLATION_URL"); }
    @Override public void setTrafficViolationUrl(String url) { ps("TRAFFIC_VIOLATION_URL", url); }
    @Override public String getViolationLinkoutUrl() { return s("VIOLATION_LINKOUT_URL"); }
    @Override public String getOneWebUrl() { return s("ONE_WEB_URL"); }
    @Override public void setOneWebUrl(String url) { ps("ONE_WEB_URL", url); }
    @Override public String getVehicleWizardUrl() { return s("ONE_WEB_VEHICLE_WIZARD_URL"); }
    @Override public void setOneWebDeeplinkVehicleWizardUrl(String url) { ps("ONE_WEB_VEHICLE_WIZARD_URL", url); }
    @Override public String getMyCarAppLinkoutUrl() { return s("MY_CAR_URL"); }
    @Override public String getCarAppLinkoutUrl() { return s("MY_CAR_URL"); }
    @Override public void setMyCarUrl(String url) { ps("MY_CAR_URL", url); }
    @Override public String getVehicleLinkoutUrl() { return s("VEHICLE_LINKOUT_URL"); }
    @Override public String getCarRegistrationUrl() { return s("VEHICLE_ASSIGNMENT_URL"); }
    @Override public void setVehicleAssignmentUrl(String url) { ps("VEHICLE_ASSIGNMENT_URL", url); }
    @Override public void setCheckTermsAndConditionsUrl(String url) { ps("CHECK_TERMS_URL", url); }
    @Override public void setCollisionAlarmUrl(String url) { ps("COLLISION_ALARM_URL", url); }
    @Override public String getBaseUrl() { return s("AGGREGATED_CHARGING_SETTINGS_SPA_URL"); }
    @Override public void setAggregatedChargingSettingsSpaUrl(String url) { ps("AGGREGATED_CHARGING_SETTINGS_SPA_URL", url); }
    @Override public String getSupportUrl() { return s("SPEED_FENCING_SPA_URL"); }
    @Override public void setSpeedFencingSpaUrl(String url) { ps("SPEED_FENCING_SPA_URL", url); }
    @Override public void setSpeedFencingDetailsSpaUrl(String url) { ps("SPEED_FENCING_DETAILS_SPA_URL", url); }
    @Override public void setValetProtectSpaUrl(String url) { ps("VALET_PROTECT_SPA_URL", url); }
    @Override public String getValetProtectSpaUrl() { return s("VALET_PROTECT_SPA_URL"); }
    @Override public void setZevDayNightTrafficSpaUrl(String url) { ps("ZEV_DAY_NIGHT_TRAFFIC_SPA_URL", url); }
    /** The day/night charging page: ChargingFragmentV3 opens this URL as its day/night tariff command. */
    @Override public String getNotificationUrl() { return s("ZEV_DAY_NIGHT_TRAFFIC_SPA_URL"); }
    /**
     * Raw VIN, null when none is selected, unlike getSelectedVin.
     */
    @Override public String getSelectedVehicle() { return vin(); }
    /**
     * Reads true when unset.
     */
    @Override public boolean isPoiLayerEnabled() { return b("POI_LAYER_ENABLED", true); }
    /**
     * Writes VEHICLE_MODEL, the same key as setVehicleModel.
     */
    @Override public void setModel(String model) { ps("VEHICLE_MODEL", model); }
}
