package com.ixtatia.mm.android.status.model;

/**
 * What the starter battery screen shows: the status text, the battery icon and which of the three
 * descriptions applies (the battery status value: 0 normal, 1 partly discharged, 2 critical).
 */
public class StarterBatteryViewModel {

    private String footerText;
    private int batteryIconResId;
    /** Unknown until the vehicle reports a status: no description is shown. */
    private int batteryStatus = -1;
    private boolean batteryWarning;

    public String getStatusText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public int getIconResId() {
        return batteryIconResId;
    }

    public void setBatteryIconResId(int batteryIconResId) {
        this.batteryIconResId = batteryIconResId;
    }

    public int getDescriptionIndex() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public boolean isCritical() {
        return batteryWarning;
    }

    public void setBatteryWarning(boolean batteryWarning) {
        this.batteryWarning = batteryWarning;
    }
}
