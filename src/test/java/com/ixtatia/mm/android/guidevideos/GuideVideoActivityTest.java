/*
 * Builds a guide-video response, hands it to the activity through createIntent, and checks the
 * rendered list. Entries appear sorted by position rather than list order, and only the first is
 * expanded. Each entry's WebView is loaded with an embed address derived from its YouTube link,
 * and the provider label ends with YouTube. A second test shows the activity finishing when the
 * intent carries no response, or a response whose video list was never set. A DashTestBackend is
 * opened before each test and closed after it.
 */
package com.ixtatia.mm.android.guidevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.guidevideos.json.GuideVideoVideos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GuideVideoActivityTest {

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * Fills the four fields the activity reads for one entry.
     */
    private static GuideVideoVideos video(int position, String title, String description, String url) {
        GuideVideoVideos video = new GuideVideoVideos();
        video.setPosition(position);
        video.setTitle(title);
        video.setDescription(description);
        video.setUrl(url);
        return video;
    }

    @Test
    public void videosAreShownInTheirOrderWithTheYoutubePlayer() {
        GuideVideoResponse response = new GuideVideoResponse();
        // Position 2 is listed first, so the result tells sorting by position apart from keeping
        // list order.
        response.setVideos(new ArrayList<>(Arrays.asList(video(2, "Seats", "", "https://youtu.be/xyz9"),
                video(1, "Lights", "Switching the lights on", "https://www.youtube.com/watch?v=abc1&t=3"))));
        Intent intent = GuideVideoActivity.createIntent(OscarApplication.getInstance(), response);
        GuideVideoActivity activity = Robolectric.buildActivity(GuideVideoActivity.class, intent).setup().get();

        ViewGroup container = activity.findViewById(R.id.video_articles_container);
        assertEquals(2, container.getChildCount());
        View first = container.getChildAt(0);
        View second = container.getChildAt(1);
        assertEquals("Lights", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.content).getVisibility());
        // Only the first entry's content starts expanded; later entries start collapsed.
        assertEquals(View.GONE, second.findViewById(R.id.content).getVisibility());
        // From watch?v=abc1&t=3 only the id abc1 is kept, giving youtube.com/embed/abc1?rel=0.
        assertTrue(shadowOf((WebView) first.findViewById(R.id.webview_single_video)).getLastLoadData().data
                .contains("https://www.youtube.com/embed/abc1?rel=0"));
        // The short youtu.be/xyz9 form gives the same embed shape with id xyz9.
        assertTrue(shadowOf((WebView) second.findViewById(R.id.webview_single_video)).getLastLoadData().data
                .contains("https://www.youtube.com/embed/xyz9?rel=0"));
        assertTrue(((TextView) first.findViewById(R.id.video_provider)).getText().toString().endsWith("YouTube"));
    }

    @Test
    public void withoutVideosTheScreenCloses() {
        // A plain intent with no response extra at all.
        Intent intent = new Intent(OscarApplication.getInstance(), GuideVideoActivity.class);
        assertTrue(Robolectric.buildActivity(GuideVideoActivity.class, intent).setup().get().isFinishing());
        // A response whose video list was never set.
        intent = GuideVideoActivity.createIntent(OscarApplication.getInstance(), new GuideVideoResponse());
        assertTrue(Robolectric.buildActivity(GuideVideoActivity.class, intent).setup().get().isFinishing());
    }
}
