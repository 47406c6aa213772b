package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithTemperature;

public interface IPreconditionListenerContract {
    /**
     * Listener for remote preconditioning. Most callbacks carry a pending flag and an action name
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

        void onStatusChanged(boolean pending, String title);

        void onMessageChanged(boolean pending, String message, String actionName);

        /**
         * Reports the lowest and highest temperature together. limitReached comes with the values.
         */
        void onTemperaturesChanged(boolean pending,
                                   String actionName,
                                   ValueWithTemperature minTemperature,
                                   ValueWithTemperature maxTemperature,
                                   boolean limitReached);

        /**
         * Single-temperature variant of onTemperaturesChanged.
         */
        void onTemperatureChanged(boolean pending,
                                  String actionName,
                                  ValueWithTemperature temperature,
                                  boolean limitReached);

        void onFlagChanged(boolean pending, String actionName, boolean status);

        void onReset();

        void onStateUpdated(boolean isActive, String actionName);

        void onDetailsUpdated(boolean active, String actionName, String prefix);

        void onToggleChanged(boolean active, boolean pending);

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
