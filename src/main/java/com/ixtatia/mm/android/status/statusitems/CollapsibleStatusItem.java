/*
 * Base for status items shown in compact form: it passes the vehicle and optional phenotype to
 * BaseStatusItem and reports isCompact as true.
 */
package com.ixtatia.mm.android.status.statusitems;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

public abstract class CollapsibleStatusItem extends BaseStatusItem {

    public CollapsibleStatusItem(final CompositeVehicle vehicle, final @Nullable Phenotype phenotype) {
        super(vehicle, phenotype);
    }

    @Override
    public boolean isCompact() {
        return true;
    }
}
