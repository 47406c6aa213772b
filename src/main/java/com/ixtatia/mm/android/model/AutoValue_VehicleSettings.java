package com.ixtatia.mm.android.model;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_VehicleSettings extends VehicleSettings {

  private final boolean notifyOnUnlocked;
  private final boolean lastMileNavigation;

  AutoValue_VehicleSettings(
      boolean notifyOnUnlocked,
      boolean lastMileNavigation) {
    this.notifyOnUnlocked = notifyOnUnlocked;
    this.lastMileNavigation = lastMileNavigation;
  }

  @Override
  public boolean notifyOnUnlocked() {
    return notifyOnUnlocked;
  }

  @Override
  public boolean lastMileNavigation() {
    return lastMileNavigation;
  }

  @Override
  public String toString() {
    return "VehicleSettings{"
        + "notifyOnUnlocked=" + notifyOnUnlocked + ", "
        + "lastMileNavigation=" + lastMileNavigation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VehicleSettings) {
      VehicleSettings that = (VehicleSettings) o;
      return (this.notifyOnUnlocked == that.notifyOnUnlocked())
           && (this.lastMileNavigation == that.lastMileNavigation());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= notifyOnUnlocked ? 1231 : 1237;
    h *= 1000003;
    h ^= lastMileNavigation ? 1231 : 1237;
    return h;
  }

}
