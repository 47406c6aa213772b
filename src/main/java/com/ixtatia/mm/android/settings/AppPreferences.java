/*
 * Declares every stored setting the app reads and writes. These include strings such as VINs, ids,
 * tokens and service addresses, boolean flags, long times and counts, Date reminders, points of
 * interest, unit choices, and two rx Observables for values that callers follow over time. Many
 * settings are reached through several getters and setters whose names differ only in wording or
 * letter case. Each of those is a separate abstract method that an implementation must supply. The
 * two nested enums give three-state answers for terms acceptance and location sharing.
 * AppDataRepository reads getCiamId here to decide when its cache belongs to a different user.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.common.data.units.UserUnits;
import com.ixtatia.mm.android.news.model.PjPushHotnewsToggle;
import com.ixtatia.mm.android.poi.PointOfInterest;

import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The app's stored settings; SharedPreferencesAppPreferences stores them. Where callers read and
 * write one setting under several names, each of those names reaches the same stored value.
 */
public interface AppPreferences {

    /**
     * UPGRADED_APP_VERSION below is a static alias, not a fourth constant. values() still returns
     * three entries, and the alias's name() is "OUT_OF_DATE". valueOf("UPGRADED_APP_VERSION")
     * throws IllegalArgumentException, and the alias cannot be used as a case label in a switch
     * over this enum.
     */
    enum TosAcceptance {
        UNKNOWN,
        OUT_OF_DATE,
        ACCEPTED;

        /** Terms accepted under an older app version: the same state as OUT_OF_DATE. */
        public static final TosAcceptance UPGRADED_APP_VERSION = OUT_OF_DATE;
    }

    /**
     * Has three states so that a choice never made, SHARING_NOT_SET, stays apart from an explicit
     * SHARING_OFF. Both getAllowLocationSharing and getLocationSharingSetting return this type.
     */
    enum LocationSharingSetting {
        SHARING_NOT_SET,
        SHARING_ON,
        SHARING_OFF
    }

    void setCurrentVin(String vin);
    /**
     * The first of the two Observables in this contract. Subscribers follow the current VIN
     * through it instead of reading it once through a getter.
     */
    Observable<String> getCurrentVinObservable();
    /**
     * saveTOSAcceptance and getTOSAcceptance differ from saveTermsAcceptance and getTosAcceptance
     * further down only in wording or letter case. Java treats all four as separate methods, and
     * each one must be implemented.
     */
    void saveTOSAcceptance();
    void saveToSHash(String toSHash);
    String getToSHash();
    TosAcceptance getTOSAcceptance();
    /**
     * The recently sent addresses are kept as one JSON string. getRecentlySentAddresses and
     * setRecentlySentAddresses use the same string form, and building or parsing the JSON is up to
     * the caller.
     */
    String getRecentlySentAddressesJson();
    void saveRecentlySentAddressesJson(String json);
    /**
     * removeAll is one of five wiping methods, along with clearPerUserPreferences, clearAll,
     * clearSessionData and clearSettings. Their names alone do not say which settings each one
     * keeps.
     */
    void removeAll();
    String getMobileDeviceGuid();
    boolean getIgnoreServicesNotSigned();
    void setIgnoreServicesNotSigned(boolean value);
    boolean getIgnoreEnableNotificationsPage();
    void setIgnoreEnableNotificationsPage(boolean value);
    boolean getPushHotnewsEnabled();
    void setPushHotnewsEnabled(boolean value);
    boolean getPushNotificationsEnabled();
    void setPushNotificationsEnabled(boolean value);
    void setAccessCurrentLocation(boolean isChecked);
    boolean accessCurrentLocation();
    void setEnableDataCollection(boolean isChecked);
    boolean enableDataCollection();
    LocationSharingSetting getAllowLocationSharing();
    boolean lastUpdateIgnoreWasMoreThanThreeDaysAgo();
    void setUpdatedIgnored();
    /**
     * Takes a PIN the caller has already hashed, and getHashedPin hands back that stored string.
     * Any check must hash the entered PIN before comparing.
     */
    void setHashedPin(String hashedPin);
    String getHashedPin();
    boolean getAppUsageDisclosureSeen();
    void setAppUsageDisclosureSeen(boolean hasSeen);
    String getLastVehiclePicture();
    void setLastVehiclePicture(String url);
    void clearPerUserPreferences();
    void setVhaRootUrl(String vhaRootUrl);
    String getVhaRootUrl();
    void setGemaltoGCMInstanceID(String gemaltoGCMInstanceID);
    String getGemaltoGCMInstanceID();
    boolean getHasSuccessfullyCheckedVinCompatibility();
    void setHasSuccessfullyCheckedVinCompatibility(boolean value);
    void setParkingServiceUrl(String parkingServiceUrl);
    String getParkingServiceUrl();

    // vehicle (one setting: the selected vehicle's VIN, also called FIN or id)
    String getSelectedVin();
    /**
     * These are further readers of the selected VIN under other names. A new reader added here
     * must be mapped onto the same stored value, or it will return something different.
     */
    String getVin();
    String getCurrentVin();
    String getSelectedVehicleVin();
    String getSelectedFin();
    String getSelectedId();
    String getSelectedVehicleFin();
    String getSelectedVehicleId();
    /**
     * Every VIN writer in this group takes a plain String. Nothing in these signatures checks its
     * format.
     */
    void setSelectedVin(String vin);
    void setSelectedFin(String fin);
    void setVin(String vin);
    void saveCurrentVin(String vin);
    void setSelectedVehicle(String vin);
    void setSelectedVehicleInfo(String info);
    String getOrderedVehicle();
    void setOrderedVehicle(String name);
    /**
     * setVehicleModel and setModel near the end are distinct members, as are setModelYear and
     * setVehicleModelYear, and setBaumuster and setVehicleBaumuster. Check which one the code
     * being changed actually calls.
     */
    void setVehicleModel(String model);
    void setModelYear(String year);
    void setVehicleModelYear(String year);
    void setBaumuster(String baumuster);
    void setVehicleBaumuster(String baumuster);
    boolean isForceRefresh();
    void setForceRefresh(boolean force);
    void setCarImageCacheEnabled(boolean enabled);
    void saveVehicleAddResult(String message);

    // user
    String getCiamId();
    String getUserId();
    String getHotnewsSetting();
    String getUserAccountIdentifier();
    String getAccountIdentifier();
    /**
     * AppDataRepository compares getCiamId with the id its cache was filled for on each read. A
     * new value stored here therefore makes its next read drop every cached gateway response.
     */
    void setCiamId(String ciamId);
    void setUserId(String userId);
    void setUser(String ciamId);
    String getUserName();
    void setUserName(String name);
    String getUserState();
    String getPinState();
    void setUserState(String state);
    void setLoggedIn(boolean loggedIn);
    String getAccountCountryCode();
    String getUserCountry();
    void setAccountCountryCode(String country);
    Map<String, String> getCiamIdCountryMap();
    String getAccountLanguage();
    void setPreferredLanguageCode(String language);
    String getPreferredCountryCode();
    boolean isCountryUpdated();
    void setCountryUpdated(boolean updated);
    void setAccountCountryChanged(boolean changed);
    void setPreferredCountryChanged(boolean changed);

    // tokens and device
    String getStoredRefreshToken();
    void storeRefreshToken(String token);
    /** The access token OAuthService holds, for the callers that read it here. */
    void storeAccessToken(String token);
    String getAccessToken();
    String getAuthToken();
    String getToken();
    String getDeviceToken();
    String getDeviceId();
    void setDeviceRooted(boolean rooted);
    boolean isNotifyOnMsg();
    boolean shouldUseToken();
    void setPushEnabled(boolean enabled);
    void setNotificationsEnabled(boolean enabled);
    boolean getStoredNotificationSetting();
    void setHotnewsToggle(PjPushHotnewsToggle toggle);
    boolean isPushHandlingEnabled();
    boolean isNotificationPromptHandled();
    void setOnboardingDone(boolean done);
    String getDeeplink();
    void setDeeplink(String deeplink);
    /**
     * setDeepLink differs from setDeeplink above only by the capital L. Both are abstract members,
     * so an implementation must supply each.
     */
    void setDeepLink(String deeplink);

    // country, language, market
    String getSelectedCountry();
    String getCountry();
    String getTocCountry();
    String getMarketCountry();
    String getSelectedCountryCode();
    String getCountryCode();
    String getCurrentCountryCode();
    void setSelectedCountry(String country);
    String getSelectedLanguage();
    String getLanguage();
    String getTocLanguage();
    void setSelectedLanguage(String language);
    /**
     * Takes the language first and the country second. Both are Strings, so swapping the arguments
     * compiles without any warning.
     */
    void saveLocale(String language, String country);
    boolean isCountrySelectionNeeded();
    boolean isDeviceLocaleSelected();
    String getFallbackCountryCode();
    String getMarket();
    String getDomain();
    void setMarket(String market);
    boolean isMarketDisabled();
    void setMarketDisabled(boolean disabled);
    boolean isMarketSundown();
    void setMarketSundown(boolean sundown);
    void setSundownInactive(boolean inactive);
    boolean isMarketSpecificEulaPending();
    void setMarketSpecificEulaPending(boolean pending);

    // terms
    TosAcceptance getTosAcceptance();
    void saveTermsAcceptance();
    boolean shouldShowTermsOfUse();
    boolean isTermsCheckboxChecked();
    void setTermsCheckboxChecked(boolean checked);
    void markUpdateSkipped();
    LocationSharingSetting getLocationSharingSetting();
    void setLocationSharingAllowed(boolean allowed);
    void setLocationEnabled(boolean enabled);
    boolean isLocationEnabled();
    String getRecentlySentAddresses();
    void setRecentlySentAddresses(String json);
    void clearAll();
    void clearSessionData();
    void clearSettings();

    // rating (the easter egg's timestamp, sequence and flag are the rating prompt's settings)
    long getLastReminderTime();
    /**
     * Times and counts in this group are plain longs with no unit in their signatures. Check the
     * stored unit before comparing them with System.currentTimeMillis or a Date.
     */
    long getTimestamp();
    void setLastReminderTime(long time);
    void setTimestamp(long time);
    int getAppLaunchCount();
    long getSequence();
    void setSequence(long count);
    /**
     * Changes the stored count without the caller reading it first. Calling getSequence and then
     * setSequence(count + 1) is two separate calls, and another writer can come between them.
     */
    void incrementSequence();
    boolean isAppRated();
    boolean isFlagEnabled();
    void setAppRated(boolean rated);
    void setFlagEnabled(boolean rated);
    long getLastRatingTime();

    // sundown reminders
    Date getPhase0NextReminderDate();
    Date getPhase1LastReminderDate();
    int getPhase1ReminderInterval();
    void setPhase1ScreenDisplayFrequencyInMinutes(int minutes);
    /**
     * These return boxed Booleans, so null is possible by type. Unboxing one into a boolean
     * without a check throws NullPointerException.
     */
    Boolean isPhase0ReminderDisabled();
    Boolean isPhase1ReminderDisabled();
    void setDoNotShowSundownAgain(boolean disabled);
    void setSundownDismissedDate(Date date);
    void setSundownDoNotShowAgain(boolean disabled);
    void setSundownLastShownDate(Date date);
    String getSundownUrl();
    void setSessionNoticeShown(boolean shown);
    void setSessionPromptShown(boolean shown);
    void setSessionBannerShown(boolean shown);
    void setSessionHintShown(boolean shown);
    void setSessionOverlayShown(boolean shown);
    void setSessionMessageShown(boolean shown);

    // inbox count (one setting: the unread messages)
    int getBadgeCount();
    int getProfileMessageCount();
    /**
     * Returns a boxed Integer, where getBadgeCount returns an int, so only this reader can carry a
     * null.
     */
    Integer getBadgeData();
    /**
     * The second Observable in this contract, for callers that follow the unread count rather than
     * read it once.
     */
    Observable<Integer> getProfileMessageCountStream();
    void setBadgeCount(int count);
    void setInboxUnreadCount(int count);

    // bluetooth head unit
    boolean areBluetoothFeaturesEnabledByFts();
    void setBluetoothFeaturesEnabled(boolean enabled);
    boolean areBluetoothFeaturesEnabledByUser();
    void setBluetoothFeaturesEnabledByUser(boolean enabled);
    void setBluetoothBackgroundModeEnabled(boolean enabled);

    // polling
    long getCommandPollingInterval();
    /**
     * Both polling intervals are longs with no unit in their names. Confirm the unit before
     * passing them to a timer.
     */
    long getStaleDataRefreshInterval();

    // map layers: enabled (the layer works) and checked (the user's toggle)
    boolean isParkingEnabled();
    void setParkingEnabled(boolean enabled);
    boolean isRangeOnMapEnabled();
    void setRangeOnMapEnabled(boolean enabled);
    boolean isCar2GoEnabled();
    boolean isCar2goEnabled();
    void setCar2GoEnabled(boolean enabled);
    void setCar2goEnabled(boolean enabled);
    boolean isMyTaxiEnabled();
    void setMyTaxiEnabled(boolean enabled);
    void setTaxiEnabled(boolean enabled);
    boolean isEvChargingEnabled();
    void setEvChargingEnabled(boolean enabled);
    boolean isEvCoreChargingEnabled();
    void setEvCoreChargingEnabled(boolean enabled);
    void setStationSearchEnabled(boolean enabled);
    void setMoovelEnabled(boolean enabled);
    boolean isParkingChecked();
    /**
     * Each of the six Checked readers in this group has a ToggleOn twin with the same subject,
     * such as isParkingChecked and isParkingToggleOn. Both names must be implemented.
     */
    boolean isParkingToggleOn();
    void setParkingChecked(boolean checked);
    void setParkingSelected(boolean checked);
    boolean isRangeOnMapChecked();
    boolean isRangeOnMapToggleOn();
    void setRangeOnMapChecked(boolean checked);
    boolean isEvChargingChecked();
    boolean isEvChargingToggleOn();
    void setEvChargingChecked(boolean checked);
    void setAlternativeChargingStationSelected(boolean checked);
    boolean isEvCoreChargingChecked();
    boolean isEvCoreChargingToggleOn();
    boolean isEvEnabled();
    void setEvCoreChargingChecked(boolean checked);
    void setChargingStationSelected(boolean checked);
    boolean isCar2goChecked();
    boolean isCar2goToggleOn();
    void setCar2goChecked(boolean checked);
    boolean isMyTaxiChecked();
    boolean isMyTaxiToggleOn();
    void setMyTaxiChecked(boolean checked);
    void setFuelStationSelected(boolean checked);
    void setDealerSelected(boolean checked);
    boolean isOffstreetParkingEnabled();
    void setParkingOffStreetEnabled(boolean enabled);
    boolean isOnstreetParkingEnabled();
    void setParkingOnStreetEnabled(boolean enabled);
    boolean isRealtimeParkingEnabled();
    boolean isRealtimePollingEnabled();
    void setParkingRealtimeEnabled(boolean enabled);
    void setRealTimeEnabled(boolean enabled);
    boolean isParkingBookingEnabled();
    void setParkingOffStreetBookingEnabled(boolean enabled);
    boolean isParkingPaymentEnabled();
    void setParkingOnStreetPaymentEnabled(boolean enabled);
    boolean isParkingRefreshPending();
    boolean isParkingSetupPending();
    boolean isNavigationEnabled();
    boolean shouldSkipVehicleDialog();
    void setSendToVehicleActive(boolean active);
    boolean isMobilityStartDeferred();
    boolean isMobilityStartBlocked();
    void setNewsfeedEnabled(Boolean enabled);
    String getMoovelPreference();
    String getLinkMessagePreference();
    PointOfInterest getHomePoi();
    PointOfInterest getWorkPoi();
    PointOfInterest getWorkLocation();
    PointOfInterest getCachedHomePoi();
    PointOfInterest getCachedWorkPoi();
    List<PointOfInterest> getCachedCustomPois();
    /**
     * Writes the home, work and custom POIs in one call, matching the three getCached readers. No
     * setter exists for a single cached POI, so a caller changing one must pass the other two as
     * they are.
     */
    void setCachedPois(PointOfInterest homePoi, PointOfInterest workPoi, List<PointOfInterest> customPois);
    String getFeatureNotEnabledInfo();

    // units chosen by the user
    UserUnits.UserConsumptionUnitCo getUserConsumptionUnitCo();
    UserUnits.UserConsumptionUnitEv getUserConsumptionUnitEv();
    UserUnits.UserConsumptionUnitGas getUserConsumptionUnitGas();
    UserUnits.UserSpeedDistanceUnit getUserSpeedDistanceUnit();
    UserUnits.UserTirePressureUnit getUserTirePressureUnit();
    UserUnits.UserTempUnit getUserTempUnit();
    /**
     * Takes the whole UserUnits object, while the six getters above return its nested unit types
     * one at a time. No setter exists for a single unit.
     */
    void setUserUnits(UserUnits units);

    // service addresses (each one setting, under the names its readers and writers use)
    String getConfigurationKey();
    String getConfigurationIdentifier();
    /**
     * Reader and writer names often differ in this group, as with getBffUrl and setBffService, or
     * getUserServiceUrl and setUsrService. Search by the exact name when tracing where an address
     * is written.
     */
    String getCgsUrl();
    void setCgsUrl(String url);
    void setCgsService(String url);
    String getComsUrl();
    void setComsUrl(String url);
    String getNewsfeedUrl();
    void setNewsfeedUrl(String url);
    void setNewsfeedBaseUrl(String url);
    void setNewsfeedPath(String path);
    String getSasUrl();
    void setSasUrl(String url);
    void setSasService(String url);
    String getSesUrl();
    void setSesUrl(String url);
    void setSesService(String url);
    String getPoiUrl();
    void setPoiUrl(String url);
    void setPoiService(String url);
    String getNewsFilterUrl();
    void setNewsFilterUrl(String url);
    String getFtsUrl();
    void setFtsUrl(String url);
    void setFtsService(String url);
    String getVhsUrl();
    void setVhsUrl(String url);
    void setVhsService(String url);
    String getDvsUrl();
    void setDvsUrl(String url);
    void setDvsService(String url);
    String getBffUrl();
    void setBffService(String url);
    String getUserServiceUrl();
    void setUsrService(String url);
    String getRangeOnMapUrl();
    void setMasService(String url);
    String getMtsServiceUrl();
    String getMyTaxiRadarUrl();
    void setMyTaxiRadarUrl(String url);
    String getMoovelBaseUrl();
    void setMoovelBaseUrl(String url);
    String getMoovelUrlSuffix();
    void setMoovelUrlSuffix(String suffix);
    void setMoovelPath(String suffix);
    String getChargingStationsBaseUrl();
    void setChargingStationsBaseUrl(String url);
    String getChargingStationsUrlSuffix();
    void setChargingStationsUrlSuffix(String suffix);
    void setChargingStationsPath(String suffix);
    String getInboxApiUrl();
    void setInboxApiUrl(String url);
    String getMyMessagesUrl();
    void setInboxUrl(String url);
    String getGuideVideoUrl();
    void setGuideVideoUrl(String url);
    void setAssistServicesGuideVideoUrl(String url);
    String getWarningLampUrl();
    void setWarningLampUrl(String url);
    void setAssistServicesWarningLampUrl(String url);
    String getParkingOnStreetServiceUrl();
    /**
     * getParkingOnstreetServiceUrl differs from getParkingOnStreetServiceUrl only in the case of
     * one letter. Java keeps them apart, so both must be implemented.
     */
    String getParkingOnstreetServiceUrl();
    void setParkingOnStreetServiceUrl(String url);
    String getParkingRealtimeServiceUrl();
    void setParkingRealtimeServiceUrl(String url);
    String getParkingOffstreetBookingServiceUrl();
    void setParkingBookingServiceUrl(String url);
    String getParkingOnstreetPaymentServiceUrl();
    void setParkingPaymentServiceUrl(String url);
    String getEvCoreChargingUrl();
    void setEvCoreChargingStationProviderUrl(String url);
    String getEvEmspUrl();
    String getEmspUrl();
    void setEMobilityServiceProviderUrl(String url);
    String getEmspAuthUrl();
    void setEmspAuthUrl(String url);
    String getEvRangeAssistUrl();
    void setEvRangeAssistProviderUrl(String url);
    String getMyCarInfoUrl();
    String getInfoButtonUrl();
    void setMyCarInfoUrl(String url);
    String getStoreUrl();
    void setStoreUrl(String url);
    String getMeConnectStoreUrl();
    void setMeStoreUrl(String url);
    String getMeClubUrl();
    void setMeClubUrl(String url);
    String getCarSharingMasterUrl();
    void setCarSharingMainUser(String url);
    String getCarSharingSubuserUrl();
    void setCarSharingSubUser(String url);
    String getDesignatedDriverUrl();
    void setDesignatedDriverUrl(String url);
    String getTrafficRestrictionUrl();
    void setLocalPlateRestrictionUrl(String url);
    String getTrafficViolationUrl();
    void setTrafficViolationUrl(String url);
    String getViolationLinkoutUrl();
    String getOneWebUrl();
    void setOneWebUrl(String url);
    String getVehicleWizardUrl();
    void setOneWebDeeplinkVehicleWizardUrl(String url);
    String getMyCarAppLinkoutUrl();
    String getCarAppLinkoutUrl();
    void setMyCarUrl(String url);
    String getVehicleLinkoutUrl();
    String getCarRegistrationUrl();
    void setVehicleAssignmentUrl(String url);
    void setCheckTermsAndConditionsUrl(String url);
    void setCollisionAlarmUrl(String url);
    String getBaseUrl();
    void setAggregatedChargingSettingsSpaUrl(String url);
    String getSupportUrl();
    void setSpeedFencingSpaUrl(String url);
    void setSpeedFencingDetailsSpaUrl(String url);
    void setValetProtectSpaUrl(String url);
    String getValetProtectSpaUrl();
    void setZevDayNightTrafficSpaUrl(String url);
    String getNotificationUrl();
    /**
     * Returns the selected vehicle as a String, not as a vehicle object.
     */
    String getSelectedVehicle();
    boolean isPoiLayerEnabled();
    /**
     * setModel is a member separate from setVehicleModel in the vehicle group. Both take the model
     * as a String, and each needs its own implementation.
     */
    void setModel(String model);
}
