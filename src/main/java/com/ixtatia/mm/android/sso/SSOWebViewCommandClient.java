/*
 * Intercepts navigations to command URLs. Each URL is remembered for log messages, and URLs the
 * presenter recognises are executed as vehicle commands before normal SSO routing continues. The
 * client also acts as the presenter's listener, logging success, failure, unsupported commands and
 * missing vehicle data.
 */
package com.ixtatia.mm.android.sso;

import android.webkit.WebView;

import org.pmw.tinylog.Logger;

public class SSOWebViewCommandClient extends SSOWebViewClient implements ISSOWebViewCommandContract.ISSOWebViewCommandListener {

    /**
     * Last URL seen by shouldOverrideUrlLoading, used only in log text; it is empty before the
     * first navigation.
     */
    private String currentUrl = "";

    private ISSOWebViewCommandContract.ISSOWebViewCommandPresenter presenter;

    public SSOWebViewCommandClient(SSOWebViewActivity activity) {
        super(activity);
    }

    @Override
    public void onVehicleDataUnavailable(){
        Logger.error("SPA - Vehicle data could not be loaded for command execution. (URL=" + currentUrl + ")");
    }

    /**
     * Also registers this client as the presenter's listener, creating the two-way link that
     * detachPresenter breaks on this side.
     */
    public void attachPresenter(ISSOWebViewCommandContract.ISSOWebViewCommandPresenter presenter){
        this.presenter = presenter;
        this.presenter.setListener(this);
    }

    @Override
    public void onError(Throwable t) {
        Logger.error("SPA - command failed: " + t.getMessage() + "(URL=" + currentUrl + ")");
    }

    @Override
    public void onCommandSuccess(){
        Logger.debug("SPA - command successful(URL=" + currentUrl + ")");
    }

    @Override
    public void onUnsupportedCommand(){
        Logger.error("SPA - Not implemented redirect command. (URL=" + currentUrl + ")");
    }

    public void detachPresenter(){
        // Needed to break a cyclic reference to the presenter.
        presenter = null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        currentUrl = url;

        // Requires an attached presenter.
        if(presenter.canHandle(url)){
            if(url.contains("spa")) {
                Logger.debug("SPA - Callback {0} received", url);
            } else {
                Logger.debug("Callback {0} received", url);
            }
            presenter.executeCommand(url);
        }
        else{
            Logger.debug("No callback received for {0}", url);
        }

        // Command URLs still go through the base routing, so the return value always comes from
        // SSOWebViewClient.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
