/*
 * Turns a raw trip record from JSON into typed values: speed and distance are wrapped with their
 * units, and the two epoch-second timestamps become UTC date-times. Duration stays in seconds, and
 * the hour and minute getters split it for display, so both must be shown together to give the
 * full length.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.model.units.DistanceUnit;
import com.ixtatia.mm.android.model.units.SpeedUnit;
import com.ixtatia.mm.android.model.units.ValueWithUnit;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.text.NumberFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@AutoValue
public abstract class TripSummary {

	@JsonCreator
	public static TripSummary create(@JsonProperty("startedAt") long startedAt,
									 @JsonProperty("endDate") long endDate,
									  @JsonProperty("durationSeconds") long durationSeconds,
									  @JsonProperty("averageSpeedKmPerHr") double averageSpeedKmPerHr,
									  @JsonProperty("distanceTraveledKm") double distanceTraveledKm,
									  @JsonProperty("fuelEconomyLitersPer100Km") double fuelEconomyLitersPer100Km,
									  @JsonProperty("driveBonusKm") double driveBonusKm) {

		// The units are fixed to match the JSON field names, which carry km/h and km.
		ValueWithUnit averageSpeed = ValueWithUnit.create(averageSpeedKmPerHr, SpeedUnit.KM_PER_HOUR);
		ValueWithUnit distanceTraveled = ValueWithUnit.create(distanceTraveledKm, DistanceUnit.KILOMETERS);

		// timestamps arrive in seconds
		DateTime startedAtDate = new DateTime(startedAt * 1000, DateTimeZone.UTC);
		// Multiplying by 1000 gives the milliseconds DateTime expects, so 1700000000 becomes
		// 1700000000000.
		DateTime endDateDate = new DateTime(endDate * 1000, DateTimeZone.UTC);

		return new AutoValue_TripSummary(startedAtDate, endDateDate, durationSeconds, averageSpeed, distanceTraveled,
												fuelEconomyLitersPer100Km, driveBonusKm);
	}

	@Nullable
	public abstract DateTime getStartedAt();

	@Nullable
	public abstract DateTime getEndDate();

	public abstract long getDurationSeconds();

	public abstract ValueWithUnit getAverageSpeed();

	public abstract ValueWithUnit getDistanceTraveled();

	public abstract  double getFuelEconomyLitersPer100Km();

	public abstract double getDriveBonusKm();

	public String getDurationHours(){
		// The int cast applies before the division, so 5400 seconds gives 1, formatted in the
		// default locale.
		int hours = (int) getDurationSeconds() / 3600;
		return NumberFormat.getInstance().format(hours);
	}

	public String getDurationMinutes(){
		// The remainder drops whole hours, so 5400 seconds leaves 1800, which gives 30 minutes,
		// printed without locale formatting.
		long seconds = getDurationSeconds() % 3600;
		int minutes = (int) seconds / 60;
		return String.valueOf(minutes);
	}
}
