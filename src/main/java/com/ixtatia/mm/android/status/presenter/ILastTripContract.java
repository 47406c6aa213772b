/*
 * Pairs the last-trip view callbacks, which receive trip data or an error signal, with a presenter
 * that is started and stopped.
 */
package com.ixtatia.mm.android.status.presenter;

import com.ixtatia.mm.android.status.model.LastTripsViewModel;

public interface ILastTripContract {

    public interface ILastTripListener {
        public void showLastTrips(LastTripsViewModel lastTrip);

        void onLastTripsError();
    }

    public interface ILastTripPresenter {
        public void start();

        public void stop();
    }
}
