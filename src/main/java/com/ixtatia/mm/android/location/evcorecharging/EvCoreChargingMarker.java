/*
 * Map marker for one EV charging location. Its position comes from the wrapped item's coordinates.
 * Its icon is built from the selection state, the availability status given at construction and
 * the number of stations.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.util.PoiUtils;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class EvCoreChargingMarker extends BaseMarker<EvCoreChargingItem> {

    private PoiUtils.Status status;

    /**
     * Stays null until getIcon first runs, unless it is assigned before that.
     */
    protected BitmapDescriptorFactoryWrapper bitmapDescriptorFactory;

    public EvCoreChargingMarker(EvCoreChargingItem item, PoiUtils.Status status) {
        super(item);
        type = Type.EVCORECHARGING;
        this.status = status;
    }

    @Override
    public LatLng getPosition() {
        // Falls back to (0, 0) without an item, or when latitude or longitude is null, since
        // they are unboxed.
        return item != null && item.getLatitude() != null && item.getLongitude() != null
                ? new LatLng(item.getLatitude(), item.getLongitude()) : new LatLng(0, 0);
    }

    @Override
    public BitmapDescriptor getIcon() {
        if (bitmapDescriptorFactory == null) {
            bitmapDescriptorFactory = new BitmapDescriptorFactoryWrapper();
        }
        List<StationsItem> stationsItems = item.getStationsItems();
        // With three stations, the count overload draws createIcon(selected, status, 3). One
        // station, an empty list or a null list all give the plain icon without a count.
        if (stationsItems != null && !stationsItems.isEmpty()) {
            int count = stationsItems.size();
            if (count > 1) {
                return bitmapDescriptorFactory
                        .fromBitmap(iconFactory.createIcon(isSelected(), status, count));
            } else {
                return bitmapDescriptorFactory.fromBitmap(iconFactory.createIcon(isSelected(), status));
            }
        } else {
            return bitmapDescriptorFactory.fromBitmap(iconFactory.createIcon(isSelected(), status));
        }
    }

    @Override
    public String getItemId() {
        // Null when no item is wrapped; otherwise the item's locationId.
        return item == null ? null : item.getId();
    }
}
