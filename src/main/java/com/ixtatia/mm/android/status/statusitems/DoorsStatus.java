/*
 * Door tile that shows the doors as open when the doors-closed attribute is false. Details depend
 * on the DOOR_STATUS_DETAILS feature: without it the tile has no tap handler and reports invalid
 * data. With it, a critical battery on an activated item shows an info dialog. Otherwise a
 * ClickHandlerFactory with warnings enabled opens DoorStatusActivity for the vehicle's VIN.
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
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.DoorStatusActivity;

import java.util.List;

public class DoorsStatus extends CollapsibleStatusItem {
    private VehicleAttribute<Boolean> doorsClosedAttribute;

    private boolean detailsEnabled;

    public DoorsStatus(final CompositeVehicle vehicle, final Phenotype phenotype, final List<FeatureEnablement> features) {
        super(vehicle, phenotype);

        doorsClosedAttribute = vehicle.getDoorsClosed();
        // True only when the feature's enablement is exactly ACTIVATED; any other enablement
        // disables details.
        detailsEnabled = FeatureStatusUtil.getEnablement(features, Feature.FeatureName.DOOR_STATUS_DETAILS.name()) == Enablement.ACTIVATED;

        // Turns doors-closed into doors-open: a closed value of true gives false. If
        // getValidOrDefault falls back to false, the result is true, meaning open. A null
        // attribute stays null.
        final Boolean attributeValue = vehicle.getDoorsClosed() != null ? !vehicle.getDoorsClosed().getValidOrDefault(false) : null;
        super.setValueWithStatuses(attributeValue, vehicle.getDoorsClosed());
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // Checked first, so with details disabled not even the battery dialog appears.
        if (!detailsEnabled) {
            return null;
        }

        // Battery state 2 is critical
        if (phenotype == Phenotype.ACTIVATED && getBatteryValue(vehicle) == 2) {
            return v -> new ServiceDialogFactory().showInfoDialog(activity, AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                    AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
        }

        final ClickHandlerFactory factory = new ClickHandlerFactory(activity, true, () -> DoorStatusActivity.start(activity, vehicle.getVin()));
        // Any status except NOT_AVAILABLE counts as valid here, which is broader than the exact
        // VALID check in CoolantStatus.
        return factory.getListenerFor(phenotype, getStatus(), getAttributeStatus() != VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE);
    }

    @Override
    public boolean isDataValid() {
        // All four conditions must hold: the attribute is present and available, the phenotype is
        // ACTIVATED, and the details feature is enabled.
        return  doorsClosedAttribute != null &&
                doorsClosedAttribute.getStatus() != VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE &&
                phenotype == Phenotype.ACTIVATED &&
                detailsEnabled;
    }

    @Override
    int getNoDataResId() {
        return R.string.VehicleStatus_Doors_Closed;
    }

    @Override
    String getItemStatusText() {
        return super.getStatusText(R.string.VehicleStatus_Doors_Open);
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_Doors;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_doors_closed;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_doors_open_warning;
    }
}
