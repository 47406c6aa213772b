/*
 * Shows the legal overview screen. On every resume it inflates its layout, binds views, wires each
 * legal link to open LegalLeafActivity, and renders the localized provider HTML in a WebView. It
 * then lets the injected LegalConfiguration adjust extra views. It also resolves the app support
 * URL, either from fallback values or from a remote configuration fetched on an IO thread, and
 * turns that URL into a click target. Pending subscriptions are cleared on pause.
 */
package com.ixtatia.mm.android.legal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LegalActivity extends LegalBaseActivity {

    TextView configurableLoggingTextView;
    TextView configurableWebviewTextView;
    ImageView backButton;
    @Inject
    LegalConfiguration legalConfiguration;
    TextView appDescriptionLink;
    TextView appSupportLink;
    TextView freeAndOpenSourceLink;
    TextView thirdPartyContentLink;
    TextView dataProtectionLink;
    TextView legalNoticesLink;
    TextView termsOfUseLink;
    Toolbar toolbar;
    TextView toolbarTitle;
    WebView legalWebView;

    /**
     * Creates an explicit intent with no extras; start uses it directly.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LegalActivity.class);
    }

    public static void start(BaseOscarActivity context) {
        context.startActivity(createIntent(context));
    }

    /**
     * Loads the provider page for the current locale and a language-specific stylesheet. Each
     * "<link…>" tag is replaced by the stylesheet's content, so the page needs no external CSS
     * file. The regex is greedy within one line, so from the first "<link" to the last ">" on that
     * line is replaced.
     */
    private String buildProviderHtml() {
        String providerData = resourceHelper.loadLegalPage(LegalPage.LEGAL_PROVIDER, currentLocale);
        String providerCss = resourceHelper.loadRawResource(R.raw.legal_provider_style, languageHelper.getLanguage(currentLocale));
        return providerData.replaceAll("<link.*>", providerCss);
    }

    private void setupLinkClicks() {
        // The keys are the bound views, so this must run after ButterKnife.bind. Iteration order
        // does not matter because each listener is independent.
        Map<TextView, LegalPage> links = new HashMap<>();
        links.put(appDescriptionLink, LegalPage.APP_DESCRIPTION);
        links.put(termsOfUseLink, LegalPage.TERMS_OF_USE);
        links.put(dataProtectionLink, LegalPage.DATA_PROTECTION);
        links.put(freeAndOpenSourceLink, LegalPage.FREE_AND_OPEN_SOURCE);
        links.put(thirdPartyContentLink, LegalPage.THIRD_PARTY_CONTENT);
        links.put(legalNoticesLink, LegalPage.LEGAL_NOTICES);

        for (Map.Entry<TextView, LegalPage> entry : links.entrySet()) {
            // Each lambda captures its own entry, so every view opens its own page. The false
            // argument is passed as isUnauthenticated.
            entry.getKey().setOnClickListener((view) ->
                    LegalLeafActivity.open(LegalActivity.this, entry.getValue(), false));
        }
    }

    /**
     * The HTML is built on the calling thread, but loading it is posted to the WebView's queue so
     * it runs after the freshly inflated view is ready. If building fails, the error is logged and
     * the view stays empty.
     */
    private void loadWebViewContent() {
        try {
            String htmlData = buildProviderHtml();

            legalWebView.post(() -> {
                // The asset base URL lets relative references in the HTML resolve against the
                // app's bundled assets.
                legalWebView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html; charset=UTF-8", null, null);
                legalWebView.setBackgroundColor(Color.TRANSPARENT);
            });
        } catch (Exception e) {
            Logger.error("Exception when trying to open file legal_provider_" + currentLocale.getCountry() + ".html", e);
        }
    }

    private void setupAppSupportLink(String appSupportLinkUrl) {
        // The URL is parsed and the language read at click time, so a language change shows up on
        // the next tap without rebinding.
        appSupportLink.setOnClickListener((view) -> {
            Uri.Builder uri;
            // Only the query is checked for a "lang" parameter. "…/help" becomes
            // "…/help?lang=de"; a URL already holding a "lang" parameter is kept as is.
            if (Uri.parse(appSupportLinkUrl).getQueryParameter("lang") == null) {
                String language = languageHelper.getLanguageCode();
                uri = Uri.parse(appSupportLinkUrl).buildUpon()
                        .appendQueryParameter("lang", language);
            } else {
                uri = Uri.parse(appSupportLinkUrl).buildUpon();
            }

            Uri appSupportUri = uri.build();

            // The support page opens in the in-app web view, titled with the app support string.
            SSOWebViewConfiguration webViewConfiguration =
                    new SSOWebViewConfiguration(
                            appSupportUri.toString(),
                            R.string.Legal_AppSupport,
                            0,
                            false
                    );
            SSOWebViewActivity.launch(this, webViewConfiguration);
        });
    }

    @Override
    protected void setupLayout() {
        // Injection fills the @Inject fields, including legalConfiguration, which onResume uses.
        OscarApplication.getInstance().getComponent().inject(this);
    }

    @SuppressWarnings({"unused"})
    public void onBackButtonClick(View v) {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears any menu items from the toolbar and sets the screen title instead; returning true
        // keeps the options menu displayed.
        toolbar.getMenu().clear();

        toolbarTitle.setText(AppResources.getString(R.string.Legal_Legal));
        return true;
    }

    @Override
    public void onPause() {
        // Cancelling subscriptions here stops a slow configuration response from touching the
        // views after the screen has left the foreground.
        clearSubscriptions();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The layout is inflated and rebound on every resume; all of the setup below depends on
        // the bound fields, so binding must come first.
        setContentView(R.layout.legal_activity);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }


        setupLinkClicks();
        loadWebViewContent();
        // Runs after binding, because it receives the bound web view and text views.
        legalConfiguration.configure(legalWebView, configurableWebviewTextView, configurableLoggingTextView, this);

        // Without a configuration key no request is made and the fallback support URL is used at
        // once.
        if (Strings.isNullOrEmpty(appPreferences.getConfigurationKey())) {
            setupAppSupportLink(Urls.urlsFromFallbackValues().getAppSupportUrl());
        } else {
            // first() takes a single configuration. A missing support URL in it, or any request
            // error, falls back to the built-in URLs, so both paths end in setupAppSupportLink.
            addSubscription(retrofitClientFactory.getConfigurationService().getConfiguration(appPreferences.getConfigurationKey())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .first()
                    .subscribe(configuration -> {
                                Urls urls = configuration.getUrls().getAppSupportUrl() != null
                                        ? configuration.getUrls() : Urls.urlsFromFallbackValues();
                                setupAppSupportLink(urls.getAppSupportUrl());
                            },
                            throwable -> setupAppSupportLink(Urls.urlsFromFallbackValues().getAppSupportUrl()))

            );
        }
    }

    /**
     * Share hands the legal file to another app.
     */
    public void shareButtonClicked() {
        shareLegalFile();
    }
}
