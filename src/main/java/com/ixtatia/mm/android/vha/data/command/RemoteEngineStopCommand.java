/*
 * Describes the "stop" request for the "remoteengine" feature, polled with the DEACTIVATING state.
 * Its answers match the start command except for the command name, the polling state and the base
 * class. Failures open RemoteEngineErrorActivity with the denied status text, the reason as text
 * and the VIN. A timeout reopens RemoteEngineActivity for that VIN.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.RemoteEngineActivity;
import com.ixtatia.mm.android.vha.error.RemoteEngineErrorActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemoteEngineStopCommand extends BaseVehicleCommand {

    @Override
    public Integer getErrorMessageId(Integer reason) {
        return RemoteEngineErrorActivity.getReasonStringRes(reason);
    }

    @Override
    public String getCommand() {
        return "stop";
    }

    @Override
    public Intent getErrorLeafIntent(final Context context, Integer failureReason) {
        // A null reason becomes empty text rather than the string "null".
        String failureText = failureReason != null ? failureReason.toString() : "";
        return RemoteEngineErrorActivity.createIntent(RemoteEngineErrorActivity.getDeniedStatusText(), failureText, getVin());
    }

    @Override
    public Integer getTimeOutMessageId() {
        return R.string.Notification_FailureCommand;
    }

    @Override
    public Integer getErrorTitleId() {
        // Uses the same title resource as the start command, so both directions show one title.
        return R.string.Remote_Engine_Start_Error_Timeout_Notification_Title;
    }

    @Nullable
    @Override
    public Integer getTimeOutTitleId() {
        return null;
    }

    @Override
    public String getFeature() {
        return "remoteengine";
    }

    @Override
    public CompositeVehicle.FeatureState getFeaturePollingState() {
        return CompositeVehicle.FeatureState.DEACTIVATING;
    }

    @Override
    public Intent getTimeoutLeafIntent(Context context) {
        return RemoteEngineActivity.createIntent(context, getVin());
    }
}
