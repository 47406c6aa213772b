/*
 * Normalizes the entered URL and hands it back to the listener, which displays it and opens it.
 */
package com.ixtatia.mm.android.legal.configurablewebview;

import com.ixtatia.mm.android.util.Strings;

public class ConfigurableWebviewPresenter {

    private IConfigurableWebviewListener listener;

    public ConfigurableWebviewPresenter(IConfigurableWebviewListener listener) {
        this.listener = listener;
    }

    public void submitUrl() {
        String url = listener.getUrl();
        if (Strings.isNullOrEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        // The normalized address is shown in the field before it is launched.
        listener.setUrl(url);
        listener.launchUrl(url);
    }
}
