package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * This object represents the user and all their settings. Depending on context,
 * some of the members can be null, for example if the user hasn't set their
 * home location yet
 */
@AutoValue
public abstract class User {

	@NonNull
	@JsonProperty("ciam")
	public abstract String ciam();

	@NonNull
	@JsonProperty("settings")
	public abstract Settings settings();

	/**
	 * The JSON key is savedLocations, not favorites.
	 */
	@Nullable
	@JsonProperty("savedLocations")
	public abstract List<FavoriteLocation> favorites();

	@NonNull
	@JsonProperty("vehicles")
	public abstract List<Vehicle> vehicles();

	@Nullable
	@JsonProperty("home")
	public abstract FavoriteLocation home();
	
	@Nullable
	@JsonProperty("work")
	public abstract FavoriteLocation work();

	/**
	 * ciam, settings and vehicles must be non-null or AutoValue throws a NullPointerException.
	 * favorites, home and work may be null, e.g. before a home location is set.
	 */
	@JsonCreator
	public static User create(@NonNull @JsonProperty("ciam") String ciam,
							  @NonNull @JsonProperty("settings") Settings settings,
							  @Nullable @JsonProperty("savedLocations") List<FavoriteLocation> favorites,
							  @NonNull @JsonProperty("vehicles") List<Vehicle> vehicles,
							  @JsonProperty("home") FavoriteLocation home,
							  @JsonProperty("work") FavoriteLocation work) {
		
		return new AutoValue_User(ciam, settings, favorites, vehicles, home, work);
	}
}
