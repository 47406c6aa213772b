package com.ixtatia.mm.android.location.locationmap.presenter;

import com.ixtatia.mm.android.location.marker.BaseMarker;

/**
 * The map's layer toggles, as the POI presenter drives them.
 */
public interface IPoiServiceListener {

    /** Shows the layer's toggle as on or off. */
    void onToggle(BaseMarker.Type type, boolean state);

    /** Shows or hides the layer's toggle. */
    void updateButtonVisibility(BaseMarker.Type type, boolean show);

    /** Shows the layer's toggle as unavailable. */
    void showDisabledIcon(BaseMarker.Type type);
}
