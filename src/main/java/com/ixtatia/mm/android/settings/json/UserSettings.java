/*
 * Holds a user's notification switches, device locale, per-vehicle settings, commute alert and
 * holiday mode as read from and written to JSON, with unknown properties ignored. A copy
 * constructor duplicates the top-level fields, and getVehicleSettingsForVin picks one vehicle's
 * entry out of the list by its VIN.
 */
package com.ixtatia.mm.android.settings.json;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSettings {

    @JsonProperty("notifyOnTraffic")
    private boolean notifyOnTraffic;

    @JsonProperty("notifyOnNewsfeed")
    private boolean notifyOnNewsfeed;

    @JsonProperty("notifyOnPreconditioning")
    private boolean notifyOnPreconditioning;

    @JsonProperty("notifyOnRangeAssist")
    private boolean notifyOnRangeAssist;

    @JsonProperty("deviceLocale")
    private String deviceLocale;

    @JsonProperty("vehicleSettings")
    private List<VehicleSettings> vehicleSettings;

    @JsonProperty("commuteAlert")
    private CommuteAlertSettings commuteAlertSettings;

    @JsonProperty("holidayMode")
    private HolidayModeSettings holidayModeSettings;

    /**
     * Jackson creates instances through this constructor and then fills each annotated field from
     * the matching JSON property.
     */
    public UserSettings() {
    }

    public UserSettings(boolean notifyOnTraffic,
                        boolean notifyOnNewsfeed,
                        boolean notifyOnPreconditioning,
                        boolean notifyOnRangeAssist,
                        String deviceLocale,
                        List<VehicleSettings> vehicleSettings,
                        CommuteAlertSettings commuteAlertSettings,
                        HolidayModeSettings holidayModeSettings) {

        this.notifyOnTraffic = notifyOnTraffic;
        this.notifyOnNewsfeed = notifyOnNewsfeed;
        this.notifyOnPreconditioning = notifyOnPreconditioning;
        this.notifyOnRangeAssist = notifyOnRangeAssist;
        this.deviceLocale = deviceLocale;
        this.vehicleSettings = vehicleSettings;
        this.commuteAlertSettings = commuteAlertSettings;
        this.holidayModeSettings = holidayModeSettings;
    }

    /**
     * The copy is shallow: the vehicle list and the commute-alert and holiday-mode objects are
     * shared with the original, so changing them through either instance shows in both; only the
     * booleans and the locale reference are independent.
     */
    public UserSettings(UserSettings original) {
        this.notifyOnTraffic = original.notifyOnTraffic;
        this.notifyOnNewsfeed = original.notifyOnNewsfeed;
        this.notifyOnPreconditioning = original.notifyOnPreconditioning;
        this.notifyOnRangeAssist = original.notifyOnRangeAssist;
        this.deviceLocale = original.deviceLocale;
        this.vehicleSettings = original.vehicleSettings;
        this.commuteAlertSettings = original.commuteAlertSettings;
        this.holidayModeSettings = original.holidayModeSettings;
    }

    /**
     * Returns null both when the list is null and when no entry matches. Matching ignores case, so
     * "abc123" finds an entry with VIN "ABC123", and if several entries match, the first in list
     * order wins.
     */
    public VehicleSettings getVehicleSettingsForVin(String vin) {
        if (getVehicleSettings() == null) {
            return null;
        }
        Optional<VehicleSettings> vs = Stream.of(getVehicleSettings())
                .filter(vehicleSettings -> vehicleSettings.getVin().equalsIgnoreCase(vin))
                .findFirst();

        if (vs.isPresent()) {
            return vs.get();
        } else {
            return null;
        }
    }
}
