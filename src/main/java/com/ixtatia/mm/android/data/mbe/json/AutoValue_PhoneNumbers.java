package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_PhoneNumbers extends PhoneNumbers {

  private final String cacNumber;
  private final String conciergeNumber;

  AutoValue_PhoneNumbers(
      @Nullable String cacNumber,
      @Nullable String conciergeNumber) {
    this.cacNumber = cacNumber;
    this.conciergeNumber = conciergeNumber;
  }

  @Override
  @Nullable
  public String cacNumber() {
    return cacNumber;
  }

  @Override
  @Nullable
  public String conciergeNumber() {
    return conciergeNumber;
  }

  @Override
  public String toString() {
    return "PhoneNumbers{"
        + "cacNumber=" + cacNumber + ", "
        + "conciergeNumber=" + conciergeNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhoneNumbers) {
      PhoneNumbers that = (PhoneNumbers) o;
      return ((this.cacNumber == null) ? (that.cacNumber() == null) : this.cacNumber.equals(that.cacNumber()))
           && ((this.conciergeNumber == null) ? (that.conciergeNumber() == null) : this.conciergeNumber.equals(that.conciergeNumber()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (cacNumber == null) ? 0 : this.cacNumber.hashCode();
    h *= 1000003;
    h ^= (conciergeNumber == null) ? 0 : this.conciergeNumber.hashCode();
    return h;
  }

}
