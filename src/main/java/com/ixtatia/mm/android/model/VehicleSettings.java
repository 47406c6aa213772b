/*
 * Immutable pair of per-vehicle flags built through create(); AutoValue generates the class with
 * value-based equals and hashCode.
 */
package com.ixtatia.mm.android.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class VehicleSettings {
    public static VehicleSettings create(boolean notifyOnUnlocked, boolean lastMileNavigation) {
        return new AutoValue_VehicleSettings(notifyOnUnlocked, lastMileNavigation);
    }

    public abstract boolean notifyOnUnlocked();

    public abstract boolean lastMileNavigation();
}
