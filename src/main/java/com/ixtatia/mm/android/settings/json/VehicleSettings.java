package com.ixtatia.mm.android.settings.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The notifications the user wants for one vehicle (by VIN), whether the Bluetooth features are on
 * and the charge level (selectedSoc, in percent) to be told about, as the settings service keeps
 * them. The constructor takes the fields in the order below.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleSettings {
    private boolean notifyOnCarAlarm;
    private boolean notifyOnSpeedFencing;
    private boolean notifyOnUnlocked;
    private boolean lastMileNotification;
    private boolean notifyOnBatteryCharging;
    private boolean notifyOnPreconditioning;
    private boolean notifyOnRangeAssist;
    private boolean notifyOnTrafficViolation;
    private boolean notifyOnTrafficRestriction;
    private String vin;
    private boolean bluetooth;
    private boolean notifyOnLeaAssist;
    private boolean notifyOnSelectedSoc;
    private int selectedSoc;
    private boolean notifyOnIntelligentPreCondition;
    private boolean notifyOnIntelligentCharging;
}
