package com.ixtatia.mm.android.sso;

/**
 * Told by WebViewStackPinningSteward when a host a web view loads from fails the pin check.
 */
public interface IWebViewPinningFailureListener {

    void onPinningFailure(String host);
}
