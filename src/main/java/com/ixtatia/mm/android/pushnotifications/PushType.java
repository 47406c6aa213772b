/*
 * Maps the "type" text carried by a push payload to a constant and to the notification channel the
 * push is shown on. fromWireName is the lookup from text and never returns null; unmatched input
 * becomes UNKNOWN, so PushReceiverActivity can switch on the result directly.
 */
package com.ixtatia.mm.android.pushnotifications;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Several wire names differ from their constant names, e.g. STARTER_BATTERY is
 * "starter_battery_critical" and LEA_PRECONDITION is "lea_preentry", so parse with fromWireName,
 * not valueOf.
 */
public enum PushType {
    COMMUTE_LEAVE_NOW("commute_leave_now", OscarNotificationChannel.CONNECT_SERVICES),
    COMMUTE_LEAVE_LATER("commute_leave_later", OscarNotificationChannel.CONNECT_SERVICES),
    DOORS_LEFT_UNLOCKED("doors_left_unlocked", OscarNotificationChannel.CONNECT_SERVICES),
    ENGINE_WARNING("engine_warning", OscarNotificationChannel.CONNECT_SERVICES),
    LAST_MILE_NAVI("last_mile_navi", OscarNotificationChannel.CONNECT_SERVICES),
    TIRE_PRESSURE("tire_pressure", OscarNotificationChannel.CONNECT_SERVICES),
    /**
     * HOT_NEWS uses the NEWS channel, EPS_PUSH and UNKNOWN use OTHERS, and every other constant
     * uses CONNECT_SERVICES.
     */
    HOT_NEWS("hot_news", OscarNotificationChannel.NEWS),
    ELIGIBILITY_CHECK("eligibility_check", OscarNotificationChannel.CONNECT_SERVICES),
    BATTERY_CHARGING_START("battery_charging_start", OscarNotificationChannel.CONNECT_SERVICES),
    BATTERY_CHARGING_END("battery_charging_end", OscarNotificationChannel.CONNECT_SERVICES),
    BATTERY_CHARGING_ERROR("battery_charging_error", OscarNotificationChannel.CONNECT_SERVICES),
    EQ_NAVIGATION("eq_navigation", OscarNotificationChannel.CONNECT_SERVICES),
    STARTER_BATTERY("starter_battery_critical", OscarNotificationChannel.CONNECT_SERVICES),
    AUXHEAT_WARNING("auxheat_warning", OscarNotificationChannel.CONNECT_SERVICES),
    COLLISION_ALARM("collision_alarm", OscarNotificationChannel.CONNECT_SERVICES),
    CAR_ALARM("car_alarm", OscarNotificationChannel.CONNECT_SERVICES),
    REMOTE_ENGINE("remote_engine_aborted", OscarNotificationChannel.CONNECT_SERVICES),
    PRECONDITION("precondition_push", OscarNotificationChannel.CONNECT_SERVICES),
    VALET_PROTECTION("valet_protection", OscarNotificationChannel.CONNECT_SERVICES),
    SPEED_FENCING("speed_alert", OscarNotificationChannel.CONNECT_SERVICES),
    EPS_PUSH("eps_push", OscarNotificationChannel.OTHERS),
    LEA_PRECONDITION("lea_preentry", OscarNotificationChannel.CONNECT_SERVICES),
    HOLIDAY_MODE("holiday_mode", OscarNotificationChannel.CONNECT_SERVICES),
    TRAFFIC_VIOLATION("traffic_violation", OscarNotificationChannel.CONNECT_SERVICES),
    BATTERY_CHARGING_DEMAND("battery_charging_demand", OscarNotificationChannel.CONNECT_SERVICES),
    PRECOND_DEPARTURE_START("precond_departure_start", OscarNotificationChannel.CONNECT_SERVICES),
    PRECOND_DEPARTURE_STOP("precond_departure_stop", OscarNotificationChannel.CONNECT_SERVICES),
    PRECOND_DEPARTURE_ERROR("precond_departure_error", OscarNotificationChannel.CONNECT_SERVICES),
    RWA_DRIVE_ON_TIME_CHANGE("rwa_drive_on_time_change", OscarNotificationChannel.CONNECT_SERVICES),
    RWA_CHARGING_END("rwa_charging_end", OscarNotificationChannel.CONNECT_SERVICES),
    SELECTED_SOC_REACHED("selected_soc_reached", OscarNotificationChannel.CONNECT_SERVICES),
    TRAFFIC_RESTRICTION("traffic_restriction", OscarNotificationChannel.CONNECT_SERVICES),
    /**
     * Fallback for unmatched input; its own wire name "unknown" also maps here.
     */
    UNKNOWN("unknown", OscarNotificationChannel.OTHERS);

    /**
     * Keep wire names distinct: the lookup returns the first declared constant that matches, so a
     * later duplicate would never be reached.
     */
    @NonNull
    private final String wireName;

    @NonNull private final OscarNotificationChannel channel;

    PushType(@NonNull final String wireName, @NonNull OscarNotificationChannel channel) {
        this.wireName = wireName;
        this.channel = channel;
    }

    @NonNull
    public static PushType fromWireName(@Nullable final String wireName) {
        for (final PushType pushType : values()) {
            if (pushType.wireName.equals(wireName)) {
                return pushType;
            }
        }
        return UNKNOWN;
    }

    @NonNull
    public String getWireName() {
        return wireName;
    }

    /**
     * Never null; UNKNOWN supplies OTHERS, so an unrecognised push still has a channel.
     */
    @NonNull public OscarNotificationChannel getChannel() {
        return channel;
    }
}
