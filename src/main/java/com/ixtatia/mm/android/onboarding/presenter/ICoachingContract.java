/*
 * Declares the callbacks CoachingPresenter sends to its view: the loaded prelogin configuration,
 * the registration URL, and load errors. The presenter side declares no methods.
 */
package com.ixtatia.mm.android.onboarding.presenter;

import com.ixtatia.mm.android.configuration.json.PreloginConfiguration;

public interface ICoachingContract {

    interface ICoachingPresenter {

    }

    interface ICoachingListener {

        void onConfigurationLoaded(PreloginConfiguration configuration);

        void showRegistrationUrl(String registrationUrl);

        void onError(Throwable e);

    }
}
