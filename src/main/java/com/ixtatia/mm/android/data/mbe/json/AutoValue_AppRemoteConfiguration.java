package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_AppRemoteConfiguration extends AppRemoteConfiguration {

  private final String cacNumber;
  private final String vhaRootUrl;
  private final String dealerSearchUrl;
  private final String newsFeedUrl;

  AutoValue_AppRemoteConfiguration(
      @Nullable String cacNumber,
      String vhaRootUrl,
      @Nullable String dealerSearchUrl,
      String newsFeedUrl) {
    this.cacNumber = cacNumber;
    if (vhaRootUrl == null) {
      throw new NullPointerException("Null vhaRootUrl");
    }
    this.vhaRootUrl = vhaRootUrl;
    this.dealerSearchUrl = dealerSearchUrl;
    if (newsFeedUrl == null) {
      throw new NullPointerException("Null newsFeedUrl");
    }
    this.newsFeedUrl = newsFeedUrl;
  }

  @Override
  @Nullable
  @Deprecated
  public String cacNumber() {
    return cacNumber;
  }

  @Override
  @NonNull
  public String vhaRootUrl() {
    return vhaRootUrl;
  }

  @Override
  @Nullable
  @Deprecated
  public String dealerSearchUrl() {
    return dealerSearchUrl;
  }

  @Override
  @NonNull
  public String newsFeedUrl() {
    return newsFeedUrl;
  }

  @Override
  public String toString() {
    return "AppRemoteConfiguration{"
        + "cacNumber=" + cacNumber + ", "
        + "vhaRootUrl=" + vhaRootUrl + ", "
        + "dealerSearchUrl=" + dealerSearchUrl + ", "
        + "newsFeedUrl=" + newsFeedUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppRemoteConfiguration) {
      AppRemoteConfiguration that = (AppRemoteConfiguration) o;
      return ((this.cacNumber == null) ? (that.cacNumber() == null) : this.cacNumber.equals(that.cacNumber()))
          && (this.vhaRootUrl.equals(that.vhaRootUrl()))
          && ((this.dealerSearchUrl == null) ? (that.dealerSearchUrl() == null) : this.dealerSearchUrl.equals(that.dealerSearchUrl()))
          && (this.newsFeedUrl.equals(that.newsFeedUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (cacNumber == null) ? 0 : this.cacNumber.hashCode();
    h *= 1000003;
    h ^= this.vhaRootUrl.hashCode();
    h *= 1000003;
    h ^= (dealerSearchUrl == null) ? 0 : this.dealerSearchUrl.hashCode();
    h *= 1000003;
    h ^= this.newsFeedUrl.hashCode();
    return h;
  }

}
