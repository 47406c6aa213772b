/*
 * Describes the "chargeprogram" command under the "battery/v1" feature, which sends an
 * InstantChargePostBody and reports SET while polling. A timeout opens MmErrorActivity with the
 * battery heading, the failed status and the generic failure message for the VIN. Coded errors go
 * through MaxChargingErrorActivity for both the intent and the message, the same class
 * MaxBatteryChargingCommand uses. It is never a SPA command: isSpaCommand is fixed to false and no
 * flag is kept.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.data.json.InstantChargePostBody;
import com.ixtatia.mm.android.vha.error.MaxChargingErrorActivity;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstantChargingCommand extends BaseVehicleCommand {

  /**
   * Null after the no-argument constructor, so getPostBody then returns null.
   */
  private InstantChargePostBody postBody;

  public InstantChargingCommand() {
  }

  public InstantChargingCommand(InstantChargePostBody postBody) {
    this.postBody = postBody;
  }

  @Override
  public String getCommand() {
    return "chargeprogram";
  }

  @Override
  public String getFeature() {
    // The feature string includes a version segment and is shared with MaxBatteryChargingCommand.
    return "battery/v1";
  }

  @Override
  public CompositeVehicle.FeatureState getFeaturePollingState() {
    return CompositeVehicle.FeatureState.SET;
  }

  @Override
  public Integer getTimeOutMessageId() {
    return R.string.Notification_FailureCommand;
  }

  @Nullable
  @Override
  public Integer getTimeOutTitleId() {
    // The timeout title is the same instant-charging title that getErrorTitleId returns.
    return R.string.instant_charging_command_failure_title;
  }

  @Nullable
  @Override
  public Intent getTimeoutLeafIntent(Context context) {
    return MmErrorActivity.createIntent(context.getString(R.string.VehicleStatus_Battery),
        context.getString(R.string.Command_Execution_Failed_Status),
        context.getString(R.string.Notification_FailureCommand),
        getVin());
  }

  @Nullable
  @Override
  public Intent getErrorLeafIntent(Context context, Integer errorCode) {
    return MaxChargingErrorActivity.createIntent(errorCode, getVin());
  }

  @Nullable
  @Override
  public Integer getErrorTitleId() {
    return R.string.instant_charging_command_failure_title;
  }

  @Override
  public Object getPostBody() {
    return postBody;
  }

  @Override
  public boolean isSpaCommand() {
    // Repeats the base-class default; unlike in MaxBatteryChargingCommand, this cannot be switched
    // on.
    return false;
  }

  @Override
  public Integer getErrorMessageId(Integer errorCode) {
    return MaxChargingErrorActivity.getErrorStringRes(errorCode);
  }
}
