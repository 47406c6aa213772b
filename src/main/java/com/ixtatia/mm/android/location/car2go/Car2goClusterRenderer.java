/*
 * Draws cluster icons for car markers on the map by handing each cluster size and the renderer's
 * context to an injected icon helper.
 */
package com.ixtatia.mm.android.location.car2go;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.location.marker.BaseClusterRenderer;
import com.ixtatia.mm.android.location.util.ClusterIconHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import javax.inject.Inject;

public class Car2goClusterRenderer extends BaseClusterRenderer<Car2goMarker> {

    @Inject
    ClusterIconHelper clusterIconHelper;

    public Car2goClusterRenderer(Context context, GoogleMap map, ClusterManager<Car2goMarker> clusterManager) {
        super(context, map, clusterManager);

        // Injection runs after the base constructor, so clusterIconHelper is still null while
        // super runs, and getClusterIcon works only once this line has completed.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public Bitmap getClusterIcon(int clusterSize) {
        return clusterIconHelper.createClusterIcon(clusterSize, context);
    }

}
