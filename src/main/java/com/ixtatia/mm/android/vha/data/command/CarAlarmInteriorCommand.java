/*
 * Describes the "toggleInterior" command of the "caralarm" feature, with one flag choosing the
 * direction. The flag sets both the polling state (ACTIVATING or DEACTIVATING) and the error
 * message (request-on failed or request-off failed). The timeout message, the
 * CarAlarmSensorsActivity intent, the null titles and the null error intent do not depend on the
 * flag.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.settings.CarAlarmSensorsActivity;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarAlarmInteriorCommand extends BaseVehicleCommand {

  /**
   * Defaults to false, so a command built with the no-argument constructor reports DEACTIVATING
   * and the request-off error message.
   */
  protected boolean isActivating;

  public CarAlarmInteriorCommand() {
  }

  public CarAlarmInteriorCommand(boolean isActivating) {
    this.isActivating = isActivating;
  }

  @Override
  public String getCommand() {
    return "toggleInterior";
  }

  @Override
  public String getFeature() {
    return "caralarm";
  }

  @Override
  public CompositeVehicle.FeatureState getFeaturePollingState() {
    // For example, new CarAlarmInteriorCommand(true) yields ACTIVATING here and the
    // RequestOnFailed string from getErrorMessageId.
    return isActivating ? CompositeVehicle.FeatureState.ACTIVATING : CompositeVehicle.FeatureState.DEACTIVATING;
  }

  @Override
  public Integer getTimeOutMessageId() {
    return R.string.Notification_TimeOutFailureCarAlarmStopping;
  }

  @Nullable
  @Override
  public Integer getTimeOutTitleId() {
    return null;
  }

  @Override
  public Intent getTimeoutLeafIntent(Context context) {
    // Opens the sensors screen through MmSecondaryLevelViewActivity without passing a VIN, unlike
    // the door and aux-heat commands.
    return MmSecondaryLevelViewActivity.createIntent(context, CarAlarmSensorsActivity.class);
  }

  @Nullable
  @Override
  public Intent getErrorLeafIntent(Context context, Integer errorCode) {
    return null;
  }

  @Nullable
  @Override
  public Integer getErrorTitleId() {
    return null;
  }

  @Override
  public Integer getErrorMessageId(Integer errorCode) {
    return isActivating
        ? R.string.VehicleStatus_CarAlarm_Settings_InteriorMotionSensor_RequestOnFailed
        : R.string.VehicleStatus_CarAlarm_Settings_InteriorMotionSensor_RequestOffFailed;
  }

  public boolean isActivating() {
    return isActivating;
  }

}
