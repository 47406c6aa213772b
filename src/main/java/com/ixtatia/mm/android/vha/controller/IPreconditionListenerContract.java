package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithTemperature;

public interface IPreconditionListenerContract {
    /**
     * Listener for remote preconditioning. Most callbacks carry a pending flag and a details URL
     * alongside the new value.
     */
    interface IRemotePreconditionListener extends IRemoteCommandContract.IRemoteCommandListener {
        void onStarted();

        void onStopped();

        void onCancelled();

        void onRefreshed();

        /**
         * Carries the error code of a refused command, 0 when the command failed without one.
         */
        void onTimeChanged(int errorCode);

        void onStatusChanged(boolean pending, String detailsUrl);

        void onMessageChanged(boolean pending, String detailsUrl, String message);

        /**
         * Reports the lowest and highest temperature together. isEnabled comes with the values.
         */
        void onTemperaturesChanged(boolean pending,
                                   String detailsUrl,
                                   ValueWithTemperature minTemperature,
                                   ValueWithTemperature maxTemperature,
                                   boolean isEnabled);

        /**
         * Single-temperature variant of onTemperaturesChanged.
         */
        void onTemperatureChanged(boolean pending,
                                  String detailsUrl,
                                  ValueWithTemperature temperature,
                                  boolean isEnabled);

        void onFlagChanged(boolean pending, String detailsUrl, boolean isEnabled);

        void onReset();

        void onStateUpdated(boolean isActive, String detailsUrl);

        void onDetailsUpdated(boolean active, String detailsUrl, String prefix);

        void onToggleChanged(boolean active, boolean isEnabled);

        void onEnabled();

        void onDisabled();

        void onPending();

        void onSuccess();

        void onFailure();

        void onUpdating();

        void onIdle();
    }

    /**
     * Adds start, stop, cancel, refresh and toggle to the shared pause, resume and dispose.
     */
    interface IRemotePreconditionPresenter extends IRemoteCommandContract.IRemoteCommandPresenter {
        void start();

        void stop();

        void cancel();

        void refresh();

        String getTemperatureText();

        void toggle();

        /**
         * Boxed, so callers must handle a null result.
         */
        Boolean isEnabled();
    }
}
