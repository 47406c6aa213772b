package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.vha.data.PreconditionCommandViewModelV3;

public interface IPreconditionListenerContractV3 {

    /**
     * The screen starts and stops observing, pauses polling, switches preconditioning at
     * departure and runs the start/stop command.
     */
    interface IRemotePreconditionPresenter extends IRemoteCommandContract.IRemoteCommandPresenter {

        void startObserving();

        void stopObserving();

        void pausePolling();

        void setPrecondAtDeparture(Boolean enabled);

        void executeCommand();
    }

    interface IRemotePreconditionListener extends IRemoteCommandContract.IRemoteCommandListener {

        /**
         * A refused command's code (onTimeChanged, onCommandError), a reset, new view models and a
         * failed command reach the screen.
         */
        void onTimeChanged(int errorCode);

        void onReset();

        void onModelUpdated(PreconditionCommandViewModelV3 viewModel);

        void onCommandFailed();

        void onCommandError(int errorCode);
    }
}
