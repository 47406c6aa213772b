/*
 * Links the hydrogen page to HydrogenLevelPresenter: the page starts and stops the presenter, and
 * a listener receives each new hydrogen view model or an error with its message.
 */
package com.ixtatia.mm.android.status.hydrogen.presenter;

import com.ixtatia.mm.android.status.hydrogen.model.HydrogenViewModel;

/**
 * Contract between the hydrogen page and HydrogenLevelPresenter.
 */
public interface IHydrogenLevelContract {

    interface IHydrogenLevelPresenter {

        void start();

        void stop();
    }

    interface IHydrogenLevelListener {

        void onHydrogenLevelChanged(HydrogenViewModel hydrogenViewModel);

        void onError(Throwable throwable, String errorMessage);
    }
}
