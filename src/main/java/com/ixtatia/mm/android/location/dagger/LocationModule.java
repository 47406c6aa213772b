/*
 * Dagger module that builds the map helpers; only ClusterIconHelper needs the Context passed in at
 * construction, the other two take none.
 */
package com.ixtatia.mm.android.location.dagger;

import android.content.Context;

import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker;
import com.ixtatia.mm.android.location.util.ClusterIconHelper;
import com.ixtatia.mm.android.location.util.GooglePlayServicesUtilWrapper;

import dagger.Provides;

/**
 * The map helpers of a location component. Each location component holds its own instances
 * (the component scopes them).
 */
@dagger.Module
public class LocationModule {

    /**
     * Every ClusterIconHelper this module builds receives this same Context.
     */
    private final Context context;

    public LocationModule(Context context) {
        this.context = context;
    }

    /**
     * No scope annotation is on these methods, so each call builds a new object.
     */
    @Provides
    public ClusterIconHelper clusterIconHelper() {
        return new ClusterIconHelper(context);
    }

    @Provides
    public MapsInstallationChecker googleMapsInstallationChecker() {
        return new MapsInstallationChecker();
    }

    @Provides
    public GooglePlayServicesUtilWrapper googlePlayServicesUtilWrapper() {
        return new GooglePlayServicesUtilWrapper();
    }
}
