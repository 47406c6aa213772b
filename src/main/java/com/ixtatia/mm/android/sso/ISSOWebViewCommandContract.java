/*
 * Pairs a presenter that checks and runs command URLs with a listener that receives the outcome:
 * success, an error, an unsupported command, or missing vehicle data.
 */
package com.ixtatia.mm.android.sso;

public interface ISSOWebViewCommandContract {

    interface ISSOWebViewCommandPresenter {

        void setListener(ISSOWebViewCommandListener listener);

        boolean canHandle(String commandUrl);

        void executeCommand(String commandUrl);

    }

    interface ISSOWebViewCommandListener {

        void onCommandSuccess();

        void onError(Throwable error);

        void onUnsupportedCommand();

        void onVehicleDataUnavailable();
    }

}
