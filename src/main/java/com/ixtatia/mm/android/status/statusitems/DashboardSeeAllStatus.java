/*
 * A fixed dashboard tile with no phenotype whose tap opens StatusListActivity through
 * MmSecondaryLevelViewActivity.start. It always reports NORMAL status and valid data, so the tap
 * target, short title and icon are its only real content.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.StatusListActivity;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;

/**
 * Status item that opens the full vehicle status list.
 */
public class DashboardSeeAllStatus extends UncollapsibleStatusItem {

    public DashboardSeeAllStatus(final CompositeVehicle vehicle) {
        super(vehicle, null);
        super.setValue(false, true);
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // Warnings are disabled, so invalid data never gets a warning dialog here.
        final ClickHandlerFactory factory = new ClickHandlerFactory(activity, false, () -> MmSecondaryLevelViewActivity.start(activity, StatusListActivity.class));
        // ACTIVATED is passed in place of the missing phenotype, so valid data goes to the start
        // action rather than a phenotype dialog.
        return factory.getListenerFor(Phenotype.ACTIVATED, getStatus(), getAttributeStatus() != VehicleAttribute.VehicleAttributeStatus.INVALID);
    }

    @Override
    public Status getStatus() {
        return Status.NORMAL;
    }

    @Override
    public boolean isDataValid() {
        return true;
    }

    @Override
    public String getTitle() {
        // Both the title and getItemStatusText are null for this tile, so callers must handle
        // null.
        return null;
    }

    @Override
    int getNoDataResId() {
        // 0 is not a valid Android resource id, so this tile has no no-data text resource.
        return 0;
    }

    @Override
    String getItemStatusText() {
        return null;
    }

    @Override
    int getShortTitleResId() {
        return R.string.Dashboard_StatusList_SeeAll;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_see_all;
    }

    @Override
    int getActiveIconRes() {
        return getIconRes();
    }
}
