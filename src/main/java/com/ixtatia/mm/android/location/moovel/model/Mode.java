package com.ixtatia.mm.android.location.moovel.model;

import com.ixtatia.mm.android.R;

/**
 * A means of transport of a trip step, with the icon shown for it.
 */
public enum Mode {
    WALK(R.drawable.moovel_mode_walk),
    BUS(R.drawable.moovel_mode_bus),
    TRAM(R.drawable.moovel_mode_tram),
    SUBWAY(R.drawable.moovel_mode_subway),
    TRAIN(R.drawable.moovel_mode_train),
    CAR_SHARING(R.drawable.moovel_mode_car_sharing),
    TAXI(R.drawable.moovel_mode_taxi),
    BIKE(R.drawable.moovel_mode_bike),
    CAR(R.drawable.moovel_mode_car);

    private final int iconResource;

    Mode(int iconResource) {
        this.iconResource = iconResource;
    }

    public int getIconResource() {
        return iconResource;
    }
}
