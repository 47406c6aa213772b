/*
 * Builds the dashboard summary tile that groups several warnings and opens the full status list.
 * The caller supplies the warning count, which is shown as text. The tile always reports WARNING
 * with one icon for both states. Clicking goes through ClickHandlerFactory with a runnable that
 * launches StatusListActivity, gated on the same availability test as hasLeafActivity.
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

public class DashboardSummaryStatus extends UncollapsibleStatusItem
{
    /**
     * Supplied by the caller; this class does not count warnings itself.
     */
    private final int numOfWarnings;

    public DashboardSummaryStatus(CompositeVehicle vehicle, int numOfWarnings)
    {
        super(vehicle, false, Collections.singletonList(
                VehicleAvailability.Availability.VALID));
        this.numOfWarnings = numOfWarnings;
    }

    @Override
    public int getNormalDrawableId()
    {
        return R.drawable.icon_dash_many;
    }

    @Override
    public int getWarningDrawableId()
    {
        return getNormalDrawableId();
    }

    @Override
    public String getTopLabel()
    {
        return AppResources.getString(R.string.VehicleStatus_GroupWarningTitle);
    }

    @Override
    public String getBottomLabel()
    {
        return AppResources.getString(R.string.VehicleStatus_GroupWarningDetail);
    }

    @Override
    public StatusItem.Status getStatus()
    {
        // Fixed WARNING, so with a leaf screen the factory's WARNING case runs the launch
        // runnable.
        return Status.WARNING;
    }

    @Override
    public String getNumOfWarnings()
    {
        // Formatted as plain decimal text, e.g. 3 → "3".
        return String.valueOf(numOfWarnings);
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
