/*
 * Shows one production stage of a vehicle order as a scrollable page built at run time. start
 * packs the order content and a one-based page number into the intent; onCreate binds the layout
 * views, and loadPageFromIntent reads both extras, closing the screen when no page data is
 * present. showPage fills the title, phase indicator and stage headline, then renderComponents
 * appends a text, link, image or video view to contentView for each component. Every video WebView
 * is kept in webViews so the lifecycle methods can pause, resume and destroy them.
 */
package com.ixtatia.mm.android.productiontracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.productiontracker.model.Component;
import com.ixtatia.mm.android.productiontracker.model.OrderContent;
import com.ixtatia.mm.android.productiontracker.model.ProductionStagePage;
import com.ixtatia.mm.android.productiontracker.model.ProductionState;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.UiResizingHelper;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.FullscreenVideoWebClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class ProductionLeafActivity extends BaseAuthenticatedActivity {

    ProductionPhaseView phaseIndicator;

    TextView pageHead;

    TextView pageSubheader;

    LinearLayout productionLeafRootView;

    LinearLayout contentView;

    TextView titleView;

    ImageView backButton;

    ScrollView scrollView;

    WebView webView;

    final List<WebView> webViews = new ArrayList<>();

    /**
     * Chrome client of the most recent video only; hideCustomView acts on this one client.
     */
    FullscreenVideoWebClient fullscreenWebClient;

    @Inject
    ImageService imageService;

    @Inject
    UiResizingHelper uiResizingHelper;
    /**
     * Intent extra keys shared by start and loadPageFromIntent: DATA carries the serialized
     * OrderContent and PHASE the one-based page number.
     */
    static final String DATA = "DATA";
    static final String PHASE = "PHASE";
    @Inject
    AppPreferences preferences;

    CircleBadgeView txtProfileIconCircleBadge;

    /**
     * pageIndex is one-based: 1 shows the first entry of the order's production stage pages.
     */
    public static void start(Activity activity, OrderContent content, int pageIndex) {
        Intent intent = new Intent(activity, ProductionLeafActivity.class);
        intent.putExtra(DATA, content);
        intent.putExtra(PHASE, pageIndex);
        activity.startActivity(intent);
    }

    /**
     * Every view gets full width, wrapped height and a bottom margin of margin_s; margin_l on the
     * left and right and margin_s on top are added only when requested, so images and videos can
     * reach the side edges.
     */
    private void addContentView(View view, boolean addMarginSides, boolean addMarginTop) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                addMarginSides ? getResources().getDimensionPixelSize(R.dimen.margin_l) : 0,
                addMarginTop ? getResources().getDimensionPixelSize(R.dimen.margin_s) : 0,
                addMarginSides ? getResources().getDimensionPixelSize(R.dimen.margin_l) : 0,
                getResources().getDimensionPixelSize(R.dimen.margin_s));
        view.setLayoutParams(layoutParams);
        contentView.addView(view);
    }

    /**
     * The page shown is pages.get(pageIndex - 1), so pageIndex must lie between 1 and
     * pages.size(); for example, 3 selects the third page.
     */
    private void showPage(String pageTitle, int pageIndex, List<ProductionStagePage> pages) {
        titleView.setText(pageTitle);
        phaseIndicator.setPhases(pageIndex, pages);

        // show current page
        final ProductionStagePage currentPage = pages.get(pageIndex - 1);

        ProductionState productionState = currentPage.getProductionState();
        // With no production state the headline and subheadline views are left as inflated; a
        // missing label or value hides only its own view.
        if (productionState != null) {
            // set label
            if (!Strings.isNullOrEmpty(productionState.getLabel())) {
                pageHead.setText(productionState.getLabel());
            } else {
                pageHead.setVisibility(View.GONE);
            }
            // set value
            if (!Strings.isNullOrEmpty(productionState.getValue())) {
                pageSubheader.setText(productionState.getValue());
            } else {
                pageSubheader.setVisibility(View.GONE);
            }
        }

        // render components on stage
        renderComponents(pages, pageIndex);
    }

    /**
     * Component types are matched exactly and case-sensitively; a null type or any other name is
     * skipped without adding a view, and views are appended in list order.
     */
    private void renderComponents(List<ProductionStagePage> pages, int pageIndex) {
        // render components on stage
        final List<Component> components = pages.get(pageIndex - 1).getComponents();
        if (components != null && !components.isEmpty()) {
            for (final Component component : components) {
                final String type = component.getComponentType();
                if (type != null) {
                    switch (type) {
                        case "Text":
                            addTextComponent(component.getHeadline(), component.getText());
                            break;
                        case "LinkOut":
                            addLinkOut(component.getUrl(), component.getLinkTitle());
                            break;
                        case "Image":
                            addImage(component.getUrl());
                            break;
                        case "Video":
                            addVideo(component.getUrl());
                            break;
                    }
                }
            }
        }
    }

    private void addLinkOut(String url, String linkTitle) {
        // A link needs both a URL and a title; if either is null nothing is added. Tapping it
        // opens the URL in the SSO web view screen.
        if (url != null && linkTitle != null) {
            TextView linkOutView = new TextView(ProductionLeafActivity.this);
            linkOutView.setText(applyFont(linkTitle));
            linkOutView.setTextColor(getResources().getColor(R.color.mainBlue));
            linkOutView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_s));
            addContentView(linkOutView, true, true);
            linkOutView.setOnClickListener(view -> {
                openLinkInSso(url);
            });
        }
    }

    private void addTextComponent(String headline, String text) {
        if (!Strings.isNullOrEmpty(headline)) {
            TextView textView = new TextView(this);
            textView.setTextAppearance(textView.getContext(), R.style.headline_m_white);
            textView.setText(applyFont(headline));
            addContentView(textView, true, true);
        }

        if (!Strings.isNullOrEmpty(text)) {
            TextView textView = new TextView(this);
            textView.setTextAppearance(textView.getContext(), R.style.subline_s_white);
            textView.setText(applyFont(text));
            // The text gets a top margin only when headline is null, not when it is merely empty.
            addContentView(textView, true, headline == null);
        }
    }


    /**
     * Closes any full-screen video opened through the last video's chrome client, and does nothing
     * when the page has no video.
     */
    private void hideCustomView() {
        if (fullscreenWebClient != null) {
            fullscreenWebClient.onHideCustomView();
        }
    }

    private boolean loadPageFromIntent() {
        // The back button is shown before the extras are checked, so it is visible even on the
        // path that returns false.
        backButton.setVisibility(View.VISIBLE);
        if (getIntent() != null) {
            OrderContent orderContent = (OrderContent)getIntent().getSerializableExtra(DATA);
            int pageIndex = getIntent().getIntExtra(PHASE, 0);
            if (orderContent != null) {
                final List<ProductionStagePage> productionStagePages = orderContent.getProductionStagePages();
                if (productionStagePages != null) {
                    // The toolbar title is the vehicle name from the ordered vehicle page;
                    // returning true tells onCreate that a page is shown.
                    showPage(orderContent.getOrderedVehiclePage().getVehicleName(), pageIndex, productionStagePages);
                    return true;
                }
            }
        }
        return false;
    }

    private void addImage(String url) {
        if (url == null) {
            // exit if we don't have an Url
            return;
        }
        ImageView imgView = new ImageView(ProductionLeafActivity.this);
        imgView.setAdjustViewBounds(true);
        addContentView(imgView, false, true);
        // The view is added before the image loads; adjustViewBounds lets its height follow the
        // loaded image's aspect ratio.
        imageService.loadImage(url, imgView);
    }

    private void addVideo(String url) {
        if (url == null) {
            // exit if we don't have an Url
            return;
        }

        // Only the most recently added video is kept in webView and fullscreenWebClient. Every
        // video's WebView is also kept in webViews, which onPause, onResume and onDestroy reach.
        webView = new WebView(ProductionLeafActivity.this);
        webViews.add(webView);
        webView.setVisibility(View.VISIBLE);

        fullscreenWebClient = new FullscreenVideoWebClient(ProductionLeafActivity.this, productionLeafRootView, true);
        webView.setWebChromeClient(fullscreenWebClient);
        webView.getSettings().setJavaScriptEnabled(true);

        // scroll back to the top once the page has loaded
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                scrollView.scrollTo(0, 0);
            }
        });

        // Any URL containing "embed" is treated as embed code or an embed URL and wrapped in
        // generated HTML; other URLs load directly.
        if (!url.contains("embed")) {
            webView.loadUrl(url);
        } else {
            // The generated page is loaded as UTF-8 HTML, with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, wrapEmbedHtml(url), "text/html", "UTF-8", null);
        }

        addContentView(webView, false, true);
        uiResizingHelper.resizeView(this, webView, 0);
    }

    /**
     * Returns the text as a span set in the app's default typeface, so TextViews created at run
     * time match the rest of the UI.
     */
    private CharSequence applyFont(String text) {
        return CalligraphyUtils.applyTypefaceSpan(text, ViewHelpers.getDefaultTypeface(this));
    }

    /**
     * Accepts either a plain embed URL or an iframe snippet. For an iframe, the text after the
     * first src=" up to the next quote becomes the URL, so <iframe width="560" src="A"> yields A.
     * The URL is then placed in a full-width iframe, with rel, controls and showinfo parameters
     * appended.
     */
    private String wrapEmbedHtml(String url) {
        final String embedUrlStartIndexString = "src=\"";

        if (url.startsWith("<iframe")) {
            // retrieve embed url from youtube's embed code
            final String[] tokenized = url.split(embedUrlStartIndexString); // tokenize url on string pattern "src=\""
            final int endIndexOfEmbedUrl = tokenized[1].indexOf('\"');
            url = tokenized[1].substring(0, endIndexOfEmbedUrl);
        } // else we got a embed url

        return
                "<!DOCTYPE html>\n"
                        + "<html style=\"width:100%;height:100%;border:0;margin:0;padding:0;\">"
                        + "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\" /></head>"
                        + "<body style=\"width:100%;height:100%;border:0;margin:0;padding:0;\">"
                        + "<iframe style=\"display:block;max-width:100%;max-height:100%;width:100%;height:315px;\" "
                        + "id=\"ytplayer\" type=\"text/html\" "
                        + "src=\""
                        + url
                        + "?rel=0&amp;controls=1&amp;showinfo=0\" frameborder=\"0\" webkitallowfullscreen allowfullscreen>"
                        + "</iframe>"
                        + "</body>"
                        + "</html>\n";
    }

    private void openLinkInSso(final String url) {
        SSOWebViewConfiguration ssoWebViewConfiguration = new SSOWebViewConfiguration(url, 0, 0);
        SSOWebViewActivity.launch(this, ssoWebViewConfiguration);
    }


    @Override
    protected void setupLayout() {
        // Fills the @Inject fields imageService, uiResizingHelper and preferences from the
        // application component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void onBackButtonClick(View view) {
        // Calls the parent's onBackPressed directly, so any onBackPressed override added to this
        // class would be bypassed.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.production_tracker_leaf_activity);
        // ButterKnife.bind must come after setContentView and before loadPageFromIntent, which
        // writes into the bound views.
        ButterKnife.bind(this);
        boolean hasPage = loadPageFromIntent();
        if (!hasPage) {
            // Without order content or stage pages, the screen closes at once.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebViews are torn down before super.onDestroy. The list is then cleared so
        // onPause and onResume skip them.
        for (WebView view : webViews) {
            view.clearHistory();
            // The true argument also removes the cache's disk files.
            view.clearCache(true);
            view.freeMemory();
            view.destroy();
        }
        webViews.clear();
        webView = null;
        // hideCustomView runs after the WebViews are destroyed but before super.onDestroy, while
        // fullscreenWebClient is still set.
        hideCustomView();
        super.onDestroy();
    }

    public void onInfoButtonClick(View view) {
        // The screen finishes before LegalActivity starts, so Back from the legal screen does not
        // return to this page.
        finish();
        LegalActivity.start(ProductionLeafActivity.this);
    }

    @Override
    public void onPause() {
        // Video WebViews are paused and any full-screen video is closed before the parent's
        // onPause runs.
        for (WebView view : webViews) {
            view.onPause();
        }
        hideCustomView();
        super.onPause();
    }

    public void onProfileButtonClick(View v) {
        ProfileActivity.start(this);
        // As with the info button, this screen does not stay below the profile screen.
        finish();
    }

    @Override
    public void onResume() {
        // The parent resumes first, then the WebViews, and then the profile badge is refreshed.
        super.onResume();
        for (WebView view : webViews) {
            view.onResume();
        }
        updateProfileMessageBadge(txtProfileIconCircleBadge);
    }
}
