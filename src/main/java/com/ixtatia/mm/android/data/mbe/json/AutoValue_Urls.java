package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_Urls extends Urls {

  private final String dealerSearchUrl;
  private final String appSupportUrl;
  private final String mmpUrl;
  private final String parkingServiceUrl;

  AutoValue_Urls(
      @Nullable String dealerSearchUrl,
      @Nullable String appSupportUrl,
      @Nullable String mmpUrl,
      @Nullable String parkingServiceUrl) {
    this.dealerSearchUrl = dealerSearchUrl;
    this.appSupportUrl = appSupportUrl;
    this.mmpUrl = mmpUrl;
    this.parkingServiceUrl = parkingServiceUrl;
  }

  @Override
  @Nullable
  public String dealerSearchUrl() {
    return dealerSearchUrl;
  }

  @Override
  @Nullable
  public String appSupportUrl() {
    return appSupportUrl;
  }

  @Override
  @Nullable
  public String mmpUrl() {
    return mmpUrl;
  }

  @Override
  @Nullable
  public String parkingServiceUrl() {
    return parkingServiceUrl;
  }

  @Override
  public String toString() {
    return "Urls{"
        + "dealerSearchUrl=" + dealerSearchUrl + ", "
        + "appSupportUrl=" + appSupportUrl + ", "
        + "mmpUrl=" + mmpUrl + ", "
        + "parkingServiceUrl=" + parkingServiceUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Urls) {
      Urls that = (Urls) o;
      return ((this.dealerSearchUrl == null) ? (that.dealerSearchUrl() == null) : this.dealerSearchUrl.equals(that.dealerSearchUrl()))
           && ((this.appSupportUrl == null) ? (that.appSupportUrl() == null) : this.appSupportUrl.equals(that.appSupportUrl()))
           && ((this.mmpUrl == null) ? (that.mmpUrl() == null) : this.mmpUrl.equals(that.mmpUrl()))
           && ((this.parkingServiceUrl == null) ? (that.parkingServiceUrl() == null) : this.parkingServiceUrl.equals(that.parkingServiceUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (dealerSearchUrl == null) ? 0 : this.dealerSearchUrl.hashCode();
    h *= 1000003;
    h ^= (appSupportUrl == null) ? 0 : this.appSupportUrl.hashCode();
    h *= 1000003;
    h ^= (mmpUrl == null) ? 0 : this.mmpUrl.hashCode();
    h *= 1000003;
    h ^= (parkingServiceUrl == null) ? 0 : this.parkingServiceUrl.hashCode();
    return h;
  }

}
