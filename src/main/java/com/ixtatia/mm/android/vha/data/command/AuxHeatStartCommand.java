/*
 * Describes the "start" command of the "auxheat" feature. It has no request body, since
 * getPostBody is inherited from BaseVehicleCommand and returns null there. It reports ACTIVATING
 * while polling, and on timeout gives the aux-heat failure notification and an AuxHeatActivity
 * intent for the VIN. The timeout title and every error hook return null.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.AuxHeatActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuxHeatStartCommand extends BaseVehicleCommand {

  @Override
  public String getCommand() {
    return "start";
  }

  @Override
  public String getFeature() {
    return "auxheat";
  }

  @Override
  public CompositeVehicle.FeatureState getFeaturePollingState() {
    // Paired with AuxHeatStopCommand, which reports DEACTIVATING for the same feature.
    return CompositeVehicle.FeatureState.ACTIVATING;
  }

  @Override
  public Integer getTimeOutMessageId() {
    return R.string.Notification_FailureAuxHeat;
  }

  @Override
  public Intent getTimeoutLeafIntent(Context context) {
    return AuxHeatActivity.createIntent(context, getVin());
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
    return null;
  }
}
