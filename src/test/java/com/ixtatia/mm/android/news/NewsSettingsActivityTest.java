/*
 * Robolectric tests of NewsSettingsActivity, which lists the user's topics from the news backend
 * as checkboxes in the served order and sends a tapped choice back with PUT /topics. A choice the
 * service accepts is used by the next feed request; one it refuses makes the screen load the
 * topics again and show the checkbox unchecked.
 */
package com.ixtatia.mm.android.news;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class NewsSettingsActivityTest {

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = NewsFeedFragmentTest.newsBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * Starts the screen and waits until both served topics are listed.
     */
    private ViewGroup start() {
        NewsSettingsActivity activity = Robolectric.buildActivity(NewsSettingsActivity.class,
                NewsSettingsActivity.createIntent(OscarApplication.getInstance())).setup().get();
        ViewGroup topics = activity.findViewById(R.id.news_settings_topics);
        await(() -> topics.getChildCount() == 2);
        return topics;
    }

    @Test
    public void aChosenTopicIsSentAndTheNextFeedAsksForIt() {
        backend.on("PUT /topics", "");
        backend.on("GET /newsfeed", "{\"results\":[]}");
        ViewGroup topics = start();
        // Index 1 is Sport, the second topic served, which starts unchecked.
        CheckBox sport = (CheckBox) topics.getChildAt(1);
        assertEquals("Sport", sport.getText().toString());
        assertFalse(sport.isChecked());
        assertTrue(((CheckBox) topics.getChildAt(0)).isChecked());

        sport.performClick();
        await(() -> backend.count("PUT /topics") == 1);
        String sent = backend.last("PUT /topics").getBody().readUtf8();
        // Spaces are stripped so the check holds whatever the serializer's spacing; the sent topic
        // must be sport with selected set to true.
        assertTrue(sent, sent.contains("\"id\":\"sport\"") && sent.replace(" ", "").contains("\"title\":\"Sport\",\"selected\":true"));

        // The backend now reports both topics selected, as after the accepted choice.
        backend.on("GET /topics", "[{\"id\":\"cars\",\"title\":\"Cars\",\"selected\":true},{\"id\":\"sport\",\"title\":\"Sport\",\"selected\":true}]");
        NewsFeedRepository feeds = CoreTestSupport.provided("newsFeedRepositoryProvider");
        // Blocks until the feed arrives, so its request can be read right after.
        feeds.getNewsFeed().toBlocking().first();
        // Selected topic ids are joined with a comma in the served order.
        assertEquals("cars,sport", backend.last("GET /newsfeed").getRequestUrl().queryParameter("topics"));
    }

    @Test
    public void aChoiceTheServiceRefusesIsUndone() {
        backend.on("PUT /topics", new MockResponse().setResponseCode(500).setBody("{}"));
        ViewGroup topics = start();
        // The number of topic loads before the tap, so the await can tell a reload happened.
        long loads = backend.count("GET /topics");

        ((CheckBox) topics.getChildAt(1)).performClick();
        // The refused choice counts as undone once the topics are loaded again and Sport shows
        // unchecked.
        await(() -> backend.count("GET /topics") > loads && topics.getChildCount() == 2 && !((CheckBox) topics.getChildAt(1)).isChecked());
    }
}
