/*
 * Base contract for remote commands: listeners get view model updates and errors, and presenters
 * can be paused, resumed and disposed.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.vha.data.RemoteCommandViewModel;

public interface IRemoteCommandContract {
    interface IRemoteCommandListener {
        void onViewModelUpdated(RemoteCommandViewModel viewModel);
        void onError(Throwable error);
    }

    interface IRemoteCommandPresenter {

        void pause();

        void resume();

        void dispose();
    }
}
