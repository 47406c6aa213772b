package com.google.android.gms.maps.internal;

import android.content.Context;

/**
 * Plain stand-in of the place where play-services-maps looks up Play services' map renderer on the
 * device (the maps module's creator). Robolectric has no Play services, so the lookup hands out the
 * stand-in renderer, MapRendererStandIn, instead; every other class of play-services-maps is the real
 * one. Only the member the library calls is here.
 */
public class zzbz {

    private static zze creator;

    public static zze zza(Context context) {
        if (creator == null) {
            creator = MapRendererStandIn.creator();
        }
        return creator;
    }
}
