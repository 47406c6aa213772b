/*
 * Immutable set of three preference flags built from JSON. The key constants name the creator's
 * properties, so renaming one changes the expected wire key; the same three names appear as public
 * fields in Settings.
 */
package com.ixtatia.mm.android.data.mbe.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

/**
 * POJO class to store user preferences.
 */
@AutoValue
public abstract class UserSettings {

	public static final String TRACK_APP_USAGE = "trackAppUsage";
	public static final String NOTIFY_ON_TRAFFIC = "notifyOnTraffic";
	public static final String NOTIFY_ON_NEWSFEED = "notifyOnNewsfeed";

	public abstract boolean notifyOnTraffic();

	public abstract boolean trackAppUsage();

	public abstract boolean notifyOnNewsfeed();

	/**
	 * The argument order differs from the order of the constants above, so callers must pass
	 * traffic, then tracking, then newsfeed.
	 */
	@JsonCreator
	public static UserSettings create(@JsonProperty(NOTIFY_ON_TRAFFIC) boolean notifyOnTraffic,
									  @JsonProperty(TRACK_APP_USAGE) boolean trackAppUsage,
									  @JsonProperty(NOTIFY_ON_NEWSFEED) boolean notifyOnNewsfeed) {
		return new AutoValue_UserSettings(notifyOnTraffic,
										  trackAppUsage, notifyOnNewsfeed);
	}
}
