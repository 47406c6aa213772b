package com.ixtatia.mm.android.vha.controller;

public interface IPreconditionListenerContractV3 {

    /**
     * Reduced contract: the enabled state is set directly instead of toggled.
     */
    interface IRemotePreconditionPresenter extends IRemoteCommandContract.IRemoteCommandPresenter {

        void start();

        void stop();

        void cancel();

        void refresh();

        void setEnabled(Boolean isEnabled);
    }

    interface IRemotePreconditionListener extends IRemoteCommandContract.IRemoteCommandListener {

        /**
         * Only a time change and a reset are added to the shared listener.
         */
        void onTimeChanged(int time);

        void onReset();
    }
}
