/*
 * Holds the last journey's start time, average speed, distance and duration, filled by Jackson
 * from JSON. The "started", "averageSpeed" and "distance" keys go through the setters below, which
 * wrap the raw numbers into typed values. The "duration" key maps straight onto a field, and
 * unknown keys are ignored. Lombok supplies the accessors, both constructors and toString.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.common.data.units.SpeedUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithSpeed;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.util.DateFormatUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastJourney {
  private DateTime startedAt;
  private ValueWithSpeed averageSpeed;
  private ValueWithDistance distanceTraveled;

  /**
   * The JSON number is stored unchanged, with no unit conversion, and stays null when the key is
   * absent.
   */
  @JsonProperty("duration")
  private Long durationSeconds;

  @JsonProperty("started")
  public void setStartedAt(long startedAtMillis) {
    startedAt = new DateTime(DateFormatUtils.normalizeTimestamp(startedAtMillis), DateTimeZone.UTC);
  }

  @JsonProperty("averageSpeed")
  public void setAverageSpeed(double averageSpeed) {
    // Every parsed speed is marked VALID and read as kilometres per hour, whatever the payload
    // held.
    this.averageSpeed = new ValueWithSpeed(averageSpeed, VehicleAttribute.VehicleAttributeStatus.VALID,
        SpeedUnit.KILOMETERS_PER_HOUR);
  }

  @JsonProperty("distance")
  public void setDistanceTraveled(double distanceTraveled) {
    // Every parsed distance is marked VALID and read as kilometres.
    this.distanceTraveled = new ValueWithDistance(distanceTraveled, VehicleAttribute.VehicleAttributeStatus.VALID,
        DistanceUnit.KILOMETERS);
  }
}
