/*
 * Immutable configuration record that Jackson builds from JSON through create; the JSON key
 * newsfeedUrl maps to newsFeedUrl. vhaRootUrl and newsFeedUrl are required, and the generated
 * constructor throws NullPointerException if either is null, while cacNumber and dealerSearchUrl
 * may be absent.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AppRemoteConfiguration {

  @Nullable
  @Deprecated
  public abstract String cacNumber();

  @NonNull
  public abstract String vhaRootUrl();

  @Nullable
  @Deprecated
  public abstract String dealerSearchUrl();

  @NonNull
  public abstract String newsFeedUrl();

  @JsonCreator
  public static AppRemoteConfiguration create(
      @JsonProperty("cacNumber") String cacNumber,
      @NonNull @JsonProperty("vhaRootUrl") String vhaRootUrl,
      @JsonProperty("dealerSearchUrl") String dealerSearchUrl,
      @NonNull @JsonProperty("newsfeedUrl") String newsFeedUrl) {
    return new AutoValue_AppRemoteConfiguration(
        cacNumber,
        vhaRootUrl,
        dealerSearchUrl,
        newsFeedUrl);
  }

}
