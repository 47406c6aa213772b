/*
 * Presents the starter battery as a non-collapsible status item. An integer battery level from the
 * vehicle is mapped to a status, a text and a detail icon: 0 is normal, 1 is partly discharged, 2
 * is critical or warning. The phenotype starts as null and is set only by the constructor that
 * receives a feature list. Because of this, an item built with the single-argument constructor
 * reports NORMAL and is not enabled. A click starts the starter battery screen through
 * ClickHandlerFactory.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.IValueWithVehicleAttributeStatus;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.status.StarterBatteryActivity;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import java.util.List;

public class StarterBatteryStatus extends UncollapsibleStatusItem {

    public StarterBatteryStatus(final CompositeVehicle vehicle) {
        // The phenotype stays null here. As a result getStatus returns NORMAL and isEnabled
        // returns false until the phenotype is set.
        super(vehicle, null);
        super.setValueWithStatuses(null, new IValueWithVehicleAttributeStatus[]{vehicle.getBatteryStatus()});
    }

    public StarterBatteryStatus(final CompositeVehicle vehicle, List<FeatureEnablement> features) {
        this(vehicle);
        // The phenotype is derived from the REMOTE_STATUS and STARTER_BATTERY feature enablements
        // found in the list.
        this.phenotype = FeatureStatusUtil.getPhenotype(FeatureStatusUtil.findFeatures(features, Feature.FeatureName.REMOTE_STATUS, Feature.FeatureName.STARTER_BATTERY));
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // This uses getListenerFor rather than buildListener, passes false as the second flag, and
        // treats the data as usable unless the status is UNKNOWN.
        return new ClickHandlerFactory(activity, false, () -> {
            StarterBatteryActivity.start(activity);
        }).getListenerFor(phenotype, getStatus(), getStatus() != StatusItem.Status.UNKNOWN);
    }

    @Override
    public Status getStatus() {
        // Any phenotype other than ACTIVATED gives NORMAL, not DISABLED. Missing data, or an
        // attribute status other than VALID, gives UNKNOWN.
        if (this.phenotype != Phenotype.ACTIVATED) {
            return Status.NORMAL;
        } else if (this.vehicle.getBatteryStatus() == null ||
            this.vehicle.getBatteryStatus().getValue() == null ||
            !isAttributeValid()) {
            return Status.UNKNOWN;
        }
        // Unboxing is safe here because the null checks above have already returned.
        final int batteryStatus = this.vehicle.getBatteryStatus().getValue();
        switch (batteryStatus) {
            case 0:
                return Status.NORMAL;
            case 1:
                return Status.PARTLY_DISCHARGED;
            case 2:
                return Status.WARNING;
            default:
                // Levels outside 0 to 2, for example 3, are reported as UNKNOWN.
                return Status.UNKNOWN;
        }
    }

    @Override
    public boolean isEnabled() {
        return this.phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public boolean isDataValid() {
        // getStatus returns UNKNOWN for a missing value, a non-VALID attribute or an out-of-range
        // level, so any of these makes the data invalid.
        return this.vehicle.getBatteryStatus() != null && getStatus() != Status.UNKNOWN && this.phenotype == Phenotype.ACTIVATED;
    }

    @Override
    int getNoDataResId() {
        return 0;
    }

    @Override
    String getItemStatusText() {
        // A non-empty cached text is returned without reading the battery attribute at all.
        if (!getCachedText().equals("")) return getCachedText();

        // Stays the no-data text for any level outside 0 to 2, and the attribute's validity is not
        // checked here.
        String result = AppResources.getString(R.string.Global_NoData);

        if (this.vehicle.getBatteryStatus() == null ||
            this.vehicle.getBatteryStatus().getValue() == null) {
            return result;
        }

        int batteryStatus = this.vehicle.getBatteryStatus().getValue();

        switch (batteryStatus) {
            case 0:
                result = AppResources.getString(R.string.VehicleStatus_Battery_Normal);
                break;
            case 1:
                result = AppResources.getString(R.string.VehicleStatus_Battery_PartlyDischarged);
                break;
            case 2:
                result = AppResources.getString(R.string.VehicleStatus_Battery_Critical);
                break;
        }
        return result;
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_StarterBattery;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_battery;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_battery_warning;
    }

    /**
     * Requires the battery attribute to be non-null. getStatus calls it only after checking that.
     */
    public boolean isAttributeValid() {
        return this.vehicle.getBatteryStatus().getStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;
    }

    public int getBatteryIconResId() {
        // Both the fallback argument 0 and any level outside 0 to 2 select the normal battery
        // icon.
        int batteryStatus = this.vehicle.getBatteryStatus().getValidOrDefault(0);

        switch (batteryStatus) {
            case 0:
                return R.drawable.icon_starter_battery_normal_leafpage;
            case 1:
                return R.drawable.icon_starter_battery_partly_unloaded_leafpage;
            case 2:
                return R.drawable.icon_starterbattery_critical_leafpage;
            default:
                return R.drawable.icon_starter_battery_normal_leafpage;
        }
    }
}
