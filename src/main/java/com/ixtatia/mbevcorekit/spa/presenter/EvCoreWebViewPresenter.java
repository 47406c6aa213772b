package com.ixtatia.mbevcorekit.spa.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixtatia.mbevcorekit.spa.util.SpaRequestTypes;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.util.LocaleUtils;
import com.ixtatia.mbevcorekit.util.StringsUtil;

/**
 * Builds the addresses of the eMSP web pages (payment, unpaid bills, user rating, invoices) and
 * opens them in the browser.
 */
public class EvCoreWebViewPresenter {

    private final Context context;

    public EvCoreWebViewPresenter(Context context) {
        this.context = context;
    }

    /**
     * "<eMSP web base>/<page>?lang=<language>", e.g. ".../invoice?lang=de"; "" without a stored base.
     */
    public String getUrl(SpaRequestTypes requestType) {
        EvEmspPreferences preferences = EvEmspPreferences.getInstance(context);
        String base = preferences == null ? null : preferences.getEmspAuthUrl();
        if (StringsUtil.isEmpty(base) || requestType == null) {
            return "";
        }
        String trimmedBase = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return trimmedBase + "/" + requestType.getPath() + "?lang=" + LocaleUtils.getLanguageCode(context);
    }

    /**
     * Opens the address stored under "web_view_url"; an empty address or no browser does nothing.
     */
    public static void openWebView(Context context, Bundle bundle) {
        if (context == null || bundle == null || StringsUtil.isEmpty(bundle.getString("web_view_url"))) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString("web_view_url")));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser installed: nothing to open the page with.
        }
    }
}
