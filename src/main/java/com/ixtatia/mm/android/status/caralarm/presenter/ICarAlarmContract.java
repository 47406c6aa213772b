package com.ixtatia.mm.android.status.caralarm.presenter;

import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.caralarm.model.CarAlarmViewModel;

/**
 * Contract of the car alarm screen: CarAlarmPresenter hands each new car alarm state to every
 * registered listener (the screen and its pages).
 */
public interface ICarAlarmContract {

    interface ICarAlarmPresenter {
    }

    interface ICarAlarmListener {

        void onCarAlarmUpdate(CarAlarmViewModel carAlarmViewModel, Phenotype phenotype);

        void onUpdateError(Throwable throwable, String debugMessage);
    }

    /** The screen hosting the car alarm pages; a page registers itself to receive the updates. */
    interface ICarAlarmBaseListener {

        void registerCarAlarmListener(ICarAlarmListener listener);
    }
}
