package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_ParkingDetails extends ParkingDetails {

  private final ParkingAvailabilities parkingAvailabilities;

  private final ParkingBusinessHours businessHours;

  private final List<ParkingContact> contacts;

  private final String imageLink;

  private final List<String> infrastructure;

  private final Integer levels;

  private final String notes;

  private final ParkingPayment payment;

  private final ParkingSize size;

  private final String type;

  AutoValue_ParkingDetails(
      @Nullable ParkingAvailabilities parkingAvailabilities,
      @Nullable ParkingBusinessHours businessHours,
      @Nullable List<ParkingContact> contacts,
      @Nullable String imageLink,
      @Nullable List<String> infrastructure,
      @Nullable Integer levels,
      @Nullable String notes,
      @Nullable ParkingPayment payment,
      @Nullable ParkingSize size,
      @Nullable String type) {
    this.parkingAvailabilities = parkingAvailabilities;
    this.businessHours = businessHours;
    this.contacts = contacts;
    this.imageLink = imageLink;
    this.infrastructure = infrastructure;
    this.levels = levels;
    this.notes = notes;
    this.payment = payment;
    this.size = size;
    this.type = type;
  }

  @Nullable
  @Override
  public ParkingAvailabilities parkingAvailabilities() {
    return parkingAvailabilities;
  }

  @Nullable
  @Override
  public ParkingBusinessHours businessHours() {
    return businessHours;
  }

  @Nullable
  @Override
  public List<ParkingContact> contacts() {
    return contacts;
  }

  @Nullable
  @Override
  public String imageLink() {
    return imageLink;
  }

  @Nullable
  @Override
  public List<String> infrastructure() {
    return infrastructure;
  }

  @Nullable
  @Override
  public Integer levels() {
    return levels;
  }

  @Nullable
  @Override
  public String notes() {
    return notes;
  }

  @Nullable
  @Override
  public ParkingPayment payment() {
    return payment;
  }

  @Nullable
  @Override
  public ParkingSize size() {
    return size;
  }

  @Nullable
  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "ParkingDetails{"
         + "parkingAvailabilities=" + parkingAvailabilities + ", "
         + "businessHours=" + businessHours + ", "
         + "contacts=" + contacts + ", "
         + "imageLink=" + imageLink + ", "
         + "infrastructure=" + infrastructure + ", "
         + "levels=" + levels + ", "
         + "notes=" + notes + ", "
         + "payment=" + payment + ", "
         + "size=" + size + ", "
         + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ParkingDetails) {
      ParkingDetails that = (ParkingDetails) o;
      return ((this.parkingAvailabilities == null) ? (that.parkingAvailabilities() == null) : this.parkingAvailabilities.equals(that.parkingAvailabilities()))
           && ((this.businessHours == null) ? (that.businessHours() == null) : this.businessHours.equals(that.businessHours()))
           && ((this.contacts == null) ? (that.contacts() == null) : this.contacts.equals(that.contacts()))
           && ((this.imageLink == null) ? (that.imageLink() == null) : this.imageLink.equals(that.imageLink()))
           && ((this.infrastructure == null) ? (that.infrastructure() == null) : this.infrastructure.equals(that.infrastructure()))
           && ((this.levels == null) ? (that.levels() == null) : this.levels.equals(that.levels()))
           && ((this.notes == null) ? (that.notes() == null) : this.notes.equals(that.notes()))
           && ((this.payment == null) ? (that.payment() == null) : this.payment.equals(that.payment()))
           && ((this.size == null) ? (that.size() == null) : this.size.equals(that.size()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (parkingAvailabilities == null) ? 0 : this.parkingAvailabilities.hashCode();
    h *= 1000003;
    h ^= (businessHours == null) ? 0 : this.businessHours.hashCode();
    h *= 1000003;
    h ^= (contacts == null) ? 0 : this.contacts.hashCode();
    h *= 1000003;
    h ^= (imageLink == null) ? 0 : this.imageLink.hashCode();
    h *= 1000003;
    h ^= (infrastructure == null) ? 0 : this.infrastructure.hashCode();
    h *= 1000003;
    h ^= (levels == null) ? 0 : this.levels.hashCode();
    h *= 1000003;
    h ^= (notes == null) ? 0 : this.notes.hashCode();
    h *= 1000003;
    h ^= (payment == null) ? 0 : this.payment.hashCode();
    h *= 1000003;
    h ^= (size == null) ? 0 : this.size.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    return h;
  }

}
