/*
 * Robolectric tests of NewsFeedFragment hosted in a plain AppCompatActivity against a
 * DashTestBackend that serves the news configuration, topics and feed. newsBackend is shared by
 * the other news tests and must run before the screen under test is created, since it sets the
 * preferences and initialises the Retrofit client factory. Responses are registered per request
 * line with backend.on, and a later registration replaces what the next request gets, as the retry
 * test relies on. Loading is asynchronous, so the tests wait with DashTestBackend.await.
 */
package com.ixtatia.mm.android.news;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.news.model.NewsArticle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedFragmentTest {

    /**
     * One article a1 titled "New estate" with one image; the article tests also use it to find a1
     * by id.
     */
    static final String FEED = "{\"results\":[{\"id\":\"a1\",\"title\":\"New estate\",\"shortdesc\":\"Now at the dealers\","
            + "\"images\":[{\"url\":\"https://img.example/a1.jpg\",\"width\":800}]}]}";

    private DashTestBackend backend;

    /** The news feed and news filter services on the backend, with the user's topics. */
    static DashTestBackend newsBackend() throws Exception {
        DashTestBackend backend = new DashTestBackend();
        backend.configuration("\"newsfeedUrl\":\"" + backend.base() + "/newsfeed\",\"newsFilterUrl\":\"" + backend.base() + "\"", "");
        DashTestBackend.prefs().setSelectedCountry("DE"); // the configuration is loaded for it: no vehicle here
        DashTestBackend.prefs().setNewsfeedUrl(backend.base());
        DashTestBackend.prefs().setNewsFilterUrl(backend.base());
        DashTestBackend.retrofitClientFactory().init(null);
        // With only cars selected, the feed request's topics parameter must be "cars".
        backend.on("GET /topics", "[{\"id\":\"cars\",\"title\":\"Cars\",\"selected\":true},{\"id\":\"sport\",\"title\":\"Sport\",\"selected\":false}]");
        return backend;
    }

    @Before
    public void setUp() throws Exception {
        backend = newsBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void theArticlesOfTheSelectedTopicsAreListedAndOpen() {
        backend.on("GET /newsfeed", FEED);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFeedFragment()).commitNow();

        ViewGroup list = host.findViewById(R.id.news_feed_container);
        await(() -> list.getChildCount() == 1);
        assertEquals("New estate", ((TextView) list.getChildAt(0).findViewById(R.id.news_item_title)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.news_feed_empty).getVisibility());
        // Only the ids of selected topics go into the feed request.
        assertEquals("cars", backend.last("GET /newsfeed").getRequestUrl().queryParameter("topics"));

        list.getChildAt(0).performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsArticleActivity.class.getName(), article.getComponent().getClassName());
        // The started intent carries the tapped article as the serializable ARTICLE extra.
        assertEquals("a1", ((NewsArticle) article.getSerializableExtra("ARTICLE")).getId());
    }

    @Test
    public void aFailedFeedIsShownAndFetchedAgainOnTheNextVisit() {
        // The feed fails with a 500, which must show the error text in the empty view.
        backend.on("GET /newsfeed", new MockResponse().setResponseCode(500).setBody("{}"));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFeedFragment()).commitNow();
        TextView empty = host.findViewById(R.id.news_feed_empty);
        await(() -> empty.getVisibility() == View.VISIBLE && "The news could not be loaded.".contentEquals(empty.getText()));

        backend.on("GET /newsfeed", FEED);
        // Pausing and resuming the host makes the fragment fetch the feed again, now getting FEED.
        controller.pause().resume();
        ViewGroup list = host.findViewById(R.id.news_feed_container);
        await(() -> list.getChildCount() == 1);
        // A successful reload hides the empty view again.
        assertEquals(View.GONE, empty.getVisibility());
    }
}
