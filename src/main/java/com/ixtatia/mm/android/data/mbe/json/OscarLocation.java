package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.util.Strings;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

/**
 * POJO class to store location Identification name, its description, latitude,
 * longitude and street address of a location.
 */

@AutoValue
public abstract class OscarLocation {

	@Nullable
	@JsonProperty("name")
	public abstract String name();

	@Nullable
	@JsonProperty("displayName")
	public abstract String displayName();

	@Nullable
	@JsonProperty("latitude")
	public abstract String latitude();

	@Nullable
	@JsonProperty("longitude")
	public abstract String longitude();

	@Nullable
	@JsonProperty("address")
	public abstract StreetAddress address();

	/**
	 * Every field may be absent in the JSON and then stays null.
	 */
	@JsonCreator
	public static OscarLocation create(@JsonProperty("name") String name,
									   @JsonProperty("displayName") String displayName,
									   @JsonProperty("latitude") String latitude,
									   @JsonProperty("longitude") String longitude,
									   @JsonProperty("address")StreetAddress address) {
		return new AutoValue_OscarLocation(name, displayName, latitude, longitude,
										   address);
	}

	/**
	 * Coordinates are kept as strings via Double.toString, so 48.5 becomes "48.5" and 0.0001
	 * becomes "1.0E-4". No address is set.
	 */
	public static OscarLocation create(String name, String displayName, double latitude, double longitude) {
		return new AutoValue_OscarLocation(name, displayName, Double.toString(latitude),
										   Double.toString(longitude), null);
	}

	public static OscarLocation create(String name, String displayName, double latitude, double longitude, StreetAddress address) {
		return new AutoValue_OscarLocation(name, displayName, Double.toString(latitude),
										   Double.toString(longitude), address);
	}

	/**
	 * Returns the name and displayName of the location. If displayName is not available, it returns name.
	 *
	 * @return name and displayName only
	 */
	@Nullable
	public String fullName() {
		// Null and empty displayName are treated alike, and name is then returned as is, possibly
		// null. Otherwise the result is like "Home, Main St".
		if (Strings.isNullOrEmpty(displayName())) {
			return name();
		} else {
			return name() + ", " + displayName();
		}
	}
}
