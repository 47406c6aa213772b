/*
 * Hosts AssistanceFragment in a bare AppCompatActivity against DashTestBackend. The tests check
 * that the vehicle's feature enablements and the configuration's numbers and addresses decide
 * labels, visibility and started intents. With CONCIERGE activated the customer service button is
 * labelled Concierge and dials the concierge number; otherwise it dials the cacNumber. Dealer
 * search opens SSOWebViewActivity with the dealer address. How-to videos are fetched for the VIN
 * and passed to GuideVideoActivity. Linkouts that are INVISIBLE or not enabled are hidden. Backend
 * answers are registered before start() adds the fragment.
 */
package com.ixtatia.mm.android.assist;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.guidevideos.GuideVideoActivity;
import com.ixtatia.mm.android.guidevideos.GuideVideoResponse;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistanceFragmentTest {

    /**
     * A new backend is created for each test and closed in tearDown.
     */
    private DashTestBackend backend;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** The configuration of the vehicle, with the assistance addresses and numbers. */
    private void configuration(String phoneNumbers) {
        // The guide video address points at the backend base so the video request reaches this
        // test's server; phoneNumbers is inserted as raw JSON fields.
        backend.configuration("\"dealerSearchUrl\":\"https://dealer.example/search\",\"appSupportUrl\":\"https://support.example/app\","
                + "\"assistServicesGuideVideoUrl\":\"" + backend.base() + "\"", phoneNumbers);
    }

    private View start() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AssistanceFragment.newInstance()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    private Intent click(View root, int id) {
        // A previous click would leave ButterKnife's debounced listeners turned off, so they are
        // turned back on before every click.
        CoreTestSupport.allowClicks();
        root.findViewById(id).performClick();
        // Returns the host's next started activity, or null if the click started none.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void conciergeIsCalledAndTheDealerSearchAndHowToVideosOpen() {
        backend.vehicle("MAIN_USER", enablement("CONCIERGE", "ACTIVATED") + "," + enablement("DEALER_SEARCH", "ACTIVATED") + ","
                + enablement("HOW_TO_VIDEOS", "ACTIVATED"), "{}");
        configuration("\"cacNumber\":\"+4930000000\",\"conciergeNumber\":\"+4930000001\"");
        DashTestBackend.prefs().setGuideVideoUrl(backend.base());
        DashTestBackend.retrofitClientFactory().init(null);
        backend.on("GET /videos/" + VIN, "{\"videos\":[{\"position\":1,\"title\":\"Lights\",\"url\":\"https://www.youtube.com/watch?v=abc\"}]}");
        View root = start();

        TextView label = root.findViewById(R.id.tv_btn_customer_service);
        // The label changes only after the backend answers have been applied, so the test waits
        // for it.
        await(() -> "Concierge".contentEquals(label.getText()));
        Intent dial = click(root, R.id.ll_customer_service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The plus sign is percent-encoded in the tel: URI: "+4930000001" becomes
        // "tel:%2B4930000001".
        assertEquals("tel:%2B4930000001", dial.getData().toString());

        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_dealer).getVisibility());
        Intent dealer = click(root, R.id.fragment_dealer);
        assertEquals(SSOWebViewActivity.class.getName(), dealer.getComponent().getClassName());
        assertTrue(dealer.toUri(0).contains("dealer.example"));

        click(root, R.id.ll_how_to);
        // GuideVideoActivity starts only after the video list has arrived, so the test waits for a
        // started activity.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent videos = shadowOf(host).getNextStartedActivity();
        assertEquals(GuideVideoActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals("Lights", ((GuideVideoResponse) videos.getSerializableExtra("GuideVideoRepsonse")).getVideos().get(0).getTitle());
    }

    @Test
    public void withoutConciergeTheCustomerServiceIsCalledAndInactiveLinkoutsAreHidden() {
        // CONCIERGE deactivated falls back to the cacNumber, DEALER_SEARCH invisible hides the
        // dealer entry, HOW_TO_VIDEOS is absent and hidden, and DASHBOARD_HELP activated shows the
        // warning lamps.
        backend.vehicle("MAIN_USER", enablement("CONCIERGE", "DEACTIVATED") + "," + enablement("DEALER_SEARCH", "INVISIBLE") + ","
                + enablement("DASHBOARD_HELP", "ACTIVATED"), "{}");
        configuration("\"cacNumber\":\"+4930000000\"");
        View root = start();

        // The dealer entry going GONE shows that the vehicle's enablements have been applied, so
        // the later checks can run without waiting.
        await(() -> root.findViewById(R.id.fragment_dealer).getVisibility() == View.GONE);
        assertEquals("Customer service", ((TextView) root.findViewById(R.id.tv_btn_customer_service)).getText().toString());
        assertEquals("tel:%2B4930000000", click(root, R.id.ll_customer_service).getData().toString());
        assertEquals(View.GONE, root.findViewById(R.id.ll_how_to).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_warning_lamps).getVisibility());

        Intent support = click(root, R.id.fragment_app_support);
        // The app support link carries the configuration's appSupportUrl.
        assertTrue(support.toUri(0).contains("support.example"));
    }
}
