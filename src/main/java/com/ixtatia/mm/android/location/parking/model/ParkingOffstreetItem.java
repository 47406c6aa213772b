/*
 * Adapts an off-street parking spot to the map marker item interface, reusing the wrapped spot's
 * id as the item id.
 */
package com.ixtatia.mm.android.location.parking.model;

import com.ixtatia.mbparkingkit.offstreet.model.OffstreetSpot;
import com.ixtatia.mm.android.location.marker.BaseItem;

public class ParkingOffstreetItem implements BaseItem {

    private OffstreetSpot spot;

    public ParkingOffstreetItem(OffstreetSpot spot) {
        this.spot = spot;
    }

    public OffstreetSpot getSpot() {
        return spot;
    }

    @Override
    public String getId() {
        return spot.getSpotId();
    }
}
