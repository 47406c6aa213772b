package com.ixtatia.mm.android.sso;

/**
 * A page of the signed-in web view failed to load; emitted on SSOWebViewClient's error subject.
 */
public class UrlLoadingErrorException extends Exception {

    public UrlLoadingErrorException() {
        super("The web page could not be loaded");
    }
}
