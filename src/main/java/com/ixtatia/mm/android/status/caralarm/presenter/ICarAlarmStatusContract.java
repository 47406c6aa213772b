/*
 * Callbacks reporting whether a car-alarm stop command succeeded or failed; the presenter
 * interface declares nothing.
 */
package com.ixtatia.mm.android.status.caralarm.presenter;

public interface ICarAlarmStatusContract {
    interface ICarAlarmStatusListener {
        void onSuccess();
        void onError(Throwable t);
    }

    interface ICarAlarmStatusPresenter {

    }

}
