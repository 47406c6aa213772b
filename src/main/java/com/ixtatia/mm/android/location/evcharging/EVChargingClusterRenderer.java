/*
 * Renders map clusters of EV charging markers, drawing each cluster's bitmap with an injected icon
 * helper. The constructor runs the base setup first and then asks the application component to
 * fill clusterIconHelper, so getClusterIcon depends on that injection having completed.
 */
package com.ixtatia.mm.android.location.evcharging;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.location.marker.BaseClusterRenderer;
import com.ixtatia.mm.android.location.util.ClusterIconHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import javax.inject.Inject;

public class EVChargingClusterRenderer extends BaseClusterRenderer<EVChargingMarker> {
    @Inject
    ClusterIconHelper clusterIconHelper;

    public EVChargingClusterRenderer(Context context, GoogleMap map, ClusterManager
            clusterManager) {
        super(context, map, clusterManager);
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public Bitmap getClusterIcon(int cluster) {
        // Passes the cluster value through unchanged, together with the renderer's context.
        return this.clusterIconHelper.getEvChargingClusterIcon(cluster, this.context);
    }
}
