/*
 * Adapts an on-street parking spot to the marker item interface. getId returns the wrapped spot's
 * id, so the spot must not be null.
 */
package com.ixtatia.mm.android.location.parking.model;

import com.ixtatia.mbparkingkit.onstreet.model.OnstreetSpot;
import com.ixtatia.mm.android.location.marker.BaseItem;

public class ParkingOnstreetItem implements BaseItem {

    private OnstreetSpot spot;

    public ParkingOnstreetItem(OnstreetSpot spot) {
        this.spot = spot;
    }

    public OnstreetSpot getSpot() {
        return spot;
    }

    @Override
    public String getId() {
        return spot.getSpotId();
    }
}
