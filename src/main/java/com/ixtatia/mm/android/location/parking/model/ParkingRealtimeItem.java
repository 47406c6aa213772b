/*
 * Wraps a realtime parking spot as a marker item whose id comes from the spot, so marker code can
 * handle it like the other items.
 */
package com.ixtatia.mm.android.location.parking.model;

import com.ixtatia.mbparkingkit.realtime.model.RealtimeSpot;
import com.ixtatia.mm.android.location.marker.BaseItem;

public class ParkingRealtimeItem implements BaseItem {

    private RealtimeSpot spot;

    public ParkingRealtimeItem(RealtimeSpot spot) {
        this.spot = spot;
    }

    public RealtimeSpot getSpot() {
        return spot;
    }

    @Override
    public String getId() {
        return spot.getSpotId();
    }
}
