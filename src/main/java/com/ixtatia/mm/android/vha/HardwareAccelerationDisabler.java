package com.ixtatia.mm.android.vha;

import android.view.View;

import javax.inject.Inject;

public class HardwareAccelerationDisabler {

    @Inject
    public HardwareAccelerationDisabler() {
    }

    /**
     * A null target throws. The null paint keeps the layer's default paint.
     */
    public void disable(View target) {
        // Forces software rendering for the given view.
        target.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
