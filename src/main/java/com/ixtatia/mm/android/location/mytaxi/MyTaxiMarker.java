/*
 * A map marker for one taxi item. It reports the item's id as the marker id, the item's coordinate
 * as its position, and an icon that depends on whether the marker is selected.
 */
package com.ixtatia.mm.android.location.mytaxi;

import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.mytaxi.model.MyTaxiCoordinate;
import com.ixtatia.mm.android.location.mytaxi.model.MyTaxiItem;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class MyTaxiMarker extends BaseMarker<MyTaxiItem> {

    /**
     * Created on the first getIcon call and reused after that.
     */
    protected BitmapDescriptorFactoryWrapper bitmapFactory;

    public MyTaxiMarker(MyTaxiItem item) {
        super(item);
        type = Type.MYTAXI;
    }

    @Override
    public String getMarkerId() {
        // A null item gives a null marker id.
        if (item != null) {
            return item.getId();
        } else {
            return null;
        }
    }

    @Override
    public BitmapDescriptor getIcon() {

        if (bitmapFactory == null) {
            bitmapFactory = new BitmapDescriptorFactoryWrapper();
        }

        // The icon is rebuilt on every call, so a change in isSelected shows the next time the
        // icon is requested.
        return bitmapFactory.fromBitmap(iconHelper.getMyTaxiIcon(isSelected()));
    }

    @Override
    public LatLng getPosition() {
        final MyTaxiCoordinate coordinate = getMyTaxiCoordinate(item);
        if (coordinate != null) {
            return new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
        } else {
            // A missing item or coordinate falls back to (0, 0) instead of returning null.
            return new LatLng(0, 0);
        }
    }

    /**
     * Returns null when either the item or its coordinate is null.
     */
    private MyTaxiCoordinate getMyTaxiCoordinate(MyTaxiItem item) {
        if (item != null && item.getCoordinate() != null) {
            return item.getCoordinate();
        } else {
            return null;
        }
    }

}
