/*
 * Maps one feature of the feature-toggle answer with Jackson, ignoring unknown JSON keys.
 * FeatureName lists the names the app compares against.
 */
package com.ixtatia.mm.android.features.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One feature of the feature-toggle service: its name, whether it is on, and how the app shows it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Feature {

    /** The features the app asks about, by the name the services use. */
    public enum FeatureName {
        /**
         * The constants are compared to the name field through name(), so each must match the
         * service's spelling exactly. Adding one does not change parsing.
         */
        ADD_VEHICLE,
        ANDROID_BLUETOOTH_FEATURES,
        ASK_USER_RATING,
        ASSISTANCE_PHASE_1,
        AUX_HEAT,
        CAR2GO,
        CAR_ALARM,
        CHARGING_CLIMA_CONTROL,
        CHARGING_CLIMA_CONTROL_19B_TOGGLE,
        CHARGING_CLIMA_CONTROL_CHARGING_NOTIFICATION_TOGGLE,
        CHARGING_CLIMA_CONTROL_PRECOND_NOTIFICATION_TOGGLE,
        CHARGING_CLIMA_CONTROL_SELECTED_SOC_NOTIFICATION_TOGGLE,
        COLLISION_ALARM,
        COMMUTE_ALERT,
        CONCIERGE,
        CONNECTED_CAR,
        CONNECT_SERVICE_MANAGEMENT_TOGGLE,
        DAIVB_EMPTY_ERROR,
        DASHBOARD_PHASE_1,
        DAYNIGHT_TARIFF_LINKOUT_TOGGLE,
        DESIGNATED_DRIVER,
        DISPLAY_SERVICEAGREEMENTS_PROMPT,
        DOOR_STATUS_DETAILS,
        EMOBILITY_SERVICE_PROVIDER,
        ENABLED_CAR_IMAGE_CACHE,
        EV_CHARGING_POINTS,
        EV_CHARGING_POINTS_DASHBOARD_SHORTCUT,
        EV_CORE_CHARGING_STATION_PROVIDER,
        EV_RANGE_ASSIST,
        FIND_VEHICLE,
        INSTANT_CHARGE_PROGRAM,
        IN_CAR_DELIVERY,
        LEA_ASSISTANT,
        LOCAL_PLATE_RESTRICTION,
        LOCAL_PLATE_RESTRICTION_NOTIFICATION,
        MARKET_DISABLED,
        MAXSOC_CONFIGURATION,
        ME_CLUB,
        ME_CONNECT_STORE,
        MOOVEL,
        MYCAR_INFO_BUTTON,
        MYCAR_PHASE_0,
        MYCAR_PHASE_1,
        MYTAXI,
        ONEWEB_LINKOUT_TOGGLE,
        PARKING,
        PARKING_OFF_STREET,
        PARKING_OFF_STREET_BOOKING,
        PARKING_ON_STREET,
        PARKING_ON_STREET_PAYMENT,
        PARKING_REALTIME,
        PERSONALIZED_NEWSFEED,
        PHYD_INSURANCE,
        PRIVATE_CAR_SHARING,
        PRODUCTION_TRACKER,
        PRODUCT_PHASE_1,
        RANGE_ON_MAP,
        REMOTE_CONFIGURATION,
        REMOTE_DOUBLE_DOOR_LOCK,
        REMOTE_STATUS,
        REMOTE_STATUS_RANGE_CRITICAL_TOGGLE,
        REMOTE_STATUS_RANGE_HIGHLIGHT_TOGGLE,
        REMOTE_STATUS_SUNROOF_LEAF_PAGE_TOGGLE,
        S2C_INFO_TEXT,
        S2C_RIF,
        SPEED_ALERT,
        STARTER_BATTERY,
        TEMPERATURE_SEAT_CLIMATE_CONTROL,
        TRAFFIC_VIOLATION,
        TRAFFIC_VIOLATION_NOTIFICATION,
        UNLIMITED_CONSUMPTION_TOGGLE,
        VALET_PROTECT,
        VEHICLE_LOCATOR,
        VEHICLE_SERVICE_DASHBOARD,
        VEHICLE_TRACKING,
        VOICE_ADDRESS_SEARCH,
        WEEKLY_PROFILE_CONFIGURATION,
        WINDOW_LEAF_PAGE
    }

    /**
     * Kept as a String, not a FeatureName, so a name the app does not know still parses.
     * FeatureStatus matches it with FeatureName.REMOTE_STATUS.name().equals(...).
     */
    @JsonProperty("name")
    private String name;
    /**
     * Whether the feature is on. An ENABLED production tracker state moves a user who is neither
     * main nor sub user to the STATE_43 dashboard.
     */
    @JsonProperty("state")
    private State state;
    /**
     * A GENERAL REMOTE_STATUS feature with phenotype INVISIBLE gives a main or sub user the legacy
     * STATE_3 dashboard. A missing phenotype is null, never equals INVISIBLE, and so leaves that
     * user on STATE_4.
     */
    @JsonProperty("phenotype")
    private Phenotype phenotype;
}
