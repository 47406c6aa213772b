/*
 * Describes the "maxsoc" command under the "battery/v1" feature, which sends a MaxSocPostBody and
 * reports SET while polling. It shares its timeout intent and its error mapping with
 * InstantChargingCommand, through MmErrorActivity and MaxChargingErrorActivity. It differs from
 * that command in its command string, its body, its max-state-of-charge titles and its SPA flag.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.data.json.MaxSocPostBody;
import com.ixtatia.mm.android.vha.error.MaxChargingErrorActivity;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MaxBatteryChargingCommand extends BaseVehicleCommand {

  private MaxSocPostBody postBody;
  /**
   * Starts true, so the no-argument constructor gives a SPA command. A null passed to the
   * constructor makes isSpaCommand throw NullPointerException on unboxing.
   */
  private Boolean isSpaCommand = true;

  public MaxBatteryChargingCommand() {
  }

  public MaxBatteryChargingCommand(MaxSocPostBody postBody, Boolean isSpaCommand) {
    this.postBody = postBody;
    this.isSpaCommand = isSpaCommand;
  }

  @Override
  public String getCommand() {
    return "maxsoc";
  }

  @Override
  public String getFeature() {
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
    // Uses the same resource as getErrorTitleId, so timeouts and coded errors share one title.
    return R.string.MaxStateOfCharge_Configure_Command_Failure_Title;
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
    // Passes the raw code to MaxChargingErrorActivity, and getErrorMessageId maps the same code
    // through that class, so the intent and the message both rest on its handling of the code.
    return MaxChargingErrorActivity.createIntent(errorCode, getVin());
  }

  @Nullable
  @Override
  public Integer getErrorTitleId() {
    return R.string.MaxStateOfCharge_Configure_Command_Failure_Title;
  }

  @Override
  public Object getPostBody() {
    return postBody;
  }

  @Override
  public boolean isSpaCommand() {
    return isSpaCommand;
  }

  @Override
  public Integer getErrorMessageId(Integer errorCode) {
    return MaxChargingErrorActivity.getErrorStringRes(errorCode);
  }
}
