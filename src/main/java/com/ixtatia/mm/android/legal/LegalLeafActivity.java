/*
 * Displays one legal page in a WebView. open encodes the page as the intent's data URI, and
 * onCreate maps the URI's host and path back to a LegalPage. Each resume binds views, loads the
 * page's raw HTML into the shared html field, fills page-specific placeholders using either
 * fallback URLs or the remote configuration, then renders the result. A WebViewClient sends every
 * link to handleUrl. Links with the in-app scheme switch pages in place or open the profile; any
 * other link opens the in-app web view.
 */
package com.ixtatia.mm.android.legal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.Strings;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LegalLeafActivity extends LegalBaseActivity {
    /**
     * Not final: handleUrl replaces it when an in-app link points to another legal page.
     */
    private LegalPage page;
    /**
     * A working copy shared by loadContent, buildHtml and loadHtmlFor. It must be reloaded from
     * the raw page before each buildHtml, because the placeholders are replaced in place.
     */
    private String html;
    /**
     * Set only while building the terms-of-use page; getLinkTitle compares clicked URLs against
     * it.
     */
    private String appSupportUrl;

    Toolbar toolbar;
    TextView toolbarTitle;
    WebView webView;

    public static void open(Activity activity, LegalPage page, boolean isUnauthenticated) {
        // Encodes the page as the data URI; onCreate and handleUrl rebuild the page from host plus
        // path.
        Intent intent = new Intent(Intent.ACTION_VIEW, page.getUri());
        intent.setClass(activity, LegalLeafActivity.class);
        // The argument is stored as given under the "AUTHENTICATED" key; handleUrl reads it back
        // with a default of true.
        intent.putExtra("AUTHENTICATED", isUnauthenticated);
        activity.startActivity(intent);
    }

    /**
     * Fills placeholders only for the open-source and terms-of-use pages, then inlines the leaf
     * stylesheet for every page.
     */
    private String buildHtml(final Urls urls) {
        if (page.equals(LegalPage.FREE_AND_OPEN_SOURCE)) {
            try {

                String licenseTextNote = resourceHelper.getLocalizedString(R.string.FossLicenseTextHintBelow, currentLocale);
                // Locale.toString yields values such as "zh_CN"; for these two locales the hint
                // becomes empty, so the hint placeholder simply disappears.
                if (currentLocale.toString().equalsIgnoreCase("en_CN") || currentLocale.toString().equalsIgnoreCase("zh_CN")) {
                    licenseTextNote = "";
                }

                String oscarLicenseText = resourceHelper
                        .loadRawResource(R.raw.foss, languageHelper.getLanguage(currentLocale))
                        .replace("$$FOSS_LICENSE_TEXT_HINT$$", licenseTextNote);

                html = html.replace("$$FOSS_PLACEHOLDER$$", oscarLicenseText);
            } catch (Exception e) {
                Logger.error("The foss document could not be loaded", e);
            }
        }

        if (page.equals(LegalPage.TERMS_OF_USE)) {
            // A null or empty support URL in the configuration falls back to the built-in URLs,
            // and the language parameter is added before the URL is inserted.
            Urls providedUrls = Strings.isNullOrEmpty(urls.getAppSupportUrl())
                    ? Urls.urlsFromFallbackValues()
                    : urls;
            appSupportUrl = appendLanguage(providedUrls.getAppSupportUrl());
            html = html.replace("$$APP_SUPPORT_LINK_PLACEHOLDER$$", appSupportUrl);
        }

        String content = resourceHelper.loadRawResource(R.raw.legal_leaf_style, languageHelper.getLanguage(currentLocale));
        // The same greedy "<link…>" replacement as on the overview screen puts the stylesheet
        // inline.
        return html.replaceAll("<link.*>", content);
    }

    private Observable<String> loadContent() {
        // Resets html to the unfilled page for the current page, before any placeholder is
        // replaced.
        html = resourceHelper.loadLegalPage(this.page, currentLocale);

        if (!oAuthService.isAuthenticated()) {
            // Unauthenticated users get no configuration request; the page is built at once from
            // fallback URLs.
            return loadHtmlFor(Urls.urlsFromFallbackValues());
        }

        // The request runs on IO, but the flatMap sits after observeOn, so buildHtml runs on the
        // main thread. Any error rebuilds the page with fallback URLs.
        return retrofitClientFactory.getConfigurationService().getConfiguration(appPreferences.getConfigurationKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(configuration -> loadHtmlFor(configuration.getUrls()))
                .onErrorResumeNext(e -> loadHtmlFor(Urls.urlsFromFallbackValues()));
    }

    private Observable<String> loadHtmlFor(Urls urls) {
        // Stores the built page in html and also emits it.
        html = buildHtml(urls);
        return Observable.just(html);
    }

    private void showContent() {
        // Registered through addSubscription; errors are only logged and leave the web view as it
        // was.
        addSubscription(loadContent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                    // loadData is given no base URL, unlike the overview screen's
                    // loadDataWithBaseURL.
                    webView.loadData(content, "text/html; charset=UTF-8", null);
                    webView.setBackgroundColor(Color.TRANSPARENT);
                }, Logger::error));
    }

    private void updateTitle() {
        toolbarTitle.setText(AppResources.getString(page.getTitleResId()));
    }

    private String appendLanguage(String appSupportLinkUrl) {
        // For example, "…/support" becomes "…/support?lang=en"; a URL that already has a "lang"
        // query parameter is kept unchanged.
        final Uri.Builder uri;
        if (Uri.parse(appSupportLinkUrl).getQueryParameter("lang") == null) {
            String language = languageHelper.getLanguageCode();
            uri = Uri.parse(appSupportLinkUrl).buildUpon()
                    .appendQueryParameter("lang", language);
        } else {
            uri = Uri.parse(appSupportLinkUrl).buildUpon();
        }
        return uri.build().toString();
    }

    /**
     * Checks run in order and the first match wins, with 0 meaning no title. On the app
     * description page, even a "datenschutz" link gets the linkout title, because the page check
     * comes before the data protection check.
     */
    private int getLinkTitle(String url) {
        if (url.equals(appSupportUrl)) {
            return R.string.AssistanceTab_Linkout_Appsupport_Title;
        } else if (page.equals(LegalPage.APP_DESCRIPTION)) {
            return R.string.MMP_Linkout;
        } else if (url.contains("mmacookie")) {
            return R.string.Cookie_WebView_Title;
        } else if (url.toLowerCase().contains(getString(R.string.Legal_DataProtection).toLowerCase())
                || url.contains("data-protection") || url.contains("datenschutz")) {
            return R.string.Legal_DataProtection;
        } else {
            return 0;
        }
    }

    private void handleUrl(String url) {
        if (url.startsWith("mercedes-me://")) {
            // Unauthenticated users just leave this screen instead of opening the profile.
            if (url.equals("mercedes-me://profile_settings")) {
                if (!oAuthService.isAuthenticated()) {
                    finish();
                } else {
                    ProfileActivity.start(this);
                }
            } else {
                Uri uri = Uri.parse(url);
                page = LegalPage.fromFileName(uri.getHost() + uri.getPath());
                showContent();
                updateTitle();
            }
        } else {
            final int titleResId = getLinkTitle(url);
            // If the extra is false, the four-argument configuration with false is used; otherwise
            // the three-argument one.
            if (!getIntent().getBooleanExtra("AUTHENTICATED", true)) {
                SSOWebViewActivity.launch(LegalLeafActivity.this, new SSOWebViewConfiguration(url, titleResId, 0, false));
            } else {
                SSOWebViewActivity.launch(LegalLeafActivity.this, new SSOWebViewConfiguration(url, titleResId, 0));
            }
        }
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getComponent().inject(this);
    }

    @SuppressWarnings({"unused"})
    public void onBackButtonClick(View v) {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Uri uri = getIntent().getData();
            // With no data the page stays null and only an error is logged.
            if (uri != null) {
                page = LegalPage.fromFileName(uri.getHost() + uri.getPath());
            } else {
                Logger.error("Intent data for legal pages must not be null");
            }
        } catch (EnumConstantNotPresentException e) {
            // An unknown file name ends the activity instead of showing an unresolved page.
            Logger.error(e.getMessage(), e);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is set here and again at the end of onResume, so it matches the bound toolbar
        // whichever runs later.
        updateTitle();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Views are inflated and rebound on each resume, so the fields are current before content
        // loads.
        setContentView(R.layout.legal_leaf_activity);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }

        showContent();
        // Both overrides hand the URL to handleUrl and return true, so the WebView never navigates
        // by itself; older platform versions call the String overload.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                handleUrl(request.getUrl().toString());
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleUrl(url);
                return true;
            }
        });

        updateTitle();
    }

    /**
     * Share hands the legal file to another app.
     */
    public void shareButtonClicked() {
        shareLegalFile();
    }
}
