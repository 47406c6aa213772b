package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingBusinessHours extends ParkingBusinessHours {

  private final List<ParkingAnnualOpeningHours> annualOpeningHours;

  private final Boolean openAllDay;

  private final Boolean openNow;

  private final List<ParkingRegularOpeningHours> regularOpeningHours;

  AutoValue_ParkingBusinessHours(
      @Nullable List<ParkingAnnualOpeningHours> annualOpeningHours,
      @Nullable Boolean openAllDay,
      @Nullable Boolean openNow,
      @Nullable List<ParkingRegularOpeningHours> regularOpeningHours) {
    this.annualOpeningHours = annualOpeningHours;
    this.openAllDay = openAllDay;
    this.openNow = openNow;
    this.regularOpeningHours = regularOpeningHours;
  }

  @Nullable
  @Override
  public List<ParkingAnnualOpeningHours> annualOpeningHours() {
    return annualOpeningHours;
  }

  @Nullable
  @Override
  public Boolean openAllDay() {
    return openAllDay;
  }

  @Nullable
  @Override
  public Boolean openNow() {
    return openNow;
  }

  @Nullable
  @Override
  public List<ParkingRegularOpeningHours> regularOpeningHours() {
    return regularOpeningHours;
  }

  @Override
  public String toString() {
    return "ParkingBusinessHours{"
         + "annualOpeningHours=" + annualOpeningHours + ", "
         + "openAllDay=" + openAllDay + ", "
         + "openNow=" + openNow + ", "
         + "regularOpeningHours=" + regularOpeningHours
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingBusinessHours) {
      ParkingBusinessHours that = (ParkingBusinessHours) o;
      return ((this.annualOpeningHours == null) ? (that.annualOpeningHours() == null) : this.annualOpeningHours.equals(that.annualOpeningHours()))
           && ((this.openAllDay == null) ? (that.openAllDay() == null) : this.openAllDay.equals(that.openAllDay()))
           && ((this.openNow == null) ? (that.openNow() == null) : this.openNow.equals(that.openNow()))
           && ((this.regularOpeningHours == null) ? (that.regularOpeningHours() == null) : this.regularOpeningHours.equals(that.regularOpeningHours()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (annualOpeningHours == null) ? 0 : this.annualOpeningHours.hashCode();
    h *= 1000003;
    h ^= (openAllDay == null) ? 0 : this.openAllDay.hashCode();
    h *= 1000003;
    h ^= (openNow == null) ? 0 : this.openNow.hashCode();
    h *= 1000003;
    h ^= (regularOpeningHours == null) ? 0 : this.regularOpeningHours.hashCode();
    return h;
  }

}
