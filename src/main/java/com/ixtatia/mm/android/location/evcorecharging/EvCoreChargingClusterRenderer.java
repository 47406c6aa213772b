/*
 * Draws clustered EV charging markers on a Google map and hands cluster bitmap creation to an
 * injected ClusterIconHelper.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.location.evcharging.EVChargingMarker;
import com.ixtatia.mm.android.location.marker.BaseClusterRenderer;
import com.ixtatia.mm.android.location.util.ClusterIconHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import javax.inject.Inject;

public class EvCoreChargingClusterRenderer extends BaseClusterRenderer<EVChargingMarker> {

    @Inject ClusterIconHelper clusterIconHelper;

    public EvCoreChargingClusterRenderer(final Context context, GoogleMap map,
            ClusterManager clusterManager) {
        super(context, map, clusterManager);
        // Field injection runs only after the base constructor has finished, so clusterIconHelper
        // is set only once this line completes.
        OscarApplication.getInstance().getComponent().inject(this);
    }

    @Override
    public Bitmap getClusterIcon(int clusterSize) {
        // context comes from the base renderer, and clusterSize is passed straight to the helper.
        return clusterIconHelper.createClusterIcon(clusterSize, context);
    }
}
