package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_Versions extends Versions {

  private final String minVersion;

  AutoValue_Versions(
      @Nullable String minVersion) {
    this.minVersion = minVersion;
  }

  @Override
  @Nullable
  public String minVersion() {
    return minVersion;
  }

  @Override
  public String toString() {
    return "Versions{"
        + "minVersion=" + minVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Versions) {
      Versions that = (Versions) o;
      return ((this.minVersion == null) ? (that.minVersion() == null) : this.minVersion.equals(that.minVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (minVersion == null) ? 0 : this.minVersion.hashCode();
    return h;
  }

}
