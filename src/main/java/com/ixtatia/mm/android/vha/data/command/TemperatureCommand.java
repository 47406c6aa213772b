/*
 * Describes the "configure" request for the "temperature" feature, marked as a spa command and
 * polled until the state is SET. Errors map the status through TemperatureErrorActivity and open
 * it with the raw status and the VIN. A timeout opens the generic MmErrorActivity with three
 * strings looked up from the given context.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.error.TemperatureErrorActivity;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TemperatureCommand extends BaseVehicleCommand {

    @Override
    public Integer getErrorMessageId(Integer reason) {
        return TemperatureErrorActivity.getErrorStringRes(reason);
    }

    @Nullable
    @Override
    public Integer getErrorTitleId() {
        // getTimeOutTitleId returns the same value, so errors and timeouts share one title.
        return R.string.Temperature_Configure_Command_Failure_Title;
    }

    @Override
    public String getCommand() {
        return "configure";
    }

    @Nullable
    @Override
    public Intent getErrorLeafIntent(Context context, Integer status) {
        // Unlike the other commands, the status is passed on as an Integer, not as text, and it
        // may be null.
        return TemperatureErrorActivity.createIntent(status, getVin());
    }

    @Override
    public Integer getTimeOutMessageId() {
        return R.string.Notification_FailureCommand;
    }

    @Nullable
    @Override
    public Integer getTimeOutTitleId() {
        return R.string.Temperature_Configure_Command_Failure_Title;
    }

    @Override
    public String getFeature() {
        return "temperature";
    }

    @Override
    public CompositeVehicle.FeatureState getFeaturePollingState() {
        return CompositeVehicle.FeatureState.SET;
    }

    @Override
    public boolean isSpaCommand() {
        return true;
    }

    @Nullable
    @Override
    public Intent getTimeoutLeafIntent(Context context) {
        // Context must be non-null here, since all three texts are looked up through it before the
        // intent is built.
        return MmErrorActivity.createIntent(context.getString(R.string.VehicleStatus_PreConditioning),
                context.getString(R.string.Command_Execution_Failed_Status),
                context.getString(R.string.Notification_FailureCommand), getVin());
    }
}
