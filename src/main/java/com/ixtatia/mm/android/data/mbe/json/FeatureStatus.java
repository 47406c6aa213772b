/*
 * Holds a feature's name and on/off flag as read from JSON, skipping unknown properties, and
 * stores both in the generated immutable value class. The nested enum maps one wire string in both
 * directions: Jackson writes it out through the getter and reads it back through the lookup.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class FeatureStatus {

	@JsonCreator
	public static FeatureStatus create(@NonNull @JsonProperty("name") String name, @NonNull @JsonProperty("active") Boolean active) {
		return new AutoValue_FeatureStatus(name, active);
	}

	@NonNull
	public abstract String getName();

	@NonNull
	public abstract Boolean getActive();

	public enum FeatureType {
		PARKING("PARKING");

		private final String mbeFeatureName;

		FeatureType(String mbeFeatureName) {
			this.mbeFeatureName = mbeFeatureName;
		}

		@JsonValue
		public String mbeFeatureName() {
			return mbeFeatureName;
		}

		@JsonCreator
		public static FeatureType fromValue(String value) {
			for (FeatureType feature: FeatureType.values()) {
				// A string that matches no constant yields null rather than an exception, so
				// callers must check the result.
				if (feature.mbeFeatureName.equals(value)) {
					return feature;
				}
			}
			return null;
		}
	}
}
