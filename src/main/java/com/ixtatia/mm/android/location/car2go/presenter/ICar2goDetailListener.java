package com.ixtatia.mm.android.location.car2go.presenter;

import com.ixtatia.mm.android.location.car2go.model.Car2goItem;

public interface ICar2goDetailListener {

    void showDetails(Car2goItem car2goItem);

    /** True when the car-sharing app is installed and the car can be reserved with it. */
    void showReservation(boolean state);
}
