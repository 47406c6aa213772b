/*
 * Behaves as its parent command but is sent as toggleTow, with failure texts for the tow-away
 * sensor.
 */
package com.ixtatia.mm.android.vha.data.command;

import com.ixtatia.mm.android.R;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Switches the tow-away protection sensor of the car alarm on or off.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarAlarmTowCommand extends CarAlarmInteriorCommand {

  public CarAlarmTowCommand() {
  }

  public CarAlarmTowCommand(boolean isActivating) {
    super(isActivating);
  }

  @Override
  public String getCommand() {
    return "toggleTow";
  }

  @Override
  public Integer getErrorMessageId(Integer errorCode) {
    // The error code is ignored; only the direction given to the constructor picks the on or off
    // failure text.
    return isActivating
        ? R.string.VehicleStatus_CarAlarm_Settings_TowawayProtectionSensor_RequestOnFailed
        : R.string.VehicleStatus_CarAlarm_Settings_TowawayProtectionSensor_RequestOffFailed;
  }
}
