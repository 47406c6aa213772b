/*
 * A LoginWebViewClient that adds no behavior of its own; ReLoginActivity loads its page through
 * it.
 */
package com.ixtatia.mm.android.authentication.view;

import android.webkit.WebView;

public class ReLoginWebViewClient extends LoginWebViewClient {

    public ReLoginWebViewClient(WebView webView, ILoginWebViewListener listener, String loginUrl) {
        super(webView, listener, loginUrl);
    }
}
