/*
 * Wraps one car item as a map marker of type CAR2GO. The id and position come from the item, and
 * the icon comes from the base class's icon helper.
 */
package com.ixtatia.mm.android.location.car2go;

import com.ixtatia.mm.android.location.car2go.model.Car2goItem;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class Car2goMarker extends BaseMarker<Car2goItem> {

    protected BitmapDescriptorFactoryWrapper bitmapFactory;

    public Car2goMarker(Car2goItem car2go) {
        super(car2go);
        this.type = Type.CAR2GO;
    }

    @Override
    public BitmapDescriptor getIcon() {
        // The descriptor factory wrapper is created on first use and reused afterwards.
        if (bitmapFactory == null) {
            bitmapFactory = new BitmapDescriptorFactoryWrapper();
        }
        return bitmapFactory.createDescriptor(iconHelper.getIcon(getIconState()));
    }

    @Override
    public String getId2() {
        return (item != null) ? item.getId() : null;
    }

    @Override
    public LatLng getPosition() {
        // Without an item, the marker sits at latitude 0, longitude 0 instead of failing.
        return (item != null) ? new LatLng(item.getLatitude(), item.getLongitude()) : new LatLng(0d, 0d);
    }
}
