/*
 * The three screen callbacks the URL presenter uses: read the text, show it, open it.
 */
package com.ixtatia.mm.android.legal.configurablewebview;

public interface IConfigurableWebviewListener {

    String getUrl();

    void launchUrl(String url);

    void setUrl(String url);
}
