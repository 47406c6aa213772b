/*
 * Presents the auxiliary heater as a pollable status tile. The constructor snapshots the heater
 * state, remaining runtime, warning and battery level from a CompositeVehicle, and setValues or
 * setBatteryStatus later replace them with fresher data. getPollStatus and getPollText combine the
 * poller's feature state for the vehicle's VIN with the heater flags. getStatus and
 * getItemStatusText hand the same shared poller to the pollable base. A battery value of 2
 * disables the tile and suppresses the heater warning text, and on an activated item it turns a
 * click into a dialog instead of opening the heater screen.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute.VehicleAttributeStatus;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.AuxHeatActivity;
import com.ixtatia.mm.android.vha.data.RemoteCommandViewModel;
import com.ixtatia.mm.android.vha.polling.AuxHeatCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

import java.util.UnknownFormatConversionException;

public class AuxHeatStatus extends PollableStatusItem {

    /**
     * Heater attribute; when null, getAttributeStatus reports INVALID and most text paths fall
     * back to the no-data string.
     */
    private VehicleAttribute<DynamicVehicleData.AuxHeat> auxHeat;
    private VehicleAttribute<Integer> auxHeatRuntime;
    private VehicleAttribute<DynamicVehicleData.AuxHeatWarnings> auxHeatWarnings;
    /**
     * Battery level reduced to an int by getBatteryValue, 0 when missing; the value 2 gates
     * clicks, enabling and the warning text in getPollText.
     */
    private int batteryStatus;
    private AuxHeatCommandStatePoller commandStatePoller;

    /**
     * Reads every attribute once here; later vehicle data reaches this item only through setValues
     * and setBatteryStatus.
     */
    public AuxHeatStatus(CompositeVehicle vehicle, Phenotype phenotype, AuxHeatCommandStatePoller commandStatePoller) {
        super(vehicle, phenotype);
        this.commandStatePoller = commandStatePoller;
        this.auxHeat = vehicle.getAuxHeat();
        this.auxHeatRuntime = vehicle.getAuxHeatRuntime();
        this.auxHeatWarnings = vehicle.getAuxHeatWarning();
        this.batteryStatus = getBatteryValue(vehicle);
    }

    /**
     * Falls back to the no-data string twice: as the inserted runtime when none is known, and as
     * the whole result if the localized pattern fails to format. For example, a runtime of 25 is
     * passed to the pattern as "25".
     */
    private String getMinutesLeftText() {
        try {
            String runtime = auxHeatRuntime.getValue() == null ? AppResources.getString(R.string.Global_NoData) : auxHeatRuntime.getValue().toString();
            return String.format(AppResources.getString(R.string.PreHeatStrategy_MinLeft_Android), runtime);
        } catch (UnknownFormatConversionException e) {
            return AppResources.getString(R.string.Global_NoData);
        }
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // battery status 2 is critical: show a dialog instead of opening the feature
        if (phenotype == Phenotype.ACTIVATED && (batteryStatus == 2)) {
            return view -> new ServiceDialogFactory().show(activity,
                    AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                    AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
        }
        // Otherwise the factory gets a handler that opens the heater screen for this vehicle's
        // VIN, and the listener is told whether the heater attribute is VALID.
        ClickHandlerFactory factory = new ClickHandlerFactory(activity,true,  () -> AuxHeatActivity.start(activity, vehicle.getVin()));
        return factory.buildListener(phenotype, getStatus(), getAttributeStatus() == VehicleAttributeStatus.VALID);
    }

    @Override
    public final VehicleAttributeStatus getAttributeStatus() {
        if (auxHeat == null) {
            return VehicleAttributeStatus.INVALID;
        }

        return auxHeat.getStatus();
    }

    @Override
    protected Status getPollStatus(VehicleCommandStatePoller poller) {
        // Without a vehicle, a poller or a heater value there is nothing to compare, so the tile
        // stays NORMAL.
        if(vehicle == null || poller == null || auxHeat == null || auxHeat.getValue() == null) return Status.NORMAL;

        CompositeVehicle.FeatureState auxHeatState = poller.getFeatureState(vehicle.getVin());

        // ACTIVATING while the heater is not yet active, or while it is prepared, reports
        // enabling. Any other non-DEACTIVATED state reports disabling, including DEACTIVATING and
        // ACTIVATING once the heater is active and not prepared. Only a null or DEACTIVATED state
        // falls through to the heater flags.
        if(auxHeatState != null) {
            if(auxHeatState == CompositeVehicle.FeatureState.ACTIVATING && (!auxHeat.getValue().isActive() || auxHeat.getValue().isPrepared())) {
                return Status.IN_PROCESS_ENABLING;
            }
            else if(auxHeatState != CompositeVehicle.FeatureState.DEACTIVATED){
                return Status.IN_PROCESS_DISABLING;
            }
        }

        // With no command in flight, any of active, prepared or post-run marks the tile as a
        // warning.
        if(auxHeat.getValue().isActive() || auxHeat.getValue().isPrepared() || auxHeat.getValue().isPostRun()) {
            return Status.WARNING;
        }

        return Status.NORMAL;
    }

    /** Takes the heater state, runtime and warning the heater screen last received. */
    public void setValues(RemoteCommandViewModel.AuxHeatValues values) {
        // Keeps the old attribute status and swaps only the value; a null heater attribute stays
        // null, so an item built without heater data never gains it here.
        if (auxHeat != null) {
            auxHeat = new VehicleAttribute<>(auxHeat.getStatus(), values.getAuxHeat());
        }
        // Runtime and warnings are replaced outright, including with null.
        auxHeatRuntime = values.getAuxHeatRuntime();
        auxHeatWarnings = values.getAuxHeatWarnings();
    }

    /**
     * Wraps the attribute in a throwaway vehicle so the same getBatteryValue reduction applies as
     * in the constructor.
     */
    public void setBatteryStatus(VehicleAttribute<Integer> attribute) {
        CompositeVehicle tempVehicle = new CompositeVehicle();
        tempVehicle.setBatteryStatus(attribute);
        this.batteryStatus = getBatteryValue(tempVehicle);
    }

    @Override
    protected String getPollText(VehicleCommandStatePoller poller) {
        CompositeVehicle.FeatureState auxHeatState = poller.getFeatureState(vehicle.getVin());

        // Checks run in priority order: a pending request, then a heater warning unless the
        // battery value is 2, then the heater's own state, then no data.
        int textId;
        if(auxHeatState != null
                && auxHeatState == CompositeVehicle.FeatureState.ACTIVATING
                || auxHeatState == CompositeVehicle.FeatureState.DEACTIVATING) {
            textId = R.string.PreHeatStrategy_SendingRequest;
        }
        else if(auxHeatWarnings != null
                && auxHeatWarnings.getValue() != null
                && batteryStatus != 2
                && !auxHeatWarnings.getValue().equals(DynamicVehicleData.AuxHeatWarnings.NO_WARNING)) {
            textId = R.string.PreHeatStrategy_GeneralErrorTitle;
        }
        else if(auxHeat != null && auxHeat.getValue() != null) {
            // An active heater shows remaining minutes instead of a fixed label.
            if(auxHeat.getValue().isActive()) {
                return getMinutesLeftText();
            }
            else {
                textId = auxHeat.getValue().isPrepared() ? R.string.PreHeatStrategy_Prepared :
                        auxHeat.getValue().isPostRun() ? R.string.PreHeatStrategy_PostRun :
                                R.string.VehicleStatus_PreHeat_Off;
            }
        }
        else {
            textId = R.string.Global_NoData;
        }

        return AppResources.getString(textId);
    }

    @Override
    public int getIconResId() {
        return getIconRes();
    }

    @Override
    public Status getStatus() {
        // Only an activated item with heater data uses the poll-aware base status; an activated
        // item without heater data ends up DISABLED.
        if (phenotype == Phenotype.ACTIVATED && auxHeat != null) {
            return getStatusForAttribute(commandStatePoller, auxHeat.getStatus());
        } else if (phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
            return Status.UNKNOWN;
        }
        return Status.DISABLED;
    }

    @Override
    public boolean hasDetails() {
       return true;
    }

    @Override
    public boolean isEnabled() {
       // A battery value of 2 disables the tile even when the feature is activated.
       return batteryStatus != 2 && phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public boolean isDataValid() {
       // Requires a heater attribute that reports valid and an activated feature.
       return auxHeat != null && auxHeat.isValid() && phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public int getAlertIconResId() {
        return getActiveIconRes();
    }

    @Override
    public String getTitle() {
        return AppResources.getString(R.string.PreHeatStrategy_PreHeat);
    }

    @Override
    int getNoDataResId() {
       return R.string.Global_NoData;
    }

    @Override
    String getItemStatusText() {
        // Heater data is checked before the phenotype, so a missing attribute shows no data even
        // for a non-activated item.
        if(auxHeat == null) {
            return AppResources.getString(R.string.Global_NoData);
        }

        if (phenotype != Phenotype.ACTIVATED) {
            if (phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
                return AppResources.getString(R.string.Global_NoData);
            }
            return AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
        } else {
            return getTextForAttribute(commandStatePoller, auxHeat.getStatus());
        }
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_PreHeat_Short;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_pre_heat;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_pre_heat_on;
    }

    /**
     * Reads straight from the shared poller, so the item must have been constructed with a
     * non-null poller.
     */
    public CompositeVehicle.FeatureState getFeatureState() {
        return commandStatePoller.getFeatureState(vehicle.getVin());
    }
}
