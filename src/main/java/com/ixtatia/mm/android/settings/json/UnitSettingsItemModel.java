package com.ixtatia.mm.android.settings.json;

/**
 * One choosable unit of the unit settings list. Items of one group (e.g. the distance units)
 * exclude each other: the screen keeps exactly one selected per group.
 */
public class UnitSettingsItemModel {

    private final String group;
    private final String unit;
    private final String title;
    private boolean selected;

    /**
     * @param group the unit kind the item belongs to
     * @param unit  the unit's value as the settings service stores it
     * @param title the text shown for the item
     */
    public UnitSettingsItemModel(String group, String unit, String title, boolean selected) {
        this.group = group;
        this.unit = unit;
        this.title = title;
        this.selected = selected;
    }

    public String getGroup() {
        return group;
    }

    public String getUnit() {
        return unit;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
