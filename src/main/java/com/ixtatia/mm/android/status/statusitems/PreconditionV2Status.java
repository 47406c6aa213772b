/*
 * Builds the dashboard status item for preconditioning. It reads the vehicle's precondition state
 * and battery level once, in the constructor, and turns them into status, text, icons and a click
 * action. Whenever a command poller reports ACTIVATING or DEACTIVATING for the vehicle's VIN, that
 * pending state takes priority over the stored state in both the text and the status. A click
 * either opens a battery dialog or starts the V3 or V2 precondition activity through
 * ClickHandlerFactory.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.PreconditionV2Activity;
import com.ixtatia.mm.android.vha.PreconditionV3Activity;
import com.ixtatia.mm.android.vha.polling.PreconditionCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

public class PreconditionV2Status extends PollableStatusItem {

    /**
     * May be null. getPreconditionText checks it before use, and getStatus passes it on to
     * getStatusForAttribute.
     */
    private PreconditionCommandStatePoller commandStatePoller;
    /**
     * Left null when the vehicle has no precondition state. Most methods then fall back to no-data
     * text, but getAttributeStatus reports VALID.
     */
    private VehicleAttribute<DynamicVehicleData.PreconditionV2State> preconditionState;
    /**
     * Captured once at construction, so later battery changes are not seen by this instance. A
     * value of 2 disables the item and replaces the click action.
     */
    private int batteryLevel;
    /**
     * Chooses which precondition activity a click opens. It is unboxed directly in
     * getClickListener.
     */
    private Boolean useV3Activity;

    public PreconditionV2Status(final CompositeVehicle vehicle, final Phenotype phenotype, final Boolean useV3Activity, final PreconditionCommandStatePoller commandStatePoller) {
        super(vehicle, phenotype);
        this.commandStatePoller = commandStatePoller;
        this.useV3Activity = useV3Activity;
        if (vehicle.getPreconditionV2State() != null) {
            this.preconditionState = vehicle.getPreconditionV2State();
        }
        this.batteryLevel = getBatteryValue(vehicle);
    }

    /**
     * Any value of 1 or less is shown as 1, so 5 shows as 5 but 0 or -3 show as 1. A missing
     * attribute or a missing value gives the no-data text.
     */
    private String formatMinutesRemaining(VehicleAttribute<Integer> preconditionMinutes) {
        if (preconditionMinutes != null && preconditionMinutes.getValue() != null) {
            if (preconditionMinutes.getValue() > 1) {
                return AppResources.getFormattedString(R.string.VehicleStatus_PreConditioning_Minutes_Remaining, new Object[]{preconditionMinutes.getValue()});
            }
            return AppResources.getFormattedString(R.string.VehicleStatus_PreConditioning_Minutes_Remaining, new Object[]{1});
        }
        return AppResources.getString(R.string.Global_NoData);
    }

    private String getPreconditionText() {
        if (preconditionState != null && preconditionState.getValue() != null) {
            // A pending command overrides the stored state. ACTIVATING and DEACTIVATING give the
            // "pending" strings, and any other feature state falls through to the switch below.
            if (commandStatePoller != null && commandStatePoller.getFeatureState(this.vehicle.getVin()) != null) {
                CompositeVehicle.FeatureState pollFeatureState = commandStatePoller.getFeatureState(this.vehicle.getVin());
                if (pollFeatureState == CompositeVehicle.FeatureState.ACTIVATING) {
                    return AppResources.getString(R.string.VehicleStatus_PreConditioning_Activation_Pending);
                }
                if (pollFeatureState == CompositeVehicle.FeatureState.DEACTIVATING) {
                    return AppResources.getString(R.string.VehicleStatus_PreConditioning_Inactivation_Pending);
                }
            }

            String stateText = AppResources.getString(R.string.Global_NoData);
            // Safe to switch here because the outer check has already ruled out a null value.
            // ACTIVE_SHOW_MINUTES takes its minutes from the vehicle's precondition duration, and
            // any constant not listed falls to no data.
            switch (preconditionState.getValue()) {
                case INACTIVE:
                    stateText = AppResources.getString(R.string.VehicleStatus_PreConditioning_Inactive);
                    break;
                case ACTIVE:
                    stateText = AppResources.getString(R.string.VehicleStatus_PreConditioning_Active);
                    break;
                case ACTIVE_SHOW_MINUTES:
                    stateText = formatMinutesRemaining(vehicle.getPrecondDuration());
                    break;
                case SET:
                    stateText = AppResources.getString(R.string.VehicleStatus_PreConditioning_Set);
                    break;
                default:
                    stateText = AppResources.getString(R.string.Global_NoData);
                    break;
            }
            return stateText;
        }
        return AppResources.getString(R.string.Global_NoData);
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // A critical battery level only shows an explanation instead of opening the feature
        if (phenotype == Phenotype.ACTIVATED && batteryLevel == 2) {
            // The dialog is built fresh on every click, and the feature screen is never opened in
            // this case.
            return v -> new ServiceDialogFactory().show(activity,
                AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
        }

        // The two branches differ only in the activity started. The last argument is true unless
        // the attribute status is INVALID.
        if (useV3Activity) {
            return new ClickHandlerFactory(activity, true, () -> {
                    PreconditionV3Activity.start(activity, vehicle.getVin());
                }
            ).buildListener(phenotype, getStatus(), getAttributeStatus() != VehicleAttribute.VehicleAttributeStatus.INVALID);
        } else {
            return new ClickHandlerFactory(activity, true, () -> {
                    PreconditionV2Activity.start(activity, vehicle.getVin());
                }
            ).buildListener(phenotype, getStatus(), getAttributeStatus() != VehicleAttribute.VehicleAttributeStatus.INVALID);
        }
    }

    @Override
    public final VehicleAttribute.VehicleAttributeStatus getAttributeStatus() {
        // A missing state counts as VALID, so the click listener and getItemStatusText do not
        // treat an absent state as invalid data.
        if (preconditionState == null) {
            return VehicleAttribute.VehicleAttributeStatus.VALID;
        } else {
            return preconditionState.getStatus();
        }
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_climate_control;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_pre_heat_on;
    }

    @Override
    protected StatusItem.Status getPollStatus(final VehicleCommandStatePoller commandStatePoller) {
        // Checks run in priority order: a missing state or value gives NORMAL; a pending poll
        // gives IN_PROCESS_ENABLING or IN_PROCESS_DISABLING; SET gives SET; ACTIVE or
        // ACTIVE_SHOW_MINUTES gives WARNING; anything else, such as INACTIVE, gives NORMAL. This
        // method uses the poller passed in, not the field.
        if (this.preconditionState == null || preconditionState.getValue() == null) {
            return Status.NORMAL;
        }

        final CompositeVehicle.FeatureState featureState = commandStatePoller.getFeatureState(this.vehicle.getVin());
        if (featureState != null) {
            if (featureState == CompositeVehicle.FeatureState.ACTIVATING) {
                return Status.IN_PROCESS_ENABLING;
            } else if (featureState == CompositeVehicle.FeatureState.DEACTIVATING) {
                return Status.IN_PROCESS_DISABLING;
            }
        }

        if (preconditionState.getValue().equals(DynamicVehicleData.PreconditionV2State.SET)) {
            return Status.SET;
        } else if ((preconditionState.getValue().equals(DynamicVehicleData.PreconditionV2State.ACTIVE)
            || preconditionState.getValue().equals(DynamicVehicleData.PreconditionV2State.ACTIVE_SHOW_MINUTES))) {
            return Status.WARNING;
        }

        return Status.NORMAL;
    }

    @Override
    protected String getPollText(final VehicleCommandStatePoller commandStatePoller) {
        // A pending poll here yields the "Starting" or "Stopping" text, not the "pending" text. A
        // non-null feature state that is neither pending state gives the no-data text. Only a null
        // feature state reaches getPreconditionText, which then consults the field poller.
        if (preconditionState == null) {
            return AppResources.getString(R.string.Global_NoData);
        }
        CompositeVehicle.FeatureState featureState = commandStatePoller.getFeatureState(this.vehicle.getVin());
        if (featureState != null) {
            if (featureState == CompositeVehicle.FeatureState.ACTIVATING) {
                return AppResources.getString(R.string.VehicleStatus_PreConditioning_Starting);
            } else if (featureState == CompositeVehicle.FeatureState.DEACTIVATING) {
                return AppResources.getString(R.string.VehicleStatus_PreConditioning_Stopping);
            } else {
                return AppResources.getString(getNoDataResId());
            }
        }

        return getPreconditionText();
    }

    @Override
    public int getIconResId() {
        return getIconRes();
    }

    @Override
    public int getSetIconResId() {
        return R.drawable.icon_dash_climate_control_set;
    }

    @Override
    public boolean isEnabled() {
        // Both conditions must hold: a battery level of 2 disables the item even when the feature
        // is ACTIVATED.
        return this.batteryLevel != 2 && this.phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public Status getStatus() {
        // When ACTIVATED and no state exists, the status is worked out as if the attribute were
        // VALID. DEACTIVATED_MESSAGE_UNKNOWN maps to UNKNOWN, and every other phenotype maps to
        // DISABLED.
        if (this.phenotype == Phenotype.ACTIVATED && this.preconditionState != null) {
            return getStatusForAttribute(commandStatePoller, this.preconditionState.getStatus());
        } else if (this.phenotype == Phenotype.ACTIVATED) {
            return getStatusForAttribute(commandStatePoller, VehicleAttribute.VehicleAttributeStatus.VALID);
        } else if (this.phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
            return Status.UNKNOWN;
        }
        return Status.DISABLED;
    }

    @Override
    public boolean isDataValid() {
        // Unlike getAttributeStatus, a missing state counts as invalid here.
        return this.preconditionState != null && this.preconditionState.isValid() && this.phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public int getAlertIconResId() {
        return getActiveIconRes();
    }

    @Override
    public boolean hasDetails() {
        return true;
    }

    @Override
    public String getTitle() {
        return AppResources.getString(R.string.VehicleStatus_PreConditioning);
    }

    @Override
    int getNoDataResId() {
        return R.string.Global_NoData;
    }

    @Override
    String getItemStatusText() {
        // The Inactive text is the result whenever the state is missing or its status is not
        // VALID. For example, a VALID state under DEACTIVATED_MESSAGE_UNKNOWN gives no data, and
        // any other non-ACTIVATED phenotype gives the not-signed availability text.
        int res = R.string.VehicleStatus_PreConditioning_Inactive;

        if (preconditionState != null) {
            if (preconditionState.getStatus() == VehicleAttribute.VehicleAttributeStatus.VALID) {
                if (phenotype == Phenotype.ACTIVATED) {
                    return getPreconditionText();
                } else if (phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
                    res = R.string.Global_NoData;
                } else {
                    res = R.string.VehicleStatus_AvailabilityNotSigned;
                }
            }
        }

        return AppResources.getString(res);
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_PreConditioning_Short;
    }
}
