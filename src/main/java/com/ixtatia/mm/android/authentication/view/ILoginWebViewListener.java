/*
 * Callbacks that the login WebView client uses to report page, pinning and login events.
 */
package com.ixtatia.mm.android.authentication.view;

interface ILoginWebViewListener {

    void onPinningVerified(String url);

    void onLoginSuccess();

    void onRedirect(String url);

    void onLoginError();

    void openUserAgreement();
}
