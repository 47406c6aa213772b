package com.ixtatia.mm.android.view.webview;

import android.webkit.WebViewClient;

import com.ixtatia.mm.android.authentication.util.OscarWebviewCertificatePinner;

import javax.inject.Inject;

/**
 * Base of the app's web view clients: holds the certificate pinner the pages are checked with.
 */
public class MmaWebViewClient extends WebViewClient {

    @Inject
    protected OscarWebviewCertificatePinner certificatePinner;
}
