package com.ixtatia.mm.android.legal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtatia.mm.android.BuildConfig;
import com.ixtatia.mm.android.legal.configurablelogging.ConfigurableLoggingActivity;
import com.ixtatia.mm.android.legal.configurablewebview.ConfigurableWebviewActivity;

/**
 * Sets up the developer entries of the legal screen. Builds with debug features show the links to
 * the configurable web view and logging screens and allow inspecting the legal web view; other
 * builds hide the links.
 */
public class LegalConfiguration {

    public void configure(WebView legalWebView, TextView configurableWebviewTextView,
                          TextView configurableLoggingTextView, Activity activity) {
        boolean debugFeatures = BuildConfig.DEBUG_FEATURES_ENABLED;
        int visibility = debugFeatures ? View.VISIBLE : View.GONE;

        configurableWebviewTextView.setVisibility(visibility);
        configurableLoggingTextView.setVisibility(visibility);
        if (!debugFeatures) {
            return;
        }

        WebView.setWebContentsDebuggingEnabled(true);
        configurableWebviewTextView.setOnClickListener(view ->
                activity.startActivity(new Intent(activity, ConfigurableWebviewActivity.class)));
        configurableLoggingTextView.setOnClickListener(view ->
                activity.startActivity(new Intent(activity, ConfigurableLoggingActivity.class)));
    }
}
