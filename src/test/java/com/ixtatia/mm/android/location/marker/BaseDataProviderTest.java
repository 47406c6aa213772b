/*
 * Checks the fetch gate of the map layers' data providers on an anonymous BaseDataProvider built
 * with a null argument. shouldFetch refuses while inactive, allows a new area once, refuses the
 * same corners again and allows changed ones; after setActive(false) and start(), a seen area
 * counts as new, and shouldLoad likewise passes an area once.
 */
package com.ixtatia.mm.android.location.marker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

/** A map layer loads only while it is switched on, and only for an area it has not loaded. */
public class BaseDataProviderTest {

    private final BaseDataProvider provider = new BaseDataProvider(null) { };
    private final LatLng upperLeft = new LatLng(48.2, 9.1);
    private final LatLng lowerRight = new LatLng(48.1, 9.2);

    @Test
    public void anAreaIsFetchedOnceWhileActiveAndAgainAfterTheLayerWasSwitchedOff() {
        assertFalse(provider.shouldFetch(BaseMarker.Type.CAR2GO, upperLeft, lowerRight));
        provider.setActive(true);
        assertTrue(provider.shouldFetch(BaseMarker.Type.CAR2GO, upperLeft, lowerRight));
        // New LatLng objects with the same values still count as the same area.
        assertFalse(provider.shouldFetch(BaseMarker.Type.CAR2GO, new LatLng(48.2, 9.1), new LatLng(48.1, 9.2)));
        assertTrue(provider.shouldFetch(BaseMarker.Type.CAR2GO, upperLeft, new LatLng(48.0, 9.3)));

        provider.setActive(false);
        provider.start();
        assertTrue(provider.shouldFetch(BaseMarker.Type.CAR2GO, upperLeft, new LatLng(48.0, 9.3)));
        assertTrue(provider.shouldLoad(BaseMarker.Type.PARKING, upperLeft, lowerRight));
        assertFalse(provider.shouldLoad(BaseMarker.Type.PARKING, upperLeft, lowerRight));
    }
}
