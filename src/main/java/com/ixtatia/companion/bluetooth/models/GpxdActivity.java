/*
 * Value object for the gpxd:Activity element of a waypoint extension. toXml writes its four
 * strings as the active, value, level and unit attributes. equals and hashCode use all four fields
 * through null-tolerant Objects methods, so two activities holding the same strings, nulls
 * included, are equal and hash alike.
 */
package com.ixtatia.companion.bluetooth.models;

import java.util.Objects;

/**
 * The gpxd:Activity part of a waypoint extension.
 */
public class GpxdActivity {

    private final String active;
    private final String value;
    private final String level;
    private final String unit;

    public GpxdActivity(String active, String value, String level, String unit) {
        this.active = active;
        this.value = value;
        this.level = level;
        this.unit = unit;
    }

    String toXml() {
        return new Xml(ModelConstants.GPXD_ACTIVITY_TAG).attr("active", active).attr("value", value)
                .attr("level", level).attr("unit", unit).build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GpxdActivity that = (GpxdActivity) o;
        return Objects.equals(active, that.active) && Objects.equals(value, that.value)
                && Objects.equals(level, that.level) && Objects.equals(unit, that.unit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(active, value, level, unit);
    }
}
