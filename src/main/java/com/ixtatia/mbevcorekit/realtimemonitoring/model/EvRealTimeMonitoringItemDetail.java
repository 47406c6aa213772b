package com.ixtatia.mbevcorekit.realtimemonitoring.model;

/**
 * One value of the real-time monitoring panel: icon, title and the latest value (null until the
 * first status arrives).
 */
public class EvRealTimeMonitoringItemDetail {
    private final int iconResId;
    private final String title;
    private String value;

    public EvRealTimeMonitoringItemDetail(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
