package com.ixtatia.mm.android.location.marker;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.location.util.ClusterIconHelper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A marker of the map for one item. The subclass gives its position and icon; the icons come from
 * the shared ClusterIconHelper (also known to the subclasses as markerIconResolver and
 * iconFactory).
 */
public abstract class BaseMarker<T extends BaseItem> implements ClusterItem {

    /** The kind of points a marker (and a layer of the map) shows. */
    public enum Type {
        BASE, CARDETAILS, ROUTEDETAILS, S2C_MOOVEL, PARKING, ONSTREET_PARKING, REALTIME_PARKING,
        EVCHARGING, EVCORECHARGING, CAR2GO, MYTAXI, RANGE_ON_MAP, RANGE_ON_MAP_INFO
    }

    /** Whether the marker is drawn as selected. */
    public enum IconState {
        DEFAULT, SELECTED
    }

    private static ClusterIconHelper sharedIconHelper;

    protected T item;
    protected Type type = Type.BASE;
    protected final ClusterIconHelper iconHelper;
    protected final ClusterIconHelper markerIconResolver;
    protected final ClusterIconHelper iconFactory;
    private boolean selected;

    protected BaseMarker(T item) {
        this.item = item;
        iconHelper = getSharedIconHelper();
        markerIconResolver = iconHelper;
        iconFactory = iconHelper;
    }

    private static synchronized ClusterIconHelper getSharedIconHelper() {
        if (sharedIconHelper == null) {
            sharedIconHelper = new ClusterIconHelper(OscarApplication.getInstance());
        }
        return sharedIconHelper;
    }

    public abstract BitmapDescriptor getIcon();

    @Override
    public abstract LatLng getPosition();

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public T getItem() {
        return item;
    }

    public Type getType() {
        return type;
    }

    /** The id of the marker: the id of its item unless the subclass gives another. */
    public String getId() {
        return getMarkerId();
    }

    public String getMarkerId() {
        return getItemId();
    }

    public String getItemId() {
        return getId2();
    }

    public String getId2() {
        return item != null ? item.getId() : null;
    }

    public double getLatitude() {
        return getPosition().latitude;
    }

    public double getLongitude() {
        return getPosition().longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public IconState getIconState() {
        return selected ? IconState.SELECTED : IconState.DEFAULT;
    }
}
