package com.ixtatia.mm.android.vha.controller;

public interface IRemoteEngineListenerContract {
    /**
     * Same extra callbacks as the precondition listeners. The time is given in minutes.
     */
    interface IRemoteEngineListener extends IRemoteCommandContract.IRemoteCommandListener {
        void onTimeChanged(int minutes);

        void onReset();
    }

    interface IRemoteEnginePresenter extends IRemoteCommandContract.IRemoteCommandPresenter {
        void start();

        void cancel();

        void refresh();

        void toggle();
    }
}
