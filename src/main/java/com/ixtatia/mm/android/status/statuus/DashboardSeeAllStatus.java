/*
 * Builds the "see all" dashboard tile that opens the full status list. It passes a single VALID
 * availability to the base class, always reports NORMAL, and uses one icon for normal and warning.
 * Its click listener comes from ClickHandlerFactory with a runnable that launches
 * StatusListActivity, gated on the same availability test as hasLeafActivity.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.status.StatusListActivity;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Collections;

public class DashboardSeeAllStatus extends UncollapsibleStatusItem
{
    public DashboardSeeAllStatus(CompositeVehicle vehicle)
    {
        // No vehicle data backs this tile, so a fixed VALID availability is supplied.
        super(vehicle, false, Collections.singletonList(
                VehicleAvailability.Availability.VALID));
    }

    @Override
    public int getNormalDrawableId()
    {
        return R.drawable.icon_dash_all;
    }

    @Override
    public int getWarningDrawableId()
    {
        return getNormalDrawableId();
    }

    @Override
    public String getTopLabel()
    {
        return AppResources.getString(R.string.Dashboard_StatusList_SeeAll);
    }

    @Override
    public String getBottomLabel()
    {
        return null;
    }

    @Override
    public StatusItem.Status getStatus()
    {
        // Because the status is always NORMAL, make() returns the launching listener whenever the
        // leaf test passes.
        return Status.NORMAL;
    }

    @Override
    public String getHeader()
    {
        return null;
    }

    @Override
    public String getSubHeader()
    {
        return null;
    }

    @Override
    public String getIconText() {
        return null;
    }

    @Override
    public boolean hasLeafActivity()
    {
        // Uses the same test as the click listener, so the two stay consistent.
        return getAvailability() != VehicleAvailability.Availability.INVALID;
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity)
    {
        return new ClickHandlerFactory(activity, vehicle.getVin(), false, new Runnable() {
            @Override
            public void run() {
                StatusListActivity.launch(activity);
            }
        }).make(getStatus(), getAvailability() != VehicleAvailability.Availability.INVALID);
    }
}
