/*
 * Holds the page and service addresses from the remote configuration. Jackson binds each field by
 * its JsonProperty key and ignores unknown keys, and Lombok's @Data adds getters, setters, equals,
 * hashCode and toString. A key absent from the JSON leaves its field null, so every getter must be
 * treated as nullable. urlsFromFallbackValues builds the instance used when no configuration could
 * be loaded.
 */
package com.ixtatia.mm.android.configuration.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The service addresses and web pages named by the remote configuration.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Urls {
    /**
     * Each JsonProperty string is the JSON key and must match the configuration exactly, including
     * spellings such as shopAccessoiresUrl and keys without the Url suffix. The Java field names
     * can change without affecting binding, though Lombok's accessor names change with them.
     */
    @JsonProperty("aggregatedChargingSettingsSpaUrl")
    private String aggregatedChargingSettingsSpaUrl;
    @JsonProperty("accidentClaimUrl")
    private String accidentClaimUrl;
    @JsonProperty("appSupportUrl")
    private String appSupportUrl;
    @JsonProperty("assistServicesGuideVideoUrl")
    private String assistServicesGuideVideoUrl;
    @JsonProperty("assistServicesWarningLampUrl")
    private String assistServicesWarningLampUrl;
    @JsonProperty("assistanceUrl")
    private String assistanceUrl;
    @JsonProperty("car2GoUrl")
    private String car2GoUrl;
    /**
     * Like carSharingSubUser and onlineAppointment, this key has no Url suffix; both car-sharing
     * keys also receive fallback values.
     */
    @JsonProperty("carSharingMainUser")
    private String carSharingMainUser;
    @JsonProperty("carSharingSubUser")
    private String carSharingSubUser;
    @JsonProperty("chargingStationsUrl")
    private String chargingStationsUrl;
    @JsonProperty("checkTermsAndConditionsUrl")
    private String checkTermsAndConditionsUrl;
    @JsonProperty("collisionAlarmUrl")
    private String collisionAlarmUrl;
    @JsonProperty("comsUrl")
    private String comsUrl;
    @JsonProperty("dealerSearchUrl")
    private String dealerSearchUrl;
    @JsonProperty("designatedDriverUrl")
    private String designatedDriverUrl;
    @JsonProperty("emspAuthUrl")
    private String emspAuthUrl;
    @JsonProperty("evCoreChargingStationProviderUrl")
    private String evCoreChargingStationProviderUrl;
    @JsonProperty("evRangeAssistProviderUrl")
    private String evRangeAssistProviderUrl;
    @JsonProperty("financialServicesCalculatorUrl")
    private String financialServicesCalculatorUrl;
    @JsonProperty("financialServicesContractMgmtUrl")
    private String financialServicesContractMgmtUrl;
    @JsonProperty("financialServicesPHYDUrl")
    private String financialServicesPHYDUrl;
    @JsonProperty("financialServicesProductFinderUrl")
    private String financialServicesProductFinderUrl;
    @JsonProperty("inCarDeliveryUrl")
    private String inCarDeliveryUrl;
    @JsonProperty("inboxApiUrl")
    private String inboxApiUrl;
    @JsonProperty("inboxUrl")
    private String inboxUrl;
    @JsonProperty("lifeStyleConfiguratorUrl")
    private String lifeStyleConfiguratorUrl;
    @JsonProperty("localPlateRestrictionUrl")
    private String localPlateRestrictionUrl;
    @JsonProperty("meClubUrl")
    private String meClubUrl;
    @JsonProperty("meStoreUrl")
    private String meStoreUrl;
    @JsonProperty("mmpUrl")
    private String mmpUrl;
    @JsonProperty("moovelUrl")
    private String moovelUrl;
    @JsonProperty("myCarInfoUrl")
    private String myCarInfoUrl;
    @JsonProperty("myCarUrl")
    private String myCarUrl;
    @JsonProperty("myTaxiRadarUrl")
    private String myTaxiRadarUrl;
    @JsonProperty("newsFilterUrl")
    private String newsFilterUrl;
    @JsonProperty("newsfeedUrl")
    private String newsfeedUrl;
    @JsonProperty("oneWebDeeplinkVehicleWizardUrl")
    private String oneWebDeeplinkVehicleWizardUrl;
    @JsonProperty("oneWebUrl")
    private String oneWebUrl;
    @JsonProperty("onlineAppointment")
    private String onlineAppointment;
    @JsonProperty("onlineShopUrl")
    private String onlineShopUrl;
    @JsonProperty("parkingBookingServiceUrl")
    private String parkingBookingServiceUrl;
    @JsonProperty("parkingOnStreetServiceUrl")
    private String parkingOnStreetServiceUrl;
    @JsonProperty("parkingPaymentServiceUrl")
    private String parkingPaymentServiceUrl;
    @JsonProperty("parkingRealtimeServiceUrl")
    private String parkingRealtimeServiceUrl;
    @JsonProperty("parkingServiceUrl")
    private String parkingServiceUrl;
    @JsonProperty("productUrl")
    private String productUrl;
    /**
     * The prelogin configuration carries a registrationUrl under the same key in its own class;
     * the two are bound independently and may differ.
     */
    @JsonProperty("registrationUrl")
    private String registrationUrl;
    @JsonProperty("remoteConfigurationUrl")
    private String remoteConfigurationUrl;
    @JsonProperty("serviceActivationUrl")
    private String serviceActivationUrl;
    @JsonProperty("shopAccessoiresUrl")
    private String shopAccessoiresUrl;
    @JsonProperty("shopNextVehicleUrl")
    private String shopNextVehicleUrl;
    @JsonProperty("speedFencingDetailsSpaUrl")
    private String speedFencingDetailsSpaUrl;
    @JsonProperty("speedFencingSpaUrl")
    private String speedFencingSpaUrl;
    @JsonProperty("storeUrl")
    private String storeUrl;
    @JsonProperty("trafficViolationUrl")
    private String trafficViolationUrl;
    @JsonProperty("userProfileUrl")
    private String userProfileUrl;
    @JsonProperty("valetProtectSpaUrl")
    private String valetProtectSpaUrl;
    @JsonProperty("vehicleAssignmentUrl")
    private String vehicleAssignmentUrl;
    @JsonProperty("vhaRootUrl")
    private String vhaRootUrl;
    @JsonProperty("vhcServiceDashboardUrl")
    private String vhcServiceDashboardUrl;
    @JsonProperty("zevDayNightTrafficSpaUrl")
    private String zevDayNightTrafficSpaUrl;
    @JsonProperty("zevDepartureTimeSettingsSpaUrl")
    private String zevDepartureTimeSettingsSpaUrl;
    @JsonProperty("zevTemperatureSettingsSpaUrl")
    private String zevTemperatureSettingsSpaUrl;

    @JsonProperty("eMobilityServiceProviderUrl")
    private String eMobilityServiceProviderUrl;

    /**
     * The accessors are spelled with a lowercase e after get and set. JavaBeans introspection
     * derives the property name eMobilityServiceProviderUrl from that form, while Jackson still
     * binds the field through its JsonProperty key.
     */
    public String geteMobilityServiceProviderUrl() {
        return eMobilityServiceProviderUrl;
    }

    public void seteMobilityServiceProviderUrl(String eMobilityServiceProviderUrl) {
        this.eMobilityServiceProviderUrl = eMobilityServiceProviderUrl;
    }

    /**
     * Used when the configuration cannot be loaded: only the pages the app must always reach have
     * a value; every service address is missing, so no client for it is built.
     */
    public static Urls urlsFromFallbackValues() {
        // Starts from the no-argument constructor, so every field not set below stays null,
        // including remoteConfigurationUrl and registrationUrl.
        Urls urls = new Urls();
        // Six fields get fixed addresses here, so their getters return non-null after a fallback
        // while every other getter returns null.
        urls.setCarSharingMainUser("https://carsharing.service.example/main-user");
        urls.setCarSharingSubUser("https://carsharing.service.example/sub-user");
        urls.setCheckTermsAndConditionsUrl("https://terms.service.example/check");
        urls.setVhaRootUrl("https://vha.service.example");
        urls.setAppSupportUrl("https://support.service.example/app");
        urls.setUserProfileUrl("https://profile.service.example/user");
        // A new instance is built on each call, so a caller that changes it does not affect later
        // fallbacks.
        return urls;
    }
}
