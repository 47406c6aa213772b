/*
 * Mutable holder for one entry of the month list, with a display name, start and end time strings,
 * and an item type. The strings are stored as given, and nothing here parses or checks them. All
 * fields stay null until their setters are called.
 */
package com.ixtatia.mbevcorekit.mytransaction.model;

/**
 * POJO for display month name and respective scroll type.
 */
public class AvailableMonthsDetail {

    /**
     * Kept as raw strings; any date parsing or range checks happen in the code that reads them.
     */
    private String startTime;
    private String endTime;

    private String monthName;
    /**
     * Null until setItemType is called, so readers must handle a missing type.
     */
    private EnumAvailableMonthItemType itemType;

    public String getMonthName() {
        return monthName;
    }

    public void setItemType(EnumAvailableMonthItemType itemType) {
        this.itemType = itemType;
    }

    public void setMonthName(String name) {
        this.monthName = name;
    }

    public EnumAvailableMonthItemType getItemType() {
        return itemType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Enumerator for two types of month view items.
     */
    public enum EnumAvailableMonthItemType {
        /**
         * These are the only two item kinds; every entry is expected to carry one of them.
         */
        AVAILABLEITEM, AVAILABLEPADDING
    }
}
