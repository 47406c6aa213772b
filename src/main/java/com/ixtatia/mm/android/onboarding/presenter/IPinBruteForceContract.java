/*
 * Contract for a PIN lockout countdown. The presenter is started with a listener and a number of
 * seconds. The listener receives the remaining time each second, the end of the countdown, and
 * changes to whether input is enabled.
 */
package com.ixtatia.mm.android.onboarding.presenter;

public interface IPinBruteForceContract {
    interface IPinBruteForcePresenter {
        void start(IPinBruteForceListener listener, int remainingSeconds, boolean enableInputOnCountdownEnd);

        void stop();
    }

    interface IPinBruteForceListener {
        void onCountdownTick(long remainingTime);

        void onCountdownFinished();

        void setInputEnabled(boolean enabled);
    }
}
