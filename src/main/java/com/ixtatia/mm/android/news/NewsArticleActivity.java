/*
 * Shows one news article: an image, a title, a short description, a list of external links and
 * zero, one or several videos in WebViews. The article comes either as a serialized ARTICLE extra,
 * shown directly, or as a HOTNEWS_ID that the presenter fetches and returns through showArticle or
 * onHotnewsFetchFailed. onCreate binds the views with Butter Knife and sets up the toolbar, and
 * onResume reads the intent extras each time the activity resumes. WebViews in use are kept in
 * webViews so that onDestroy can tear them down. Back presses and failed fetches both leave
 * through finishAndReturnToDrawer.
 */
package com.ixtatia.mm.android.news;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.view.LoginActivity;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.identifier.HeroPageType;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.news.model.NewsArticle;
import com.ixtatia.mm.android.news.model.NewsArticleMedia;
import com.ixtatia.mm.android.news.presenter.INewsArticleContract;
import com.ixtatia.mm.android.news.presenter.NewsArticlePresenter;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.UiResizingHelper;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.FullscreenVideoWebClient;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class NewsArticleActivity extends BaseAuthenticatedActivity implements INewsArticleContract.INewsArticleListener {

    /**
     * Assigned by the Butter Knife binder in onCreate; null before then.
     */
    ImageView image;
    TextView title;
    TextView content;
    LinearLayout linkBox;
    ViewPager pager;
    ViewPagerIndicator pagerIndicator;
    FrameLayout viewPagerWrapper;
    ScrollView newsArticleRootView;
    WebView webView;
    TextView webViewSubtitle;

    // top toolbar views
    TextView toolbarTitleView;
    ImageView toolbarBackButton;
    ImageView toolbarProfileButton;
    ImageView toolbarInfoButton;
    CircleBadgeView txtProfileIconCircleBadge;

    /**
     * Filled by the component injection in setupLayout; showArticle and the pager adapter use
     * imageService and uiResizingHelper, and onHotnewsFetchFailed uses toast.
     */
    @Inject ImageService imageService;
    @Inject UiResizingHelper uiResizingHelper;
    @Inject OscarToast toast;

    private INewsArticleContract.INewsArticlePresenter presenter;

    /**
     * WebViews that load a video, so onDestroy can clear and destroy each; destroyItem removes a
     * pager page's WebView from this list when that page is dropped.
     */
    private ArrayList<WebView> webViews = new ArrayList<WebView>();
    /**
     * Chrome client of the single inline WebView, kept so releaseVideoClients can hide its custom
     * view.
     */
    private FullscreenVideoWebClient singleVideoClient;
    /**
     * Chrome clients of the pager pages; releaseVideoClients empties this list on every pause and
     * on destroy.
     */
    private ArrayList<FullscreenVideoWebClient> videoClients = new ArrayList<>();

    /**
     * When true, leaving the activity opens the drawer on the news page; onResume sets it from the
     * SHOW_NEWSFEED_FRAGMENT extra.
     */
    protected boolean showNewsfeedFragment = false;

    /**
     * Carries the whole article under ARTICLE; onResume reads it back with getSerializableExtra
     * and shows it without a fetch.
     */
    public static Intent createArticleIntent(Context context, NewsArticle article,
            boolean showNewsfeedFragment) {
        Intent intent = new Intent(context, NewsArticleActivity.class);
        intent.putExtra("ARTICLE", article);
        intent.putExtra("SHOW_NEWSFEED_FRAGMENT", showNewsfeedFragment);
        return intent;
    }

    /**
     * Carries only an id, which onResume passes to the presenter; FLAG_ACTIVITY_NEW_TASK allows
     * starting from a context that is not an activity.
     */
    public static Intent createHotnewsIntent(Context context, String hotnewsId,
            boolean showNewsfeedFragment) {
        Intent intent = new Intent(context, NewsArticleActivity.class);
        intent.putExtra("HOTNEWS_ID", hotnewsId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SHOW_NEWSFEED_FRAGMENT", showNewsfeedFragment);
        return intent;
    }

    /**
     * Calls onHideCustomView on the single-video client and on every pager client, then empties
     * the pager list, so later calls do not reach pages created before this one.
     */
    private void releaseVideoClients() {
        if (singleVideoClient != null) {
            singleVideoClient.onHideCustomView();
        }
        if (videoClients != null) {
            for (FullscreenVideoWebClient videoClient : videoClients) {
                videoClient.onHideCustomView();
            }
            videoClients.clear();
        }
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.startLogin(this, false);
    }

    @Override
    protected void setupLayout() {
        // Injects imageService, uiResizingHelper and toast, along with the base activity's fields,
        // through the application's Dagger component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    protected void setupToolbar() {
        toolbarBackButton.setVisibility(View.VISIBLE);
        toolbarBackButton.setOnClickListener(view -> finish());

        toolbarInfoButton.setVisibility(View.VISIBLE);
        toolbarInfoButton.setOnClickListener(v -> LegalActivity.start(this));

        toolbarProfileButton.setVisibility(View.VISIBLE);
        toolbarProfileButton.setOnClickListener(v -> ProfileActivity.start(this));

        toolbarTitleView.setVisibility(View.GONE);

        updateProfileMessageBadge(txtProfileIconCircleBadge);
    }

    /**
     * Called by onResume for a passed-in article and by the presenter after a fetch; each call
     * replaces texts, videos and links and dismisses the loading dialog shown in onCreate.
     */
    @Override
    public void showArticle(NewsArticle article) {
        imageService.loadImage(article.getImageUrl(), image);
        title.setText(article.getTitle());
        content.setText(article.getShortdesc());
        setupVideos(article.getVideos());
        showLinks(article.getLinks());
        dismissLoadingDialog();
    }

    /**
     * An empty list hides the link box; otherwise one row per link is inflated into
     * link_descriptions, which is emptied first so repeated showArticle calls do not duplicate
     * rows.
     */
    private void showLinks(List<NewsArticleMedia> links) {
        if (!links.isEmpty()) {
            linkBox.setVisibility(View.VISIBLE);

            LinearLayout linkList = (LinearLayout) findViewById(R.id.link_descriptions);
            linkList.removeAllViews();

            for (NewsArticleMedia link : links) {
                LayoutInflater linkInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View linkView = linkInflater.inflate(R.layout.news_article_activity_link_description, null);

                TextView titleView = (OscarTextView) linkView.findViewById(R.id.link_title);
                TextView urlView = (OscarTextView) linkView.findViewById(R.id.link_url);
                titleView.setText(link.getTitle());
                // The row shows only the host and opens the full link on tap; a link that URL
                // cannot parse is logged, and its row is still added with the title but no host
                // text and no click action.
                try {
                    URL url = new URL(link.getLink());
                    urlView.setText(url.getHost());
                    urlView.setOnClickListener(view -> openUrlInBrowser(link.getLink()));
                } catch (MalformedURLException e) {
                    Logger.error("Wrong url format for {0}", link.getLink());
                }
                linkList.addView(linkView);
            }
        } else {
            linkBox.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is cleared before the drawer starts, so a repeated call only finishes and does not
     * open the drawer again.
     */
    private void finishAndReturnToDrawer() {
        if (showNewsfeedFragment) {
            showNewsfeedFragment = false;
            DrawerActivity.start(
                    this,
                    new DrawerViewModel(HeroPageType.NEWS, true, null, null, null, null)
            );
        }

        finish();
    }

    /**
     * Presenter callback: dismisses the loading dialog, shows the not-found message and then
     * leaves the same way back does.
     */
    @Override
    public void onHotnewsFetchFailed(String hotnewsId) {
        Logger.error("Could not fetch Hotnews with id " + hotnewsId);
        dismissLoadingDialog();
        toast.showToastResource(R.string.Newsfeed_ArticleNotFoundMessage);
        finishAndReturnToDrawer();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit as a failed fetch, so it also reopens the drawer when
        // showNewsfeedFragment is set.
        finishAndReturnToDrawer();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks views up in it, and bind must come
        // before setupToolbar, which uses the bound toolbar views.
        setContentView(R.layout.news_article_activity_rel);
        ButterKnife.bind(this);

        // Created once here, so every fetch that onResume requests goes through the same
        // presenter.
        presenter = new NewsArticlePresenter(this, this);
        showLoadingDialog();

        setupToolbar();
    }

    @Override
    protected void onDestroy() {

        // Each WebView's history and cache are cleared before it is destroyed, all before
        // super.onDestroy; the list is emptied afterwards, and the video clients are released
        // last.
        for (WebView webView : webViews) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.freeMemory();
            webView.destroy();
        }
        webViews.clear();
        releaseVideoClients();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseVideoClients();
    }

    @Override
    public void onResume() {
        super.onResume();

        showNewsfeedFragment = getIntent()
                .getBooleanExtra("SHOW_NEWSFEED_FRAGMENT", showNewsfeedFragment);
        // The extra is removed after it is read. Only the first onResume can see it, and any
        // later resume keeps the value read then.
        getIntent().removeExtra("SHOW_NEWSFEED_FRAGMENT");

        // ARTICLE and HOTNEWS_ID stay in the intent, so each resume shows the article again or
        // starts another fetch. A passed-in article takes precedence over an id; if neither is
        // present, nothing loads and the loading dialog stays up.
        NewsArticle passedInArticle = (NewsArticle) getIntent().getSerializableExtra(
                "ARTICLE");
        String idForHotnews = getIntent().getStringExtra("HOTNEWS_ID");
        if (passedInArticle != null) {
            showArticle(passedInArticle);
        } else if (!Strings.isNullOrEmpty(idForHotnews)) {
            presenter.fetchHotnews(idForHotnews);
        }
    }

    /**
     * Picks the layout by count: zero videos hide the pager wrapper, exactly one uses the inline
     * webView and hides the pager, and two or more show the pager with one page per video.
     */
    private void setupVideos(List<NewsArticleMedia> videos) {
        if (videos.isEmpty()) {
            viewPagerWrapper.setVisibility(View.GONE);

        }
        if (videos.size() == 1) {
            webView.setVisibility(View.VISIBLE);
            webViewSubtitle.setVisibility(View.VISIBLE);
            webViewSubtitle.setText(videos.get(0).getTitle());
            WebSettings settings = webView.getSettings();
            // JavaScript is enabled so the loaded player page can run.
            settings.setJavaScriptEnabled(true);
            singleVideoClient = new FullscreenVideoWebClient(this, newsArticleRootView, true);
            webView.setWebChromeClient(singleVideoClient);
            // Depending on the build configuration, the link is either loaded as a page itself or
            // wrapped in the iframe page from buildEmbedHtml.
            if (BuildConfiguration.useDirectVideoUrls()) {
                webView.loadUrl(videos.get(0).getLink());
            } else {
                String link = videos.get(0).getLink();
                //short youtu.be links are turned into embed links
                if (link.contains("youtu.be")) {
                    link = link.replaceAll("youtu.be", "www.youtube.com/embed");
                }
                // With a null base URL the page has no origin of its own; the video arrives only
                // through the iframe's src.
                webView.loadDataWithBaseURL(null, buildEmbedHtml(link), "text/html", "UTF-8", null);
            }
            pager.setVisibility(View.GONE);
            pagerIndicator.setVisibility(View.GONE);
            viewPagerWrapper.setVisibility(View.GONE);
            uiResizingHelper.resizeWebView(this, webView, 0);
            // Added so onDestroy destroys it along with the pager pages' WebViews.
            webViews.add(webView);
        }
        if (videos.size() >= 2) {
            viewPagerWrapper.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            pagerIndicator.setVisibility(View.VISIBLE);
            pager.setAdapter(new MultiVideoPagerAdapter(videos));
            // Pages more than two positions from the current one are removed through destroyItem.
            // Their web views are destroyed there and dropped from webViews.
            int offscreenPageLimitToPreventMemoryLeak = 2;
            // ViewPager then keeps the current page and up to two on each side, so at most five
            // video WebViews exist at once.
            pager.setOffscreenPageLimit(offscreenPageLimitToPreventMemoryLeak);
            pagerIndicator.setIndicatorStyleGray(true);
            pagerIndicator.setViewPager(pager);
        }
    }

    /**
     * Wraps a video link in a minimal full-width page holding one iframe, with player parameters
     * appended to the link; &amp; is the HTML escape for & inside the attribute, so rel, controls
     * and showinfo arrive as separate query parameters.
     */
    private String buildEmbedHtml(String link) {
        //we can get video link as embed link instead of direct one
        if (link.startsWith("<iframe")) {
            // For an iframe snippet, takes the text after the first src=" up to the next double
            // quote: <iframe width="560" src="X" frameborder="0"> yields X. A snippet with no
            // src=" gives split one element, and index [1] throws.
            link = link.split("src=\"")[1].substring(0, link.split("src=\"")[1].indexOf('"'));
        }
        return "<!DOCTYPE html>\n"
                + "<html style=\"width:100%;height:100%;border:0;margin:0;padding:0;\">"
                + "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\" />"
                + "</head>"
                + "<body style=\"width:100%;height:100%;border:0;margin:0;padding:0;\">"
                + "<iframe style=\"display:block;max-width:100%;max-height:100%;"
                + "width:100%;height:315px;\" "
                + "id=\"ytplayer\" type=\"text/html\" src=\""
                + link
                + "?rel=0&amp;controls=1&amp;showinfo=0\" frameborder=\"0\""
                + " allow=\"accelerometer; magnetometer; gyroscope\" webkitallowfullscreen"
                + " allowfullscreen>"
                + "</iframe>" +
                "</body>" +
                "</html>\n";
    }

    /**
     * Passes the link to any app that handles ACTION_VIEW; if none exists, the error is logged and
     * nothing opens.
     */
    private void openUrlInBrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.error("Provided url {0} cannot be shown in browser!", url);
        }
    }

    /**
     * Pager content for two or more videos; each page is an inflated layout with its own WebView
     * and subtitle, built in instantiateItem and torn down in destroyItem.
     */
    public class MultiVideoPagerAdapter extends PagerAdapter {

        private List<NewsArticleMedia> mediaItems;

        public MultiVideoPagerAdapter(List<NewsArticleMedia> mediaItems) {
            this.mediaItems = mediaItems;
        }

        @Override
        public int getCount() {
            return mediaItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so a reference comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                @NonNull Object object) {
            // The page leaves the container first, then its WebView is taken out of webViews so
            // onDestroy does not destroy it again, and only then is it destroyed.
            container.removeView((View) object);
            WebView pageWebView = (WebView) ((View) object).findViewById(R.id.webview_video);
            webViews.remove(pageWebView);
            pageWebView.destroy();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater
                    .inflate(R.layout.news_article_multi_video_fragment, container, false);
            container.addView(itemView);
            webView = (WebView) itemView.findViewById(R.id.webview_video);
            webViewSubtitle = (TextView) itemView.findViewById(R.id.video_subtitle);
            webViewSubtitle.setText(mediaItems.get(position).getTitle());
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Each page gets its own chrome client, recorded in videoClients so
            // releaseVideoClients can reach it.
            FullscreenVideoWebClient multiVideoClient = new FullscreenVideoWebClient(NewsArticleActivity.this, newsArticleRootView, true);
            webView.setWebChromeClient(multiVideoClient);
            if (BuildConfiguration.useDirectVideoUrls()) {
                webView.loadUrl(mediaItems.get(position).getLink());
            } else {
                webView.loadDataWithBaseURL(null, buildEmbedHtml(mediaItems.get(position).getLink()),
                        "text/html", "UTF-8", null);
            }
            uiResizingHelper.resizeWebView(NewsArticleActivity.this, webView, 0);
            // These two lists are how onPause and onDestroy reach this page later; destroyItem
            // removes the WebView again when the page falls out of range.
            webViews.add(webView);
            videoClients.add(multiVideoClient);
            return itemView;
        }
    }
}
