/*
 * Shows the trunk, or the tailgate on tailgate vehicles, as a collapsible dashboard item built
 * from the vehicle's trunk-closed flag. The constructor inverts that flag so the base class sees
 * true for an open trunk. It also reads the door status details enablement, which gates both the
 * click action and isDataValid. Titles and icons pick their tailgate variants through
 * VehicleUtil.hasTailgate on the stored VIN.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.VehicleUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.DoorStatusActivity;

import java.util.List;

public class TrunkStatus extends CollapsibleStatusItem {
    private String vin;
    private VehicleAttribute<Boolean> trunkClosed;
    private boolean doorDetailsEnabled;

    public TrunkStatus(
            CompositeVehicle vehicle,
            String vin,
            Phenotype phenotype,
            List<FeatureEnablement> featureEnablements) {
        super(vehicle, phenotype);

        trunkClosed = vehicle.getTrunkClosed();

        this.vin = vin;
        this.doorDetailsEnabled = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.DOOR_STATUS_DETAILS.name()) == Enablement.ACTIVATED;
        // The value is null when the attribute is missing, is not valid and non-null, or holds
        // null. Otherwise it is negated, so a VALID closed value of false becomes true (open).
        super.setValueWithStatuses(
                vehicle.getTrunkClosed() == null
                        || !vehicle.getTrunkClosed().isValidAndNotNull()
                        || vehicle.getTrunkClosed().getValue() == null ? null : !vehicle.getTrunkClosed().getValue(),
                vehicle.getTrunkClosed());
    }

    @Override
    public View.OnClickListener getClickListener(Activity activity) {
        // The enablement check comes first, so without door details even a critical battery shows
        // no dialog; the battery check runs only for an activated phenotype.
        if (!doorDetailsEnabled) {
            return null;
        }

        // 2 marks a critical battery state
        if (phenotype == Phenotype.ACTIVATED && getBatteryValue(vehicle) == 2) {
            return view -> new ServiceDialogFactory().showDialog(activity, AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                    AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
        }

        // Otherwise ClickHandlerFactory chooses the listener, with DoorStatusActivity as the
        // target and attribute validity taken from the base status.
        boolean vehicleAttributeStatus = getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;

        return new ClickHandlerFactory(activity, true, () -> DoorStatusActivity.start(activity, vehicle.getVin()))
                .getListenerFor(phenotype, getStatus(), vehicleAttributeStatus);
    }

    @Override
    public boolean isDataValid() {
        // All four must hold: a present and valid trunk attribute, an activated phenotype and the
        // door details feature.
        return trunkClosed != null && trunkClosed.isValid() && phenotype == Phenotype.ACTIVATED && doorDetailsEnabled;
    }

    @Override
    public String getTitle() {
        return AppResources.getString(VehicleUtil.hasTailgate(vin) ? R.string.VehicleStatus_Tailgate : R.string.VehicleStatus_Trunk);
    }

    @Override
    int getNoDataResId() {
        return R.string.VehicleStatus_Trunk_Closed;
    }

    @Override
    String getItemStatusText() {
        return super.getStatusText(R.string.VehicleStatus_Trunk_Open);
    }

    @Override
    int getShortTitleResId() {
        return VehicleUtil.hasTailgate(vin) ? R.string.VehicleStatus_Tailgate : R.string.VehicleStatus_Trunk_Short;
    }

    @Override
    int getIconRes() {
        return VehicleUtil.hasTailgate(vin) ? R.drawable.icon_dash_trunk_close_vclass : R.drawable.icon_dash_trunk_closed;
    }

    @Override
    int getActiveIconRes() {
        return VehicleUtil.hasTailgate(vin)
                ? R.drawable.icon_dash_trunk_open_vclass_warning
                : R.drawable.icon_dash_trunk_open_warning;
    }
}
