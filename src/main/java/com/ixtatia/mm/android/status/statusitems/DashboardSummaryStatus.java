/*
 * Dashboard tile that summarises several warnings: it always reports WARNING status and valid
 * data, shows warningCount as its warning text, and opens StatusListActivity when tapped. Like the
 * see-all tile it has no phenotype, and it passes ACTIVATED to a ClickHandlerFactory with warnings
 * disabled.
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

public class DashboardSummaryStatus extends UncollapsibleStatusItem {

    private final int warningCount;

    public DashboardSummaryStatus(final CompositeVehicle vehicle, final int warningCount) {
        super(vehicle, null);
        super.setValue(false, true);
        // Stored exactly as given; the class applies no check, so zero or negative counts are
        // shown unchanged.
        this.warningCount = warningCount;
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        final ClickHandlerFactory factory = new ClickHandlerFactory(activity, false, () -> MmSecondaryLevelViewActivity.start(activity, StatusListActivity.class));
        // Because warnings are disabled, the WARNING status never produces a warning dialog, and
        // invalid data gives null. Valid data runs the start action unless WARNING counts as in
        // process.
        return factory.getListenerFor(Phenotype.ACTIVATED, getStatus(), getAttributeStatus() != VehicleAttribute.VehicleAttributeStatus.INVALID);
    }

    @Override
    public String getWarningText() {
        // For example, a count of 3 yields the text "3".
        return String.valueOf(warningCount);
    }

    @Override
    public String getFooterText() {
        return null;
    }

    @Override
    public Status getStatus() {
        return Status.WARNING;
    }

    @Override
    public boolean isDataValid() {
        return true;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    int getNoDataResId() {
        // The group warning detail text is used as the no-data resource.
        return R.string.VehicleStatus_GroupWarningDetail;
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_GroupWarningTitle;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_multiple_warnings;
    }

    @Override
    int getActiveIconRes() {
        return getIconRes();
    }
}
