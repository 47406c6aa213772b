/*
 * Sends the same precondition command as "stop", with its own error title and DEACTIVATING as the
 * polling state. Every other answer comes from the start command.
 */
package com.ixtatia.mm.android.vha.data.command;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.status.charging.presenter.EvUtils;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreconditionStopCommand extends PreconditionStartCommand {

    public PreconditionStopCommand() {
        // Must be empty for reflection
    }

    /**
     * The parent's no-argument constructor runs first, so postBody stays null and getPostBody
     * returns null for stop commands built here.
     */
    public PreconditionStopCommand(EvUtils.LeafPageVersion leafPageVersion) {
      this.leafPageVersion = leafPageVersion;
    }

    @Override
    public String getCommand() {
        return "stop";
    }

    @Override
    public Integer getErrorTitleId() {
        return R.string.PreConditioning_Not_Deactivated_Notification_Title;
    }

    @Override
    public CompositeVehicle.FeatureState getFeaturePollingState() {
        return CompositeVehicle.FeatureState.DEACTIVATING;
    }
}
