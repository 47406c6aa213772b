package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_ParkingTariff extends ParkingTariff {

  private final Double amount;
  private final String arriveAfter;
  private final String arriveBefore;
  private final String currency;
  private final List<String> daysOfWeek;
  private final String departureAfter;
  private final String departureBefore;
  private final String formattedPrice;
  private final Integer maxMinutes;
  private final Integer minMinutes;
  private final Integer unit;

  AutoValue_ParkingTariff(
      @Nullable Double amount,
      @Nullable String arriveAfter,
      @Nullable String arriveBefore,
      @Nullable String currency,
      @Nullable List<String> daysOfWeek,
      @Nullable String departureAfter,
      @Nullable String departureBefore,
      @Nullable String formattedPrice,
      @Nullable Integer maxMinutes,
      @Nullable Integer minMinutes,
      @Nullable Integer unit) {
    this.amount = amount;
    this.arriveAfter = arriveAfter;
    this.arriveBefore = arriveBefore;
    this.currency = currency;
    this.daysOfWeek = daysOfWeek;
    this.departureAfter = departureAfter;
    this.departureBefore = departureBefore;
    this.formattedPrice = formattedPrice;
    this.maxMinutes = maxMinutes;
    this.minMinutes = minMinutes;
    this.unit = unit;
  }

  @Nullable
  @Override
  public Double amount() {
    return amount;
  }

  @Nullable
  @Override
  public String arriveAfter() {
    return arriveAfter;
  }

  @Nullable
  @Override
  public String arriveBefore() {
    return arriveBefore;
  }

  @Nullable
  @Override
  public String currency() {
    return currency;
  }

  @Nullable
  @Override
  public List<String> daysOfWeek() {
    return daysOfWeek;
  }

  @Nullable
  @Override
  public String departureAfter() {
    return departureAfter;
  }

  @Nullable
  @Override
  public String departureBefore() {
    return departureBefore;
  }

  @Nullable
  @Override
  public String formattedPrice() {
    return formattedPrice;
  }

  @Nullable
  @Override
  public Integer maxMinutes() {
    return maxMinutes;
  }

  @Nullable
  @Override
  public Integer minMinutes() {
    return minMinutes;
  }

  @Nullable
  @Override
  public Integer unit() {
    return unit;
  }

  @Override
  public String toString() {
    return "ParkingTariff{"
        + "amount=" + amount + ", "
        + "arriveAfter=" + arriveAfter + ", "
        + "arriveBefore=" + arriveBefore + ", "
        + "currency=" + currency + ", "
        + "daysOfWeek=" + daysOfWeek + ", "
        + "departureAfter=" + departureAfter + ", "
        + "departureBefore=" + departureBefore + ", "
        + "formattedPrice=" + formattedPrice + ", "
        + "maxMinutes=" + maxMinutes + ", "
        + "minMinutes=" + minMinutes + ", "
        + "unit=" + unit
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingTariff) {
      ParkingTariff that = (ParkingTariff) o;
      return ((this.amount == null) ? (that.amount() == null) : this.amount.equals(that.amount()))
           && ((this.arriveAfter == null) ? (that.arriveAfter() == null) : this.arriveAfter.equals(that.arriveAfter()))
           && ((this.arriveBefore == null) ? (that.arriveBefore() == null) : this.arriveBefore.equals(that.arriveBefore()))
           && ((this.currency == null) ? (that.currency() == null) : this.currency.equals(that.currency()))
           && ((this.daysOfWeek == null) ? (that.daysOfWeek() == null) : this.daysOfWeek.equals(that.daysOfWeek()))
           && ((this.departureAfter == null) ? (that.departureAfter() == null) : this.departureAfter.equals(that.departureAfter()))
           && ((this.departureBefore == null) ? (that.departureBefore() == null) : this.departureBefore.equals(that.departureBefore()))
           && ((this.formattedPrice == null) ? (that.formattedPrice() == null) : this.formattedPrice.equals(that.formattedPrice()))
           && ((this.maxMinutes == null) ? (that.maxMinutes() == null) : this.maxMinutes.equals(that.maxMinutes()))
           && ((this.minMinutes == null) ? (that.minMinutes() == null) : this.minMinutes.equals(that.minMinutes()))
           && ((this.unit == null) ? (that.unit() == null) : this.unit.equals(that.unit()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (amount == null) ? 0 : this.amount.hashCode();
    h *= 1000003;
    h ^= (arriveAfter == null) ? 0 : this.arriveAfter.hashCode();
    h *= 1000003;
    h ^= (arriveBefore == null) ? 0 : this.arriveBefore.hashCode();
    h *= 1000003;
    h ^= (currency == null) ? 0 : this.currency.hashCode();
    h *= 1000003;
    h ^= (daysOfWeek == null) ? 0 : this.daysOfWeek.hashCode();
    h *= 1000003;
    h ^= (departureAfter == null) ? 0 : this.departureAfter.hashCode();
    h *= 1000003;
    h ^= (departureBefore == null) ? 0 : this.departureBefore.hashCode();
    h *= 1000003;
    h ^= (formattedPrice == null) ? 0 : this.formattedPrice.hashCode();
    h *= 1000003;
    h ^= (maxMinutes == null) ? 0 : this.maxMinutes.hashCode();
    h *= 1000003;
    h ^= (minMinutes == null) ? 0 : this.minMinutes.hashCode();
    h *= 1000003;
    h ^= (unit == null) ? 0 : this.unit.hashCode();
    return h;
  }

}
