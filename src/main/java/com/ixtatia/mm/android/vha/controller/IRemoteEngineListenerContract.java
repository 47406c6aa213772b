package com.ixtatia.mm.android.vha.controller;

public interface IRemoteEngineListenerContract {
    /**
     * Same extra callbacks as the precondition listeners. onTimeChanged carries an error code.
     */
    interface IRemoteEngineListener extends IRemoteCommandContract.IRemoteCommandListener {
        void onTimeChanged(int errorCode);

        void onReset();
    }

    interface IRemoteEnginePresenter extends IRemoteCommandContract.IRemoteCommandPresenter {
        void start();

        void cancel();

        void refresh();

        void toggle();
    }
}
