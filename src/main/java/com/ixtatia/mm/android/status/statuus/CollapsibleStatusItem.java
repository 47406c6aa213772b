/*
 * Base for status items that can be folded into a group: it always reports itself as collapsible
 * and passes construction straight to BaseStatusItem.
 */
package com.ixtatia.mm.android.status.statuus;

import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.CompositeVehicle;

import java.util.List;

public abstract class CollapsibleStatusItem extends BaseStatusItem
{
    public CollapsibleStatusItem(CompositeVehicle vehicle, Boolean isWarning,
            List<VehicleAvailability.Availability> availabilities)
    {
        super(vehicle, isWarning, availabilities);
    }

    @Override
    public boolean isCollapsible()
    {
        return true;
    }

    @Override
    public String getNumOfWarnings()
    {
        // Collapsible items carry no warning count of their own.
        return null;
    }

}
