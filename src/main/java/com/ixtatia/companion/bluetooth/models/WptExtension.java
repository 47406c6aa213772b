/*
 * Holds the extension data of one waypoint and renders it as a single XML element for a GPX
 * message. Equality and hashing cover the same six values, so equal parts mean equal extensions.
 */
package com.ixtatia.companion.bluetooth.models;

import java.util.Objects;

/**
 * The gpxd:WptExtension of a waypoint: icon, category, activity, presentation flag, address and
 * phone. Null parts are left out of the XML.
 */
public class WptExtension {

    private final String iconId;
    private final String category;
    private final GpxdActivity activity;
    private final boolean presentation;
    private final GpxdAddress address;
    private final String phone;

    public WptExtension(String iconId, String category, GpxdActivity activity, boolean presentation,
                        GpxdAddress address, String phone) {
        this.iconId = iconId;
        this.category = category;
        this.activity = activity;
        this.presentation = presentation;
        this.address = address;
        this.phone = phone;
    }

    /**
     * Children are written in a fixed order: icon id, category, activity, presentation, address,
     * phone. A null string or part adds nothing. presentation is a primitive, so it is always
     * written as "true" or "false".
     */
    String toXml() {
        return new Xml(ModelConstants.GPXD_WPTEXTENSIONS_TAG)
                .text(ModelConstants.GPXD_WPTICONID_TAG, iconId)
                .text(ModelConstants.GPXD_POICATEGORY_TAG, category)
                .child(activity != null ? activity.toXml() : null)
                .text(ModelConstants.GPXD_PRESENTATION_TAG, String.valueOf(presentation))
                .child(address != null ? address.toXml() : null)
                .text(ModelConstants.GPXD_PHONE_TAG, phone)
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WptExtension that = (WptExtension) o;
        // activity and address are compared through their own equals, and Objects.equals treats
        // two nulls as equal.
        return presentation == that.presentation && Objects.equals(iconId, that.iconId)
                && Objects.equals(category, that.category) && Objects.equals(activity, that.activity)
                && Objects.equals(address, that.address) && Objects.equals(phone, that.phone);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, which keeps equal objects at equal hash
        // codes.
        return Objects.hash(iconId, category, activity, presentation, address, phone);
    }
}
