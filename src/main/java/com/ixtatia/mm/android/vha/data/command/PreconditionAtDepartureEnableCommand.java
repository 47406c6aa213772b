/*
 * Describes the precondAtDeparture enable command: its name, the feature state shown while it is
 * pending, the texts for failure and timeout, and the screen a timeout opens. The body given to
 * the constructor is returned unchanged by getPostBody. PreconditionAtDepartureDisableCommand
 * inherits everything except the command name, the polling state and the error title.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.PreconditionV3Activity;
import com.ixtatia.mm.android.vha.data.json.PrecondAtDepaturePostBody;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Switches preconditioning at the departure time on, for the departure time and mode in the body.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreconditionAtDepartureEnableCommand extends BaseVehicleCommand {

    private PrecondAtDepaturePostBody postBody;

    /**
     * Leaves postBody null, so getPostBody returns null for a command built this way.
     */
    public PreconditionAtDepartureEnableCommand() {
        // Must be empty for reflection
    }

    public PreconditionAtDepartureEnableCommand(PrecondAtDepaturePostBody postBody) {
        this.postBody = postBody;
    }

    @Override
    public String getCommand() {
        return "enable";
    }

    @Override
    public String getFeature() {
        return "precondAtDeparture";
    }

    @Override
    public CompositeVehicle.FeatureState getFeaturePollingState() {
        return CompositeVehicle.FeatureState.ACTIVATING;
    }

    @Nullable
    @Override
    public Integer getErrorTitleId() {
        return R.string.PreConditioning_Not_Activated_Notification_Title;
    }

    @Nullable
    @Override
    public Integer getErrorMessageId(Integer status) {
        // The status is not consulted: every failure shows the same generic preconditioning text.
        return R.string.Notification_FailurePreCondition;
    }

    @Override
    public Integer getTimeOutMessageId() {
        return R.string.Notification_FailurePreCondition;
    }

    @Nullable
    @Override
    public Integer getTimeOutTitleId() {
        return null;
    }

    @Nullable
    @Override
    public Intent getErrorLeafIntent(Context context, Integer status) {
        // A failure opens no screen, while a timeout opens the preconditioning screen for this
        // command's VIN.
        return null;
    }

    @Nullable
    @Override
    public Intent getTimeoutLeafIntent(Context context) {
        return PreconditionV3Activity.createIntent(context, getVin());
    }

    @Override
    public Object getPostBody() {
        return postBody;
    }
}
