/*
 * Draws parking clusters on the map, taking each cluster's bitmap from an injected icon helper
 * chosen by bucket. The renderer's fields are injected from the app component right after the base
 * renderer is built.
 */
package com.ixtatia.mm.android.location.parking;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.location.marker.BaseClusterRenderer;
import com.ixtatia.mm.android.location.util.ClusterIconHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import javax.inject.Inject;

public class ParkingClusterRenderer extends BaseClusterRenderer<ParkingMarker> {

    @Inject
    ClusterIconHelper clusterIconHelper;


    public ParkingClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
        // Injection runs only after the superclass constructor returns, so clusterIconHelper is
        // null until then.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }


    @Override
    public Bitmap getIcon(int bucket) {
        // The context passed here is the one inherited from the base renderer.
        return clusterIconHelper.getParkingClusterIcon(bucket, context);
    }

}
