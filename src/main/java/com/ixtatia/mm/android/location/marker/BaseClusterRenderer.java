package com.ixtatia.mm.android.location.marker;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws the markers of one layer with their own icons, and their clusters with the icon the
 * subclass gives (by cluster size in getClusterIcon, or by size bucket in getIcon).
 */
public abstract class BaseClusterRenderer<T extends BaseMarker> extends DefaultClusterRenderer<T> {

    protected final Context context;

    public BaseClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    /** The icon of a cluster of clusterSize markers, or null to use getIcon. */
    public Bitmap getClusterIcon(int clusterSize) {
        return null;
    }

    /** The icon of a cluster of the given size bucket, or null for the library's icon. */
    public Bitmap getIcon(int bucket) {
        return null;
    }

    @Override
    protected void onBeforeClusterItemRendered(T marker, MarkerOptions markerOptions) {
        markerOptions.icon(marker.getIcon());
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        Bitmap icon = getClusterIcon(cluster.getSize());
        if (icon == null) {
            icon = getIcon(getBucket(cluster));
        }
        if (icon != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        } else {
            super.onBeforeClusterRendered(cluster, markerOptions);
        }
    }
}
