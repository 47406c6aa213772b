package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingPayment extends ParkingPayment {

  private final List<String> paymentMethods;
  private final List<ParkingTariff> parkingTariffs;
  private final List<ParkingTariffSummary> parkingTariffSummaries;

  AutoValue_ParkingPayment(
      @Nullable List<String> paymentMethods,
      @Nullable List<ParkingTariff> parkingTariffs,
      @Nullable List<ParkingTariffSummary> parkingTariffSummaries) {
    this.paymentMethods = paymentMethods;
    this.parkingTariffs = parkingTariffs;
    this.parkingTariffSummaries = parkingTariffSummaries;
  }

  @Nullable
  @Override
  public List<String> paymentMethods() {
    return paymentMethods;
  }

  @Nullable
  @Override
  public List<ParkingTariff> parkingTariffs() {
    return parkingTariffs;
  }

  @Nullable
  @Override
  public List<ParkingTariffSummary> parkingTariffSummaries() {
    return parkingTariffSummaries;
  }

  @Override
  public String toString() {
    return "ParkingPayment{"
        + "paymentMethods=" + paymentMethods + ", "
        + "parkingTariffs=" + parkingTariffs + ", "
        + "parkingTariffSummaries=" + parkingTariffSummaries
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingPayment) {
      ParkingPayment that = (ParkingPayment) o;
      return ((this.paymentMethods == null) ? (that.paymentMethods() == null) : this.paymentMethods.equals(that.paymentMethods()))
           && ((this.parkingTariffs == null) ? (that.parkingTariffs() == null) : this.parkingTariffs.equals(that.parkingTariffs()))
           && ((this.parkingTariffSummaries == null) ? (that.parkingTariffSummaries() == null) : this.parkingTariffSummaries.equals(that.parkingTariffSummaries()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (paymentMethods == null) ? 0 : this.paymentMethods.hashCode();
    h *= 1000003;
    h ^= (parkingTariffs == null) ? 0 : this.parkingTariffs.hashCode();
    h *= 1000003;
    h ^= (parkingTariffSummaries == null) ? 0 : this.parkingTariffSummaries.hashCode();
    return h;
  }

}
