/*
 * Holds four service links decoded from remote-config JSON, each possibly null, with a check that
 * all four arrived and a fallback set for when they did not. The fallback is an anonymous subclass
 * that bypasses the generated class. Two of its links come from app string resources, looked up
 * again on every call, and two are fixed literals.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

/**
 * Json response for Urls from remote config
 */
@AutoValue
public abstract class Urls {

	@JsonCreator
	public static Urls create(@JsonProperty("dealerSearchUrl") String dealerSearchUrl,
							    @JsonProperty("appSupportUrl") String appSupportUrl,
							    @JsonProperty("mmpUrl") String mmpUrl,
							  	@JsonProperty("parkingServiceUrl") String parkingServiceUrl) {
		return new AutoValue_Urls(dealerSearchUrl, appSupportUrl, mmpUrl, parkingServiceUrl);
	}

	@Nullable
	public abstract String dealerSearchUrl();

	@Nullable
	public abstract String appSupportUrl();

	@Nullable
	public abstract String mmpUrl();

	@Nullable
	public abstract String parkingServiceUrl();

	/**
	 * Despite the name, this returns true only when every link is non-null, so a single missing
	 * link makes it false.
	 */
	public boolean isNoRemoteValueNull() {
		return dealerSearchUrl() != null && appSupportUrl() != null &&
				mmpUrl() != null && parkingServiceUrl() != null;
	}

	public static Urls urlsFromFallbackValues() {
		return new Urls() {
			@Override
			@Nullable
			public String dealerSearchUrl() {
				return AppResources.getString(R.string.find_dealer_url);
			}

			@Override
			@Nullable
			public String appSupportUrl() {
				return AppResources.getString(R.string.app_support_url);
			}

			@Override
			@Nullable
			public String mmpUrl() {
				return "https://media.service.example/mm-rest/v1/media";
			}

			@Override
			@Nullable
			public String parkingServiceUrl() {
				return "https://app.service.example/";
			}
		};
	}
}
