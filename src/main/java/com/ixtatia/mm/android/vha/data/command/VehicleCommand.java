/*
 * Contract that each vehicle command implements. It covers the values that describe the request
 * (VIN, command, feature, post body, PIN), the state to poll for, and the texts and intents used
 * on error or timeout.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public interface VehicleCommand {

    String getVin();

    String getCommand();

    boolean isSpaCommand();

    CompositeVehicle.FeatureState getFeaturePollingState();

    String getFeature();

    @Nullable
    Integer getErrorTitleId();

    @Nullable
    Integer getErrorMessageId(Integer status);

    @Nullable
    Integer getTimeOutMessageId();

    @Nullable
    Integer getTimeOutTitleId();

    /**
     * status is the failure reason and may be null; the implementations shown either turn null
     * into empty text or pass it on as is.
     */
    @Nullable
    Intent getErrorLeafIntent(Context context, Integer status);

    @Nullable
    Intent getTimeoutLeafIntent(Context context);

    @Nullable
    Object getPostBody();

    String getPin();

    void setPin(String pin);

    String getModel();

    String getLicense();
}
