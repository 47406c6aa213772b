package com.ixtatia.mm.android.location.util;

import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import java.util.List;

/** Small calculations on the map's visible area. */
public final class MapUtils {

    /** Points are loaded for areas whose diagonal is at most this long. */
    static final double MAX_AREA_DIAGONAL_METERS = 50000;

    private MapUtils() {
    }

    /** True when the area between the two opposite corners is too large to load points for. */
    public static boolean isAreaTooLarge(LatLng corner, LatLng oppositeCorner) {
        return SphericalUtil.computeDistanceBetween(corner, oppositeCorner) > MAX_AREA_DIAGONAL_METERS;
    }

    /** The point in the centre of the map. */
    public static LatLng getCameraTarget(GoogleMap map) {
        return map.getCameraPosition().target;
    }

    /** True when there are no bounds or at least one of the markers lies within them. */
    public static boolean isInBounds(LatLngBounds bounds, List<BaseMarker> markers) {
        if (bounds == null) {
            return true;
        }
        if (markers != null) {
            for (BaseMarker marker : markers) {
                if (marker != null && bounds.contains(marker.getPosition())) {
                    return true;
                }
            }
        }
        return false;
    }
}
