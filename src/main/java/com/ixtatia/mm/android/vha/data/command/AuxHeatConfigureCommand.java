/*
 * Describes the "configure" command of the "auxheat" feature, which carries an
 * AuxHeatConfigurePostBody as its request body. It reports ACTIVATING as its polling state. On
 * timeout it gives the departure-times send-failure message and an intent to
 * DepartureTimesActivity for the command's VIN. The timeout title and every error hook return
 * null.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.DepartureTimesActivity;
import com.ixtatia.mm.android.vha.data.json.AuxHeatConfigurePostBody;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuxHeatConfigureCommand extends BaseVehicleCommand {

  /**
   * Null when the no-argument constructor is used, and getPostBody then also returns null.
   */
  private AuxHeatConfigurePostBody postBody;

  public AuxHeatConfigureCommand() {
  }

  public AuxHeatConfigureCommand(AuxHeatConfigurePostBody postBody) {
    this.postBody = postBody;
  }

  @Override
  public String getCommand() {
    return "configure";
  }

  @Override
  public String getFeature() {
    return "auxheat";
  }

  @Override
  public CompositeVehicle.FeatureState getFeaturePollingState() {
    return CompositeVehicle.FeatureState.ACTIVATING;
  }

  @Override
  public Integer getTimeOutMessageId() {
    return R.string.DepartureTimes_SendFailed_Title;
  }

  @Override
  public Intent getTimeoutLeafIntent(Context context) {
    // getVin is null unless setVin was called on the base class, so this intent carries whatever
    // VIN was set before the timeout is handled.
    return DepartureTimesActivity.createIntent(context, getVin());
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

  @Override
  public Object getPostBody() {
    return postBody;
  }

  @Nullable
  @Override
  public Integer getErrorMessageId(Integer errorCode) {
    return null;
  }
}
