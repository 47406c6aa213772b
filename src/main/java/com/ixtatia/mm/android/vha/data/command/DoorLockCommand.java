/*
 * Describes the "lock" command of the "doors" feature, which reports ACTIVATING while polling and
 * sends no body. A timeout gives the generic command-failure message and a DoorStatusActivity
 * intent for the VIN. The only error detail is a message returned when the caller has set
 * isVClass.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.DoorStatusActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoorLockCommand extends BaseVehicleCommand {

  /**
   * False until setIsVClass(true) is called; while it is false, getErrorMessageId returns null.
   */
  private boolean isVClass;

  @Override
  public String getCommand() {
    return "lock";
  }

  @Override
  public String getFeature() {
    return "doors";
  }

  @Override
  public CompositeVehicle.FeatureState getFeaturePollingState() {
    return CompositeVehicle.FeatureState.ACTIVATING;
  }

  @Override
  public Integer getTimeOutMessageId() {
    return R.string.Notification_FailureCommand;
  }

  @Override
  public Intent getTimeoutLeafIntent(Context context) {
    return DoorStatusActivity.newIntent(context, getVin());
  }

  @Nullable
  @Override
  public Integer getTimeOutTitleId() {
    return null;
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

  @Nullable
  @Override
  public Integer getErrorMessageId(Integer errorCode) {
    // When isVClass is true this yields the VClass failure-event string; otherwise it yields null.
    return isVClass ? R.string.DoorLockStrategy_VClass_FailureEventMessage : null;
  }

  public void setIsVClass(boolean isVClass) {
    this.isVClass = isVClass;
  }
}
