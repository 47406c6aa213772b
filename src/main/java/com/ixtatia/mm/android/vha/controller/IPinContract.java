/*
 * Pairs the callbacks a PIN screen receives, one per outcome such as attempts left, network or
 * server errors, invalid, empty, locked, timed-out, reset, set, verified or accepted PINs, with
 * five presenter operations.
 */
package com.ixtatia.mm.android.vha.controller;

public interface IPinContract {
    public interface IPinListener {
        void onAttemptsLeft(int attemptsLeft, boolean lastAttempt);

        void onNetworkError();

        void onServerError();

        void onPinInvalid();

        void onPinEmpty();

        void onPinLocked();

        void onPinChanged();

        void onPinTimeout();

        void onPinReset(String pin);

        void onPinSet(String pin);

        void onPinVerified();

        void onPinAccepted();
        
        void onPinError();
    }

    public interface IPinPresenter {
        void changePin(String pin);

        void resetPin(String pin);

        void setPin(String pin);

        void verifyPin(String pin);

        void submitPin(String pin);
    }
}
