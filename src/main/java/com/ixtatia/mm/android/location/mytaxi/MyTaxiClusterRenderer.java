/*
 * Renders clustered taxi markers on a GoogleMap and takes each cluster bitmap from an injected
 * ClusterIconHelper.
 */
package com.ixtatia.mm.android.location.mytaxi;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.location.marker.BaseClusterRenderer;
import com.ixtatia.mm.android.location.util.ClusterIconHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import javax.inject.Inject;

public class MyTaxiClusterRenderer extends BaseClusterRenderer<MyTaxiMarker> {

    @Inject
    ClusterIconHelper clusterIconHelper;

    public MyTaxiClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
        // Injection runs right after the base constructor, so clusterIconHelper is set for every
        // getClusterIcon call made once construction has finished.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public Bitmap getClusterIcon(int cluster) {
        // The cluster argument and the base class's context are passed unchanged to the helper.
        return clusterIconHelper.getMyTaxiClusterIcon(cluster, context);
    }
}
