package com.ixtatia.mm.android.sso;

public interface ISSOWebViewCommandContract {

    interface ISSOWebViewCommandPresenter {

        void setListener(ISSOWebViewCommandListener listener);

        boolean canHandle(String commandUrl);

        void executeCommand(String commandUrl);

    }

    interface ISSOWebViewCommandListener {

        void onSuccess();

        void onError(Throwable error);

        void onCancel();

        void onFinish();
    }

}
