/*
 * Reuses the enable command's feature, messages and timeout screen but sends disable and marks the
 * feature DEACTIVATING while pending; built with the no-argument constructor, its body stays null.
 */
package com.ixtatia.mm.android.vha.data.command;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Switches preconditioning at the departure time off. It has no body.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreconditionAtDepartureDisableCommand extends PreconditionAtDepartureEnableCommand {

    public PreconditionAtDepartureDisableCommand() {
        // Must be empty for reflection
    }

    @Override
    public String getCommand() {
        return "disable";
    }

    @Override
    public CompositeVehicle.FeatureState getFeaturePollingState() {
        // The poller reports this state for the VIN while this command is pending.
        return CompositeVehicle.FeatureState.DEACTIVATING;
    }

    @Nullable
    @Override
    public Integer getErrorTitleId() {
        return R.string.PreConditioning_Not_Deactivated_Notification_Title;
    }
}
