/*
 * Describes the "unlock" command of the "doors" feature, built on SecureVehicleCommand rather than
 * directly on BaseVehicleCommand. It reports DEACTIVATING while polling. On timeout it gives the
 * Notification_FailureLock message and a DoorStatusActivity intent for the VIN. It offers an error
 * message only when isVClass is set.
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
public class DoorUnlockCommand extends SecureVehicleCommand {

  /**
   * False until setIsVClass(true) is called; while it is false, getErrorMessageId returns null.
   */
  private boolean isVClass;

  @Override
  public String getCommand() {
    return "unlock";
  }

  @Override
  public String getFeature() {
    return "doors";
  }

  @Override
  public CompositeVehicle.FeatureState getFeaturePollingState() {
    return CompositeVehicle.FeatureState.DEACTIVATING;
  }

  @Override
  public Integer getTimeOutMessageId() {
    return R.string.Notification_FailureLock;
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
    // Unlike DoorLockCommand, the isVClass case here returns the generic command-failure string,
    // not a VClass-specific one.
    return isVClass ? R.string.Notification_FailureCommand : null;
  }

  public void setIsVClass(boolean isVClass) {
    this.isVClass = isVClass;
  }
}
