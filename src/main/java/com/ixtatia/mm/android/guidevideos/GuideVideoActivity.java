/*
 * Shows the guide videos passed in through the launching Intent, each as an inflated article with
 * a title, an optional description, a provider credit link and an embedded player in its own
 * WebView. createIntent stores the response under a key that onCreate reads back. onResume then
 * rebuilds the whole list through populateVideoArticles, which sorts the videos and calls
 * addVideoArticle for each one. addVideoArticle builds the player page with buildEmbedHtml, which
 * picks Youku or YouTube by build, and records the WebView and its chrome client in two lists that
 * onStop and onPause use to destroy players and leave fullscreen.
 */
package com.ixtatia.mm.android.guidevideos;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.guidevideos.json.GuideVideoVideos;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.UiResizingHelper;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.FullscreenVideoWebClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/**
 * Activity showing the how-to videos
 */
public class GuideVideoActivity extends BaseAuthenticatedActivity {

  LinearLayout videoArticlesContainer;

  ImageView backButton;

  Toolbar toolbar;

  TextView toolbarTitle;

  CircleBadgeView txtProfileIconCircleBadge;

  LinearLayout videoArticlesRootView;

  @Inject
  ImageService imageService;

  @Inject
  AppPreferences appPreferences;

  @Inject
  NetworkFailureToastHandler networkFailureToastHandler;

  @Inject
  UiResizingHelper uiResizingHelper;

  @Inject
  DeviceHelper deviceHelper;

  /**
   * Holds every WebView made by addVideoArticle so populateVideoArticles and onStop can destroy
   * them; the list below keeps their chrome clients for onPause.
   */
  private ArrayList<WebView> webViews = new ArrayList<>();
  private ArrayList<FullscreenVideoWebClient> fullscreenWebClients = new ArrayList<>();

  private GuideVideoResponse guideVideoResponse;

  public static Intent createIntent(Context context, GuideVideoResponse guideVideoResponse) {
    Intent intent = new Intent(context, GuideVideoActivity.class);
    // This key and the one read in onCreate must stay identical, spelling included, or onCreate
    // finds nothing under it.
    intent.putExtra("GuideVideoRepsonse", guideVideoResponse);
    return intent;
  }

  @Override
  protected void setupLayout() {
    OscarApplication.getInstance().getAppComponent().inject(this);
    setContentView(R.layout.guide_video_activity);
    // Binding must follow setContentView, because the views are looked up in that layout.
    ButterKnife.bind(this);
  }

  public void onBackButtonClick(View view) {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getIntent() != null && getIntent().getExtras()  != null) {
      guideVideoResponse = (GuideVideoResponse) getIntent().getExtras().get("GuideVideoRepsonse");

      toolbarTitle.setText(R.string.How_to_videos_title);
    } else {
      finish();
    }
  }

  public void onInfoButtonClick(View view) {
    LegalActivity.start(this);
  }

  @Override
  public void onPause() {
    super.onPause();

    hideFullscreenVideos();
  }

  public void onProfileButtonClick(View view) {
    ProfileActivity.start(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowHomeEnabled(false);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    backButton.setVisibility(View.VISIBLE);
    // The list is rebuilt on every resume because onStop destroys the WebViews that the previous
    // resume created.
    populateVideoArticles();
    updateProfileMessageBadge(txtProfileIconCircleBadge);
  }

  @Override
  protected void onStop() {
    super.onStop();

    // Destroying the WebViews releases their players; the article views stay in the container
    // until the next onResume replaces them.
    for (WebView webView : webViews) {
      webView.destroy();
    }

    webViews.clear();
  }

  private void addVideoArticle(GuideVideoVideos video) {
    LinearLayout videoArticleLayout = new LinearLayout(this);
    LayoutInflater inflater = getLayoutInflater();

    // With a non-null root, inflate attaches the layout to videoArticleLayout and returns that
    // root, so the lookups below search inside the wrapper.
    LinearLayout guideVideoArticle = (LinearLayout) inflater.inflate(R.layout.guide_video_article, videoArticleLayout);
    WebView browser = (WebView) guideVideoArticle.findViewById(R.id.webview_single_video);
    TextView videoDescription = (TextView) guideVideoArticle.findViewById(R.id.content);
    TextView videoTitle = (TextView) guideVideoArticle.findViewById(R.id.title);
    TextView videoProvider = (TextView) guideVideoArticle.findViewById(R.id.video_provider);

    videoProvider.setText(buildProviderText());

    // LinkMovementMethod is what lets the ClickableSpan from buildProviderText receive taps;
    // without it the link text does nothing.
    videoProvider.setMovementMethod(LinkMovementMethod.getInstance());

    videoDescription.setText(video.getDescription());
    if (Strings.isNullOrEmpty(video.getDescription())) {
      videoDescription.setVisibility(View.GONE);
    }

    videoTitle.setText(video.getTitle());

    browser.setVisibility(View.VISIBLE);
    // The Youku page creates its player from a script, so it needs JavaScript. A plain
    // WebViewClient keeps navigation inside this WebView instead of handing it to a browser.
    browser.getSettings().setJavaScriptEnabled(true);
    browser.setWebViewClient(new WebViewClient());
    // The chrome client receives the root view and is kept in fullscreenWebClients so onPause can
    // call onHideCustomView on it.
    FullscreenVideoWebClient webClient = new FullscreenVideoWebClient(this, videoArticlesRootView, true);
    browser.setWebChromeClient(webClient);

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.margin_xxl));
    videoArticleLayout.setLayoutParams(layoutParams);

    videoArticlesContainer.addView(videoArticleLayout);

    browser.loadData(buildEmbedHtml(video.getUrl()), "text/html", "UTF-8");
    webViews.add(browser);

    uiResizingHelper.resizeVideoView(this, browser, 0);
    fullscreenWebClients.add(webClient);
  }

  private void hideFullscreenVideos() {
    if (fullscreenWebClients == null) {
      return;
    }

    for (FullscreenVideoWebClient fullscreenWebClient : fullscreenWebClients) {
      fullscreenWebClient.onHideCustomView();
    }

    // Clearing after hiding means a later pause touches only clients added by the next populate.
    fullscreenWebClients.clear();
  }

  private CharSequence buildProviderText() {
    // YouTube is the default; a China build swaps in the Youku address, display name and the
    // identifier passed to DeviceHelper.
    Uri providerUri = Uri.parse("http://www.youtube.com");
    String providerName = getText(R.string.HowToVideos_Provider_Youtube).toString();
    String providerIdentifier = "youtube";

    if (BuildConfiguration.isChinaBuild()) {
      providerUri = Uri.parse("https://www.youku.com/");
      providerName = getText(R.string.HowToVideos_Provider_YouKu).toString();
      providerIdentifier = "youku";
    }

    String text = AppResources.getString(R.string.HowToVideos_ProviderIdentifier_Android, providerName);

    // The link covers the last providerName.length() characters, which is the name only if the
    // formatted resource ends with it; for a 20-character text and a 7-character name the span
    // runs from 13 to 20.
    int linkStartIndex = text.length() - providerName.length();
    int linkEndIndex = text.length();

    return createProviderLinkSpan(text, linkStartIndex, linkEndIndex, providerUri, providerIdentifier);
  }

  @NonNull
  private SpannableString createProviderLinkSpan(String text, int linkStartIndex, int linkEndIndex, final Uri providerUri, final String provider) {
    SpannableString providerSpan = new SpannableString(text);
    ClickableSpan providerClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        try {
          // The web intent is passed with the provider identifier and address; whatever intent
          // DeviceHelper returns is started, and a null result starts nothing.
          Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
          Intent intent = deviceHelper.createProviderIntent(provider, providerUri, httpIntent, GuideVideoActivity.this);

          if (intent != null) {
            startActivity(intent);
          }
        } catch (ActivityNotFoundException exception) {
          Logger.info("No activity available to load youtube.com", exception);
        }
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass call applies the standard link styling, and then the color is replaced
        // with the gray from resources.
        super.updateDrawState(ds);

        ds.setColor(getResources().getColor(R.color.secondaryGray50));
      }
    };
    providerSpan.setSpan(providerClickableSpan, linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return providerSpan;
  }

  private void populateVideoArticles() {
    // Removing the old views and destroying the old WebViews first stops a repeat call from
    // duplicating articles or keeping earlier players alive.
    videoArticlesContainer.removeAllViews();

    for (WebView webView : webViews) {
      webView.destroy();
    }

    webViews.clear();

    // A missing response or video list closes the activity, since there is nothing to render.
    if (guideVideoResponse == null || guideVideoResponse.getVideos() == null) {
      finish();
    }else {
      // Sorting uses the videos' natural ordering and reorders the response's own list in place.
      Collections.sort(guideVideoResponse.getVideos());

      for (GuideVideoVideos video : guideVideoResponse.getVideos()) {
        addVideoArticle(video);
      }
    }
  }

  // Builds the HTML page embedding either the Youku or the YouTube player
  private String buildEmbedHtml(String longUrl) {
    String videoSource;
    StringBuilder embedTagsBuilder;

    if (BuildConfiguration.isChinaBuild()) {
      String videoId = lastPathSegment(longUrl);

      embedTagsBuilder = new StringBuilder();
      // The id goes inside a single-quoted JavaScript string, so escapeJavaScript first turns each
      // character except ASCII letters and digits into an escape sequence.
      embedTagsBuilder.append("<!DOCTYPE html>\n")
          .append("<html style=\"width:100%;height:100%;border:0;margin:0;padding:0;\"><body style=\"width:100%;height:100%;border:0;margin:0;padding:0;\"><div id=\"youkuplayer\" style=\"width:100%;height:100%\"></div>\n")
          .append("<script type=\"text/javascript\" src=\"https://player.youku.com/jsapi\"></script>\n")
          .append("<script type=\"text/javascript\">\n")
          .append("var player = new YKU.Player('youkuplayer',\n")
          .append("{ styleid: '0', client_id: 'YOUR_YOUKU_CLIENT_ID', vid: '" + escapeJavaScript(videoId) + "', autoplay: false}\n")
          .append(");\n")
          .append("</script></body></html>\n");
    } else {
      // A url already in embed form is used unchanged only if it also has an http or https scheme.
      // Anything else is rebuilt from the extracted id, so a watch?v=abc url becomes an embed
      // address ending in /embed/abc. An id that cannot be found leaves the address ending in
      // /embed/.
      String scheme = Uri.parse(longUrl).getScheme();
      boolean webUrl = "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
      videoSource = longUrl.contains("embed") && webUrl ? longUrl : "https://www.youtube.com/embed/" + extractYoutubeId(longUrl);

      embedTagsBuilder = new StringBuilder();
      // htmlEncode escapes the address before it goes into the src attribute, and the appended
      // query writes &amp; for the same reason.
      embedTagsBuilder.append("<!DOCTYPE html>\n")
          .append("<html style=\"width:100%;height:100%;border:0;margin:0;padding:0;\"><head><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\" /></head><body style=\"width:100%;height:100%;border:0;margin:0;padding:0;\"><iframe style=\"display:block;max-width:100%;max-height:100%;width:100%;height:315px;\" id=\"ytplayer\" type=\"text/html\" src=\"")
          .append(TextUtils.htmlEncode(videoSource))
          .append("?rel=0&amp;controls=1\" frameborder=\"0\" allow=\"accelerometer; magnetometer; gyroscope\" webkitallowfullscreen allowfullscreen></iframe></body></html>\n");
    }

    return embedTagsBuilder
        .toString();
  }

  // Writes the value as the content of a JavaScript string literal
  private String escapeJavaScript(String value) {
    // For example, ab-1 becomes ab, then a six-character escape with hex 002d, then 1. A Java char
    // never exceeds 0xffff, so four hex digits always suffice.
    StringBuilder escaped = new StringBuilder();
    for (char c : value.toCharArray()) {
      if (c < 128 && Character.isLetterOrDigit(c)) {
        escaped.append(c);
      } else {
        escaped.append(String.format(Locale.US, "\\u%04x", (int) c));
      }
    }
    return escaped.toString();
  }

  // Returns the last path segment of the url, used as the Youku video id
  private String lastPathSegment(String longUrl) {
    // String.split drops trailing empty strings, so a/b/ gives b. An input made only of slashes
    // gives an empty array, and the index -1 then throws.
    String[] chunks = longUrl.split("/");
    return chunks[chunks.length - 1];
  }

  private String extractYoutubeId(String url) {
    // The lookbehind requires one of several url forms, plain or percent-encoded, directly before
    // the id, and the id runs up to #, &, ? or a newline; for youtu.be/abc?t=1 the match is abc.
    String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

    Pattern compiledPattern = Pattern.compile(pattern);
    Matcher matcher = compiledPattern.matcher(url);

    if (matcher.find()) {
      return matcher.group();
    } else {
      // A failed match returns an empty id rather than null, so buildEmbedHtml can always
      // concatenate it.
      return "";
    }
  }
}
