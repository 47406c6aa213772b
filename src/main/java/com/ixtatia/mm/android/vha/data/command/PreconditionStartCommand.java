/*
 * Describes the "start" request for the "precond" feature. It carries a request body and a page
 * version, and maps the feature's outcomes to resource ids and intents. Failures open
 * PreconditionErrorActivity with the reason as text, while a timeout reopens the V2 or V3
 * precondition screen chosen by leafPageVersion. The stop subclass replaces only the command, the
 * error title and the polling state.
 */
package com.ixtatia.mm.android.vha.data.command;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.status.charging.presenter.EvUtils;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.PreconditionV2Activity;
import com.ixtatia.mm.android.vha.PreconditionV3Activity;
import com.ixtatia.mm.android.vha.data.json.PrecondPostBody;
import com.ixtatia.mm.android.vha.error.PreconditionErrorActivity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips unknown JSON properties when it reads this type instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreconditionStartCommand extends BaseVehicleCommand {

    /**
     * Protected so the stop subclass can set it; a null value means no screen opens on timeout.
     */
    protected EvUtils.LeafPageVersion leafPageVersion;
    private PrecondPostBody postBody;

    public PreconditionStartCommand() {
        // Must be empty for reflection
    }

    public PreconditionStartCommand(final PrecondPostBody postBody, final EvUtils.LeafPageVersion leafPageVersion) {
        this.postBody = postBody;
        this.leafPageVersion = leafPageVersion;
    }

    @Nullable
    @Override
    public Integer getErrorMessageId(Integer reason) {
        return PreconditionErrorActivity.getReasonStringRes(reason);
    }

    @Override
    public String getCommand() {
        return "start";
    }

    @Override
    public Intent getErrorLeafIntent(final Context context, Integer failureReason) {
        // A null reason becomes empty text; reason 4 becomes "4".
        String failureText = failureReason != null ? failureReason.toString() : "";
        return PreconditionErrorActivity.createIntent(PreconditionErrorActivity.getNotActivatedText(), failureText, getVin(), false);
    }

    @Override
    public Integer getTimeOutMessageId() {
        return R.string.Notification_FailurePreCondition;
    }

    @Override
    public Integer getErrorTitleId() {
        return R.string.PreConditioning_Not_Activated_Notification_Title;
    }

    @Nullable
    @Override
    public Integer getTimeOutTitleId() {
        return null;
    }

    @Override
    public String getFeature() {
        return "precond";
    }

    @Override
    public CompositeVehicle.FeatureState getFeaturePollingState() {
        return CompositeVehicle.FeatureState.ACTIVATING;
    }

    @Override
    public Intent getTimeoutLeafIntent(Context context) {
        // Switching on a null enum throws NullPointerException, so the null case is checked first.
        if (leafPageVersion != null) {
            switch (leafPageVersion) {
                case V2:
                    return PreconditionV2Activity.createIntent(context, getVin());
                case V3:
                    return PreconditionV3Activity.createIntent(context, getVin());
            }
        }
        // Reached for a null version or for any value other than V2 and V3.
        return null;
    }

    @Override
    public Object getPostBody() {
        return postBody;
    }
}
