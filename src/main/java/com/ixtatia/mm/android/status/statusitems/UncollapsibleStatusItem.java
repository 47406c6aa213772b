/*
 * Base for status items that are never shown compact: isCompact always returns false, and
 * construction passes straight to BaseStatusItem with a possibly null phenotype.
 */
package com.ixtatia.mm.android.status.statusitems;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

public abstract class UncollapsibleStatusItem extends BaseStatusItem {
    UncollapsibleStatusItem(CompositeVehicle vehicle, @Nullable Phenotype phenotype) {
        super(vehicle, phenotype);
    }

    @Override
    public boolean isCompact() {
        return false;
    }
}
