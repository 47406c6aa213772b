/*
 * Robolectric tests of NewsArticleActivity, opened either from an intent built by
 * createArticleIntent or from the content intent of a hot-news push notification. setUp reuses the
 * news backend of NewsFeedFragmentTest with its one-article feed, signs in, and sets the device
 * id. The checks cover the article's text, embedded video and link box, and where back leads: a
 * directly opened article just finishes, while one opened from a push returns to DrawerActivity,
 * also when its id is not in the feed.
 */
package com.ixtatia.mm.android.news;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.news.model.NewsArticle;
import com.ixtatia.mm.android.news.model.NewsArticleDetails;
import com.ixtatia.mm.android.news.model.NewsArticleMedia;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.PushType;
import com.ixtatia.mm.android.pushnotifications.model.PushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsArticleActivityTest {

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The feed served here holds article a1, which the push tests look up by id.
        backend = NewsFeedFragmentTest.newsBackend();
        backend.on("GET /newsfeed", NewsFeedFragmentTest.FEED);
        OnbBackend.signIn();
        // the device's id, which the signed-in news requests send (hashed) as the device token
        Settings.Secure.putString(OscarApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void anArticleShowsItsTextVideoAndLinks() {
        // The article is built in memory with one link medium and one video medium given as a
        // short YouTube URL.
        NewsArticle article = new NewsArticle();
        article.setTitle("Spring event");
        article.setShortdesc("Meet us on Saturday");
        article.setDetails(new NewsArticleDetails(Arrays.asList(new NewsArticleMedia("Programme", "https://events.example/spring", "link"),
                new NewsArticleMedia("Teaser", "https://youtu.be/v1", "video")), null));
        NewsArticleActivity activity = Robolectric.buildActivity(NewsArticleActivity.class,
                NewsArticleActivity.createArticleIntent(OscarApplication.getInstance(), article, false)).setup().get();

        assertEquals("Spring event", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Meet us on Saturday", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        WebView video = activity.findViewById(R.id.webview_single_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The short video URL is rendered as an embed URL with rel=0 in the HTML the web view
        // loads.
        assertTrue(shadowOf(video).getLastLoadDataWithBaseURL().data.contains("src=\"https://www.youtube.com/embed/v1?rel=0"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.link_box).getVisibility());
        TextView host = activity.findViewById(R.id.link_url);
        // The link box shows only the host of the link's URL.
        assertEquals("events.example", host.getText().toString());
        host.performClick();
        // Clicking the host starts an activity for the full link URL.
        assertEquals("https://events.example/spring", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back on a directly opened article finishes it without starting another activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Hands a HOT_NEWS push with the given article id to the push handler, takes the first posted
     * notification and returns the intent its content intent would launch.
     */
    private Intent hotNewsPush(String id) {
        new OscarPushHandler(OscarApplication.getInstance()).handleMessage(new PushMessage(PushType.HOT_NEWS, null, id, "Hot news", "Read now", null));
        NotificationManager manager = (NotificationManager) OscarApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aHotNewsPushOpensItsArticleAndBackLeadsToTheNews() {
        // Article a1 exists in the feed; its title arrives asynchronously from there, hence the
        // await.
        NewsArticleActivity activity = Robolectric.buildActivity(NewsArticleActivity.class, hotNewsPush("a1")).setup().get();

        TextView title = activity.findViewById(R.id.title);
        await(() -> "New estate".contentEquals(title.getText()));
        activity.onBackPressed();
        // Back from a push-opened article starts DrawerActivity while this activity finishes.
        Intent drawer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), drawer.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHotNewsArticleThatIsNoLongerInTheFeedReturnsToTheNews() {
        // The id "gone" is not in the feed, so the activity shows a toast, starts DrawerActivity
        // and finishes on its own.
        NewsArticleActivity activity = Robolectric.buildActivity(NewsArticleActivity.class, hotNewsPush("gone")).setup().get();

        await(activity::isFinishing);
        assertEquals("The article could not be found.", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
