package com.ixtatia.mm.android.maps;

import android.location.Address;

import com.ixtatia.mm.android.OscarExecutorService;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;

import java.util.List;

import rx.Observable;

/** Address lookups anywhere (not limited to an area of the map). */
public class GeocoderService extends GeocoderServiceMap {

    public GeocoderService(MapGeocoder geocoder, OscarExecutorService executorService) {
        super(geocoder, executorService);
    }

    /** The addresses matching the text. */
    public Observable<List<Address>> geocode(String query) {
        return geocode(query, null);
    }
}
