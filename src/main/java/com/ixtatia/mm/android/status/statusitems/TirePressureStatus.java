/*
 * Shows tire pressure as a non-collapsible dashboard item driven by the vehicle's tire warnings
 * rollup flag. The constructor feeds that flag to the base class and keeps it for building the
 * status text. getStatus depends on the relevant tire pressure attributes rather than the rollup,
 * and both isDataValid and the click listener follow from it. When the rollup reports a warning,
 * the text adds a low or flat detail from the RDK warning. Both click paths open
 * TirePressureActivity.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.TirePressureActivity;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

public class TirePressureStatus extends UncollapsibleStatusItem {
    private VehicleAttribute<Boolean> tireWarningsRollup;

    public TirePressureStatus(final CompositeVehicle vehicle, Phenotype phenotype) {
        super(vehicle, phenotype);

        // The vehicle is dereferenced here, so it must not be null; the rollup attribute is passed
        // in both argument positions.
        updateBoolean(vehicle.getTireWarningsRollup(), vehicle.getTireWarningsRollup());

        tireWarningsRollup = vehicle.getTireWarningsRollup();
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        ClickHandlerFactory clickHandlerFactory;
        // Only an activated phenotype with a DISABLED status gets no listener; every other case
        // opens TirePressureActivity, with true passed as the attribute validity.
        if (phenotype != Phenotype.ACTIVATED) {
            clickHandlerFactory = new ClickHandlerFactory(activity, false, () -> TirePressureActivity.start(activity));
        } else {
            if (getStatus() == Status.DISABLED) {
                return null;
            }

            clickHandlerFactory = new ClickHandlerFactory(activity, false, () -> TirePressureActivity.start(activity));
        }

        return clickHandlerFactory.getListenerFor(phenotype, getStatus(), true);
    }

    @Override
    public StatusItemPresenter getPresenter() {
        return new TirePressureStatusItemPresenter(this);
    }

    @Override
    public Status getStatus() {
        // The first VALID relevant attribute decides: the base status is returned, with UNKNOWN
        // mapped to NORMAL. An empty list, or one with only null or non-VALID entries, gives
        // DISABLED.
        for (VehicleAttribute<Float> vehicleAttribute : vehicle.getRelevantTirePressureAttributes()) {
            if (vehicleAttribute != null && vehicleAttribute.getStatus() != null
                    && vehicleAttribute.getStatus() == VehicleAttribute.VehicleAttributeStatus.VALID) {
                // We can return the status from the abstract implementation here
                return super.getStatus() == Status.UNKNOWN ? Status.NORMAL : super.getStatus();
            }
        }

        return Status.DISABLED;
    }

    @Override
    public boolean isDataValid() {
        return phenotype == Phenotype.ACTIVATED && getStatus() != Status.DISABLED;
    }

    @Override
    public String getTitle() {
        return AppResources.getString(R.string.VehicleStatus_Tires);
    }

    @Override
    int getNoDataResId() {
        return 0;
    }

    @Override
    String getItemStatusText() {
        String cachedText = getCachedText();
        if (!cachedText.equals("")) {
            return cachedText;
        }

        int statusResId;

        // Example: a valid rollup of true with a tire pressure scope and a VALID SOFT_WARNING
        // gives the low text. DEFLATION gives the flat text, and any other warning value gives the
        // generic warning. A valid rollup of false gives the normal text.
        if (tireWarningsRollup.isValid()) {
            VehicleAttribute<DynamicVehicleData.TirePressureWarningRDK> tirePressureWarningRDKVehicleAttribute = vehicle.getTireWarningRdk();
            if (tireWarningsRollup.getValue() && vehicle.getTirePressureScope() != null
                    && tirePressureWarningRDKVehicleAttribute != null
                    && tirePressureWarningRDKVehicleAttribute.getStatus() != null
                    && tirePressureWarningRDKVehicleAttribute.getStatus() == VehicleAttribute.VehicleAttributeStatus.VALID) {
                if (tirePressureWarningRDKVehicleAttribute.getValue() == DynamicVehicleData.TirePressureWarningRDK.SOFT_WARNING) {
                    statusResId = R.string.TirePressure_Title_Substring_Warning_Low;
                } else if (tirePressureWarningRDKVehicleAttribute.getValue() == DynamicVehicleData.TirePressureWarningRDK.DEFLATION) {
                    statusResId = R.string.TirePressure_Title_Substring_Warning_Flat;
                } else {
                    // The outer condition already required a true rollup, so this branch yields
                    // the generic warning text.
                    statusResId = tireWarningsRollup.getValue()
                            ? R.string.TirePressure_Title_Substring_Warning
                            : R.string.TirePressure_Title_Substring_Normal;
                }
            } else {
                statusResId = tireWarningsRollup.getValue()
                        ? R.string.TirePressure_Title_Substring_Warning
                        : R.string.TirePressure_Title_Substring_Normal;
            }
        } else if (tireWarningsRollup.getStatus() == VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE) {
            return "";
        } else {
            statusResId = R.string.Global_NoData;
        }

        return AppResources.getString(statusResId);
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_Tires_Short;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_tires;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_tires_warning;
    }
}
