package com.ixtatia.mm.android.location.parking.model;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingVersion extends ParkingVersion {

  private final String version;

  AutoValue_ParkingVersion(
      String version) {
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String version() {
    return version;
  }

  @Override
  public String toString() {
    return "ParkingVersion{"
        + "version=" + version
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingVersion) {
      ParkingVersion that = (ParkingVersion) o;
      return (this.version.equals(that.version()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }

}
