/*
 * Carries two contact phone numbers decoded from JSON, each possibly null. The fallback factory
 * builds an anonymous subclass that bypasses the generated class and returns one fixed number from
 * both getters, so it uses Object equality rather than value equality.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

/**
 * Json response for phone numbers
 */
@AutoValue
public abstract class PhoneNumbers {

	@JsonCreator
	public static PhoneNumbers create(@JsonProperty("cacNumber") String cacNumber,
									  @JsonProperty("conciergeNumber") String conciergeNumber) {
		return new AutoValue_PhoneNumbers(cacNumber, conciergeNumber);
	}

	@Nullable
	public abstract String cacNumber();

	@Nullable
	public abstract String conciergeNumber();

	public static PhoneNumbers buildConfigFromFallbackValues() {
		return new PhoneNumbers() {

			@Override
			@Nullable
			public String cacNumber() {
				return "+80012345678";
			}

			@Override
			@Nullable
			public String conciergeNumber() {
				return "+80012345678";
			}
		};
	}
}
