/*
 * Immutable address value with eight optional text fields, read from and written to JSON under the
 * same property names. The JSON creator takes every field, while the two shorter factories set
 * only street name and number, or nothing, and leave the rest null. Callers reading any field must
 * therefore allow for null.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StreetAddress {

	@JsonCreator
	public static StreetAddress create(@JsonProperty("streetName") String streetName,
									   @JsonProperty("streetNumber") String streetNumber,
									   @JsonProperty("city") String city,
									   @JsonProperty("country") String country,
									   @JsonProperty("district") String district,
									   @JsonProperty("subdivision") String subdivision,
									   @JsonProperty("postalCode") String postalCode,
									   @JsonProperty("state") String state
	)
	{
		return new AutoValue_StreetAddress(streetName, streetNumber, city, country, district, subdivision, postalCode, state);
	}

	/**
	 * The two values go into the first two constructor slots, matching the argument order of the
	 * full factory.
	 */
	public static StreetAddress create(String streetName, String streetNumber) {
		return new AutoValue_StreetAddress(streetName, streetNumber, null, null, null, null, null, null);
	}

	/**
	 * An address with every field null, which equals any other all-null instance because the
	 * generated class compares by value.
	 */
	public static StreetAddress create() {
		return new AutoValue_StreetAddress(null, null, null, null, null, null, null, null);
	}

	@Nullable
	@JsonProperty("streetName")
	public abstract String streetName();

	@Nullable
	@JsonProperty("streetNumber")
	public abstract String streetNumber();

	@Nullable
	@JsonProperty("city")
	public abstract String city();

	@Nullable
	@JsonProperty("country")
	public abstract String country();

	@Nullable
	@JsonProperty("district")
	public abstract String district();

	@Nullable
	@JsonProperty("subdivision")
	public abstract String subdivision();

	@Nullable
	@JsonProperty("postalCode")
	public abstract String postalCode();

	@Nullable
	@JsonProperty("state")
	public abstract String state();
}
