/*
 * Describes the "configure" command of the "weekprofile" feature, which sends a
 * DepartureTimeWeeklyProfilePostBodyRoot and reports SET while polling. It mirrors
 * DepartureTimeOnceCommand except for its feature, body type and week-profile titles, and for its
 * error mapping. That mapping goes through DepartureTimeWeeklyErrorActivity for both the error
 * intent and the message. A timeout opens MmErrorActivity with the departure-time heading, the
 * failed status and the generic failure message for the VIN.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.data.json.DepartureTimeWeeklyProfilePostBodyRoot;
import com.ixtatia.mm.android.vha.error.DepartureTimeWeeklyErrorActivity;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DepartureTimeWeeklyCommand extends BaseVehicleCommand {

  private DepartureTimeWeeklyProfilePostBodyRoot postBody;
  /**
   * Stays true unless the two-argument constructor sets it. A null passed there would make
   * isSpaCommand throw NullPointerException on unboxing.
   */
  private Boolean isSpaCommand = true;

  public DepartureTimeWeeklyCommand() {
  }

  public DepartureTimeWeeklyCommand(
      DepartureTimeWeeklyProfilePostBodyRoot postBody,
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
    return "weekprofile";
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
    return R.string.WeekProfile_Configure_Command_Failure_Title;
  }

  @Nullable
  @Override
  public Intent getTimeoutLeafIntent(Context context) {
    return MmErrorActivity.createIntent(context.getString(R.string.VehicleStatus_Battery_Departure_Time),
        context.getString(R.string.Command_Execution_Failed_Status),
        context.getString(R.string.Notification_FailureCommand),
        getVin());
  }

  @Nullable
  @Override
  public Intent getErrorLeafIntent(Context context, Integer errorCode) {
    // Passes the raw error code straight to DepartureTimeWeeklyErrorActivity, which
    // getErrorMessageId also uses to map the same code to a message.
    return DepartureTimeWeeklyErrorActivity.createIntent(errorCode, getVin());
  }

  @Nullable
  @Override
  public Integer getErrorTitleId() {
    return R.string.WeekProfile_Configure_Command_Failure_Title;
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
    return DepartureTimeWeeklyErrorActivity.getErrorStringRes(errorCode);
  }
}
