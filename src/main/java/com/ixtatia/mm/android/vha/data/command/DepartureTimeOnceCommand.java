/*
 * Describes the "configure" command of the "precond" feature, which sends a
 * DepartureTimeOncePostBodyRoot and reports SET while polling. A timeout gives a generic failure
 * message and a departure-time title, with an MmErrorActivity intent built from three resolved
 * strings and the VIN. Errors arrive as codes: getErrorLeafIntent and getErrorMessageId both pass
 * the code to SpaDepartureTimeOnceErrorActivity, so the intent and the message come from one
 * class. Unlike the base class, it can mark itself as a SPA command.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.data.json.DepartureTimeOncePostBodyRoot;
import com.ixtatia.mm.android.vha.error.SpaDepartureTimeOnceErrorActivity;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DepartureTimeOnceCommand extends BaseVehicleCommand {

  private DepartureTimeOncePostBodyRoot postBody;
  /**
   * Starts true, so the no-argument constructor yields a SPA command. A null passed to the
   * two-argument constructor makes isSpaCommand throw NullPointerException when the value is
   * unboxed.
   */
  private Boolean isSpaCommand = true;

  public DepartureTimeOnceCommand() {
  }

  public DepartureTimeOnceCommand(
      DepartureTimeOncePostBodyRoot postBody,
      Boolean isSpaCommand) {
    this.postBody = postBody;
    this.isSpaCommand = isSpaCommand;
  }

  @Override
  public String getCommand() {
    return "configure";
  }

  @Override
  public String getFeature() {
    return "precond";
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
    return R.string.DepartureTime_Configure_Command_Failure_Title;
  }

  @Nullable
  @Override
  public Intent getTimeoutLeafIntent(Context context) {
    // The strings are resolved from the given Context here, so createIntent receives text rather
    // than resource ids.
    return MmErrorActivity.createIntent(context.getString(R.string.VehicleStatus_Battery_Departure_Time),
        context.getString(R.string.Command_Execution_Failed_Status),
        context.getString(R.string.Notification_FailureCommand),
        getVin());
  }

  @Nullable
  @Override
  public Intent getErrorLeafIntent(Context context, Integer errorCode) {
    return SpaDepartureTimeOnceErrorActivity.createIntent(errorCode, getVin());
  }

  @Nullable
  @Override
  public Integer getErrorTitleId() {
    return R.string.DepartureTime_Configure_Command_Failure_Title;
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
    return SpaDepartureTimeOnceErrorActivity.getErrorStringRes(errorCode);
  }
}
