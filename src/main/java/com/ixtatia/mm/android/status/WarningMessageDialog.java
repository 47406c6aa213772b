/*
 * Shows a warning dialog with a cancel button and a button that opens a dealer search page. When
 * that button is pressed, the configuration is loaded on an IO thread and the dealer search URL is
 * taken from it on the main thread. If loading fails, the fallback URLs are used instead, so
 * either outcome opens the page in the SSO web view.
 */
package com.ixtatia.mm.android.status;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AppResources;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarningMessageDialog extends AlertDialog {
    @Inject
    RetrofitClientFactory retrofitClientFactory;

    @Inject
    AppPreferences appPreferences;

    public WarningMessageDialog(final Activity activity) {
        super(activity);

        setTitle(AppResources.getString(R.string.Warning_Title_Android));
        // Must run before the buttons are set up, because the positive button's listener reads
        // both injected fields.
        OscarApplication.getInstance().getAppComponent().inject(this);

        setMessage(AppResources.getString(R.string.Warning_MessageText_Android));

        setButton(BUTTON_NEGATIVE, AppResources.getString(R.string.Generic_CancelButton_Android), (DialogInterface.OnClickListener) null);
        // The cancel button is given a null listener, so it only dismisses the dialog.
        setButton(BUTTON_POSITIVE, AppResources.getString(R.string.Warning_ContactDealerButton_Android), (dialog, which) ->
            retrofitClientFactory.getConfigurationRepository().loadConfiguration(appPreferences.getConfigurationKey())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(configuration -> openDealerSearch(activity, configuration.getUrls()),
                            e -> openDealerSearch(activity, Urls.urlsFromFallbackValues()))
        );
    }

    /**
     * Wraps the dealer search URL in an SSO web view configuration with the dealer title resource
     * and 0 as its third argument.
     */
    private void openDealerSearch(final Activity activity, final Urls urls) {
        SSOWebViewActivity.launch(activity,
                new SSOWebViewConfiguration(Uri.parse(urls.getDealerSearchUrl()).toString(),
                        R.string.AssistanceTab_Linkout_Dealer_Title, 0));
    }
}
