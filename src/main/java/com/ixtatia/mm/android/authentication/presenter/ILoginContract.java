package com.ixtatia.mm.android.authentication.presenter;

/**
 * Contract between the login screens and LoginPresenter.
 */
public interface ILoginContract {

    interface ILoginPresenter {

        void start();

        /** Exchanges the authorization code of the intercepted login redirect for tokens. */
        void handleLoginRedirect(String url);

        /** As handleLoginRedirect, but the new tokens must belong to the user signed in before. */
        void handleReLoginRedirect(String url);

        void onLoginFinished();
    }

    interface ILoginListener {

        /** Tokens are stored; the screen clears the web login's cookies and completes the login. */
        void clearCookiesAndLogin();

        void onAuthenticationFailed();

        /** A re-login signed in a different user than the one of the expired session. */
        void onUserMismatch();
    }
}
