/*
 * Describes the "stop" command of the "caralarm" feature, which reports DEACTIVATING while polling
 * and sends no body. It offers no timeout intent, no titles and no error details, since those
 * hooks return null. getTimeOutMessageId returns 0 rather than a string resource from R.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarAlarmStopCommand extends BaseVehicleCommand {

  @Override
  public String getCommand() {
    return "stop";
  }

  @Override
  public String getFeature() {
    return "caralarm";
  }

  @Override
  public CompositeVehicle.FeatureState getFeaturePollingState() {
    return CompositeVehicle.FeatureState.DEACTIVATING;
  }

  @Override
  public Integer getTimeOutMessageId() {
    return 0;
  }

  @Nullable
  @Override
  public Integer getTimeOutTitleId() {
    return null;
  }

  @Nullable
  @Override
  public Intent getTimeoutLeafIntent(Context context) {
    // Returns null, so a caller handling a timeout for this command gets no intent to open.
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
