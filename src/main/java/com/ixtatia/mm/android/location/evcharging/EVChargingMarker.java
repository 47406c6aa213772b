/*
 * A map marker for one EvChargingItem. Its position comes from the item's coordinates, its id from
 * the item's getId, and its icon from the resolver for the current icon state. The constructor
 * passes null to the base constructor.
 */
package com.ixtatia.mm.android.location.evcharging;

import com.ixtatia.mm.android.location.evcharging.model.EvChargingItem;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class EVChargingMarker extends BaseMarker<EvChargingItem> {
    /**
     * Created lazily on the first getIcon call and reused after that.
     */
    protected BitmapDescriptorFactoryWrapper bitmapDescriptorFactory;

    protected EVChargingMarker() {
        super(null);
    }

    @Override
    public LatLng getPosition() {
        if (item != null) {
            // The item's coordinates are boxed Doubles, so a null latitude or longitude throws
            // when it is unboxed here.
            return new LatLng(item.getLatitude(), item.getLongitude());
        } else {
            // Without an item, the marker falls back to latitude 0, longitude 0.
            return new LatLng(0, 0);
        }
    }

    @Override
    public String getItemId() {
        return item != null ? item.getId() : null;
    }

    @Override
    public BitmapDescriptor getIcon() {
        if (bitmapDescriptorFactory == null) {
            bitmapDescriptorFactory = new BitmapDescriptorFactoryWrapper();
        }

        // The resource id is chosen by the base class's icon resolver from the marker's current
        // icon state.
        int iconRecourceId = markerIconResolver.getIconResourceId(this.getIconState());

        return bitmapDescriptorFactory.fromResource(iconRecourceId);
    }
}
