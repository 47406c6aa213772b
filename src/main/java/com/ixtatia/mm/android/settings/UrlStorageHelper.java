/*
 * Copies endpoint URLs and service entries from a loaded Configuration into AppPreferences. The
 * constructor asks the application component to fill appPreferences and urlUtils.
 * applyConfiguration then calls one private store method per setting. Most of them pass the value
 * through unchanged. A few replace a null or empty value with one from
 * Urls.urlsFromFallbackValues() or a fixed string, and the newsfeed step stores null for both
 * parts. Three split a URL into a base and a path before storing it: two through UrlUtils and the
 * newsfeed one through splitLastSegment. Injection must have happened before applyConfiguration,
 * because every store method dereferences the injected fields.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.configuration.json.Services;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.UrlUtils;

import javax.inject.Inject;

import kotlin.Pair;

public class UrlStorageHelper {

    /**
     * Package-private so that UrlStorageHelper_MembersInjector, in the same package, can assign
     * it.
     */
    @Inject
    AppPreferences appPreferences;

    @Inject
    UrlUtils urlUtils;

    public UrlStorageHelper() {

        // When no application instance exists, injection is skipped. Both fields then stay null
        // unless they are assigned some other way, such as by UrlStorageHelper_MembersInjector.
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getComponent().inject(this);
        }
    }

    public void applyConfiguration(Configuration configuration) {

        // Each step dereferences the Urls object, so a null getUrls result throws at this first
        // step. Nothing is rolled back, so steps that finished before any later failure keep their
        // written values.
        storeParkingServiceUrl(configuration.getUrls());
        storeParkingOnStreetUrl(configuration.getUrls());
        storeParkingRealtimeUrl(configuration.getUrls());
        storeParkingBookingUrl(configuration.getUrls());
        storeParkingPaymentUrl(configuration.getUrls());
        storeMoovelUrl(configuration.getUrls());
        storeVehicleAssignmentUrl(configuration.getUrls());
        storeComsUrl(configuration.getUrls());
        storeAssistGuideVideoUrl(configuration.getUrls());
        storeAssistWarningLampUrl(configuration.getUrls());
        storeNewsFilterUrl(configuration.getUrls());
        storeNewsfeedUrl(configuration.getUrls());
        storeInboxApiUrl(configuration.getUrls());
        storeVhaRootUrl(configuration.getUrls());
        storeInboxUrl(configuration.getUrls());
        storeChargingStationsUrl(configuration.getUrls());
        storeEvCoreChargingUrl(configuration.getUrls());
        storeEMobilityUrl(configuration.getUrls());
        storeEmspAuthUrl(configuration.getUrls());
        storeEvRangeAssistUrl(configuration.getUrls());
        storeCheckTermsUrl(configuration.getUrls());
        storeMyTaxiRadarUrl(configuration.getUrls());
        storeCollisionAlarmUrl(configuration.getUrls());
        // The service steps read getServices instead. A null Services object fails here, after all
        // the URL steps above have already been stored.
        storeCgsService(configuration.getServices());
        storeUsrService(configuration.getServices());
        storeMasService(configuration.getServices());
        storeFtsService(configuration.getServices());
        storeVhsService(configuration.getServices());
        storeSesService(configuration.getServices());
        storeSasService(configuration.getServices());
        storeDesignatedDriverUrl(configuration.getUrls());
        storeLocalPlateRestrictionUrl(configuration.getUrls());
        storeTrafficViolationUrl(configuration.getUrls());
        storeSpeedFencingDetailsUrl(configuration.getUrls());
        storeValetProtectUrl(configuration.getUrls());
        storeSpeedFencingUrl(configuration.getUrls());
        storeBffService(configuration.getServices());
        storeAggregatedChargingSettingsUrl(configuration.getUrls());
        storeZevDayNightTrafficUrl(configuration.getUrls());
        storePoiService(configuration.getServices());
        storeMeClubUrl(configuration.getUrls());
        storeCarSharingUsers(configuration.getUrls());
        storeDvsService(configuration.getServices());
        storeMeStoreUrl(configuration.getUrls());
        storeOneWebUrl(configuration.getUrls());
        storeMyCarInfoUrl(configuration.getUrls());
        storeStoreUrl(configuration.getUrls());
        storeMyCarUrl(configuration.getUrls());
        storeOneWebDeeplinkUrl(configuration.getUrls());

    }

    private void storeStoreUrl(Urls urls) {
        // Passes the value through unchanged, null or empty included; like most store methods
        // here, it has no fallback.
        appPreferences.setStoreUrl(urls.getStoreUrl());
    }

    private void storeInboxUrl(Urls urls) {
        appPreferences.setInboxUrl(urls.getInboxUrl());
    }

    private void storeAssistWarningLampUrl(Urls urls) {
        appPreferences.setAssistServicesWarningLampUrl(urls.getAssistServicesWarningLampUrl());
    }

    private void storeAssistGuideVideoUrl(Urls urls) {
        appPreferences.setAssistServicesGuideVideoUrl(urls.getAssistServicesGuideVideoUrl());
    }

    private void storeComsUrl(Urls urls) {
        appPreferences.setComsUrl(urls.getComsUrl());
    }

    private void storeVehicleAssignmentUrl(Urls urls) {
        appPreferences.setVehicleAssignmentUrl(urls.getVehicleAssignmentUrl());
    }

    private void storeParkingServiceUrl(Urls urls) {
        appPreferences.setParkingServiceUrl(urls.getParkingServiceUrl());
    }

    private void storeDvsService(Services services) {
        appPreferences.setDvsService(services.getDvs());
    }

    private void storeCollisionAlarmUrl(Urls urls) {
        appPreferences.setCollisionAlarmUrl(urls.getCollisionAlarmUrl());
    }

    private void storeCarSharingUsers(Urls urls) {

        // The main and sub user fall back independently. If the main user is configured and the
        // sub user is empty, the main user comes from the configuration and the sub user from the
        // fallback values.
        if (!Strings.isNullOrEmpty(urls.getCarSharingMainUser())) {
            appPreferences.setCarSharingMainUser(urls.getCarSharingMainUser());
        } else {
            // urlsFromFallbackValues is called separately for each fallback, and only its one
            // matching getter is used.
            appPreferences.setCarSharingMainUser(Urls.urlsFromFallbackValues().getCarSharingMainUser());
        }

        if (!Strings.isNullOrEmpty(urls.getCarSharingSubUser())) {
            appPreferences.setCarSharingSubUser(urls.getCarSharingSubUser());
        } else {
            appPreferences.setCarSharingSubUser(Urls.urlsFromFallbackValues().getCarSharingSubUser());
        }

    }

    private void storeMeStoreUrl(Urls urls) {
        appPreferences.setMeStoreUrl(urls.getMeStoreUrl());
    }

    private void storeOneWebUrl(Urls urls) {
        appPreferences.setOneWebUrl(urls.getOneWebUrl());
    }

    private void storeOneWebDeeplinkUrl(Urls urls) {
        appPreferences.setOneWebDeeplinkVehicleWizardUrl(urls.getOneWebDeeplinkVehicleWizardUrl());
    }

    private void storeMeClubUrl(Urls urls) {
        appPreferences.setMeClubUrl(urls.getMeClubUrl());
    }

    private void storePoiService(Services services) {
        appPreferences.setPoiService(services.getPoi());
    }

    private void storeZevDayNightTrafficUrl(Urls urls) {
        appPreferences.setZevDayNightTrafficSpaUrl(urls.getZevDayNightTrafficSpaUrl());
    }

    private void storeAggregatedChargingSettingsUrl(Urls urls) {
        appPreferences.setAggregatedChargingSettingsSpaUrl(urls.getAggregatedChargingSettingsSpaUrl());
    }

    private void storeBffService(Services services) {
        appPreferences.setBffService(services.getBff());
    }

    private void storeSpeedFencingUrl(Urls urls) {
        appPreferences.setSpeedFencingSpaUrl(urls.getSpeedFencingSpaUrl());
    }

    private void storeValetProtectUrl(Urls urls) {
        appPreferences.setValetProtectSpaUrl(urls.getValetProtectSpaUrl());
    }

    private void storeSpeedFencingDetailsUrl(Urls urls) {
        appPreferences.setSpeedFencingDetailsSpaUrl(urls.getSpeedFencingDetailsSpaUrl());
    }

    private void storeTrafficViolationUrl(Urls urls) {
        appPreferences.setTrafficViolationUrl(urls.getTrafficViolationUrl());
    }

    private void storeLocalPlateRestrictionUrl(Urls urls) {
        appPreferences.setLocalPlateRestrictionUrl(urls.getLocalPlateRestrictionUrl());
    }

    private void storeDesignatedDriverUrl(Urls urls) {
        appPreferences.setDesignatedDriverUrl(urls.getDesignatedDriverUrl());
    }

    private void storeSasService(Services services) {
        appPreferences.setSasService(services.getSas());
    }

    private void storeSesService(Services services) {
        appPreferences.setSesService(services.getSes());
    }

    private void storeVhsService(Services services) {
        appPreferences.setVhsService(services.getVhs());
    }

    private void storeFtsService(Services services) {
        appPreferences.setFtsService(services.getFts());
    }

    private void storeMasService(Services services) {
        appPreferences.setMasService(services.getMas());
    }

    private void storeUsrService(Services services) {
        appPreferences.setUsrService(services.getUsr());
    }

    private void storeCgsService(Services services) {
        appPreferences.setCgsService(services.getCgs());
    }

    private void storeCheckTermsUrl(Urls urls) {

        // Same pattern as the car sharing users: null or empty is replaced by the fallback, so an
        // empty value is never stored.
        if (!Strings.isNullOrEmpty(urls.getCheckTermsAndConditionsUrl())) {
            appPreferences.setCheckTermsAndConditionsUrl(urls.getCheckTermsAndConditionsUrl());
        } else {
            appPreferences.setCheckTermsAndConditionsUrl(Urls.urlsFromFallbackValues().getCheckTermsAndConditionsUrl());
        }
    }

    private void storeEvRangeAssistUrl(Urls urls) {
        appPreferences.setEvRangeAssistProviderUrl(urls.getEvRangeAssistProviderUrl());
    }

    private void storeEMobilityUrl(Urls urls) {
        appPreferences.setEMobilityServiceProviderUrl(urls.geteMobilityServiceProviderUrl());
    }

    private void storeEmspAuthUrl(Urls urls) {
        appPreferences.setEmspAuthUrl(urls.getEmspAuthUrl());
    }

    private void storeEvCoreChargingUrl(Urls urls) {
        appPreferences.setEvCoreChargingStationProviderUrl(urls.getEvCoreChargingStationProviderUrl());
    }

    private void storeChargingStationsUrl(Urls urls) {
        // The raw value goes to UrlUtils without a null check; how a null or empty URL is split is
        // up to splitChargingStationsUrl.
        Pair<String, String> splitUrl = urlUtils.splitChargingStationsUrl(urls.getChargingStationsUrl());
        appPreferences.setChargingStationsBaseUrl(splitUrl.getFirst());
        appPreferences.setChargingStationsPath(splitUrl.getSecond());
    }

    private void storeInboxApiUrl(Urls urls) {
        appPreferences.setInboxApiUrl(urls.getInboxApiUrl());
    }

    private void storeVhaRootUrl(Urls urls) {

        if (!Strings.isNullOrEmpty(urls.getVhaRootUrl())) {
            appPreferences.setVhaRootUrl(urls.getVhaRootUrl());
        } else {
            appPreferences.setVhaRootUrl(Urls.urlsFromFallbackValues().getVhaRootUrl());
        }
    }

    private void storeNewsfeedUrl(Urls urls) {
        String newsfeedUrl = urls.getNewsfeedUrl();

        // A null or empty newsfeed URL clears both stored parts to null instead of keeping earlier
        // values.
        if (!Strings.isNullOrEmpty(newsfeedUrl)) {
            // split[0] becomes the base and split[1] the last segment, which may be empty; for
            // example "x/y/z" stores "x/y" and "z".
            String[] split = splitLastSegment(newsfeedUrl);
            appPreferences.setNewsfeedBaseUrl(split[0]);
            appPreferences.setNewsfeedPath(split[1]);
        } else {
            appPreferences.setNewsfeedBaseUrl(null);
            appPreferences.setNewsfeedPath(null);
        }
    }

    private void storeParkingBookingUrl(Urls urls) {
        // A fixed string is stored when the configured value is null or empty, not a value from
        // urlsFromFallbackValues.
        if (!Strings.isNullOrEmpty(urls.getParkingBookingServiceUrl())) {
            appPreferences.setParkingBookingServiceUrl(urls.getParkingBookingServiceUrl());
        } else {
            appPreferences.setParkingBookingServiceUrl("https://booking-service.example");
        }
    }

    private void storeNewsFilterUrl(Urls urls) {
        appPreferences.setNewsFilterUrl(urls.getNewsFilterUrl());
    }

    private void storeMoovelUrl(Urls urls) {
        // Same split-and-store pattern as the charging stations URL, with the same lack of a null
        // check before UrlUtils.
        Pair<String, String> split = urlUtils.splitMoovelUrl(urls.getMoovelUrl());
        appPreferences.setMoovelBaseUrl(split.getFirst());
        appPreferences.setMoovelPath(split.getSecond());
    }

    private void storeParkingOnStreetUrl(Urls urls) {
        appPreferences.setParkingOnStreetServiceUrl(urls.getParkingOnStreetServiceUrl());
    }

    private void storeParkingRealtimeUrl(Urls urls) {
        appPreferences.setParkingRealtimeServiceUrl(urls.getParkingRealtimeServiceUrl());
    }

    private void storeParkingPaymentUrl(Urls urls) {

        // Like the booking URL, a null or empty value falls back to a fixed string.
        if (!Strings.isNullOrEmpty(urls.getParkingPaymentServiceUrl())) {
            appPreferences.setParkingPaymentServiceUrl(urls.getParkingPaymentServiceUrl());
        } else {
            appPreferences.setParkingPaymentServiceUrl("https://payment-service.example");
        }
    }

    private void storeMyCarUrl(Urls urls) {
        appPreferences.setMyCarUrl(urls.getMyCarUrl());
    }

    private void storeMyCarInfoUrl(Urls urls) {
        appPreferences.setMyCarInfoUrl(urls.getMyCarInfoUrl());
    }

    /**
     * Stored as received; a null or empty value replaces whatever was stored before.
     */
    private void storeMyTaxiRadarUrl(Urls urls) {
        appPreferences.setMyTaxiRadarUrl(urls.getMyTaxiRadarUrl());
    }

    // Splits a URL at its last slash into the part before it and the last segment.
    static String[] splitLastSegment(String url) {

        // lastIndexOf returns -1 when there is no slash, which the check below treats like the
        // other cases that cannot be split.
        int indexOfLastSlash = url.lastIndexOf('/');

        // Splits only when the slash is neither the first nor the last character. For example,
        // "x/y/z" gives "x/y" and "z", while "/z", "x/y/" and "xyz" come back whole with an empty
        // second part.
        if (indexOfLastSlash > 0 && indexOfLastSlash < (url.length() - 1)) {
            return new String [] {
                    url.substring(0, indexOfLastSlash),
                    url.substring(indexOfLastSlash + 1)
            };
        } else {
            // The whole URL is returned as the base with an empty path, so callers always get a
            // two-element array and never an empty base for a non-empty input.
            return new String [] {
                    url,
                    ""
            };
        }
    }
}
