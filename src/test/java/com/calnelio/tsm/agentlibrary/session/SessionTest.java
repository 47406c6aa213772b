package com.calnelio.tsm.agentlibrary.session;

import static org.junit.Assert.assertEquals;

import com.calnelio.tsm.agentlibrary.notification.UserInfo;
import com.calnelio.tsm.agentlibrary.notification.UserNotification;
import com.calnelio.tsm.agentlibrary.proxy.Configuration;
import com.calnelio.tsm.agentlibrary.proxy.MMIInfo;
import com.calnelio.tsm.secureElementLayer.manager.SecureElementStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Plain lists are enough because the assertions right after run rely on process finishing on
     * the calling thread.
     */
    private final List<Integer> ends = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    private final Configuration configuration = new Configuration();
    private SecureElementStandIn secureElement;

    @Before
    public void setUp() throws Exception {
        server.start();
        configuration.setSEReaderName("SIM1");
        MMIInfo info = new MMIInfo();
        // This id is expected back unchanged in the X-Admin-MMI-Id header of the first request.
        info.setMmiId("Cv8=");
        info.setMmiVersion("1");
        configuration.setMmiInfo(info);
        secureElement = SecureElementStandIn.install("SIM1", new byte[] {(byte) 0x90, 0x00});
    }

    @After
    public void tearDown() throws Exception {
        SecureElementStandIn.uninstall("SIM1");
        server.shutdown();
    }

    /**
     * retryCount is the number of extra attempts after a failed request; with a 10 ms delay the
     * retry test stays fast.
     */
    private void run(long retryCount) {
        Session session = SessionRequest.createSession(0, configuration, ends::add, new UserNotification() {
            @Override public void notifyProgress(int step) { progress.add(step); }
            @Override public void notifyUserInfo(UserInfo userInfo) { }
        });
        SessionRequest request = new SessionRequest();
        request.setUrl(server.url("/tsm/session").toString());
        request.setRetryCount(retryCount);
        request.setRetryDelay(10);
        session.process(request);
    }

    private static MockResponse apdu(String hex, String applet) {
        // The body is the raw command bytes decoded from hex; the optional header names the applet
        // the command targets.
        MockResponse response = new MockResponse().setBody(new Buffer().write(okio.ByteString.decodeHex(hex)));
        return applet == null ? response : response.setHeader("X-Admin-Targeted-Application", applet);
    }

    @Test
    public void relaysEachCommandOfTheTsmToTheAppletAndPostsTheAnswerBack() throws Exception {
        // Three replies: two commands for applet A000000151, the second sending the next post to
        // /tsm/next, then a 204 that ends the session.
        server.enqueue(apdu("00a4040000", "A000000151"));
        server.enqueue(apdu("80ca9f7f00", "A000000151").setHeader("X-Admin-Next-URI", "/tsm/next"));
        server.enqueue(new MockResponse().setResponseCode(204));

        run(0);

        assertEquals(Arrays.asList(0), ends);
        assertEquals(Arrays.asList(1, 2), progress);
        // Both commands target the same applet, yet it is selected only once; the channel is
        // opened first and closed last.
        assertEquals(Arrays.asList("open", "select A000000151", "00A4040000", "80CA9F7F00", "close"), secureElement.log);
        RecordedRequest first = server.takeRequest();
        assertEquals("POST /tsm/session", first.getMethod() + " " + first.getPath());
        assertEquals(0, first.getBodySize());
        assertEquals("Cv8=", first.getHeader("X-Admin-MMI-Id"));
        assertEquals("9000", server.takeRequest().getBody().readByteString().hex());
        RecordedRequest last = server.takeRequest();
        // X-Admin-Next-URI moves the following post to that path.
        assertEquals("/tsm/next", last.getPath());
        assertEquals("9000", last.getBody().readByteString().hex());
    }

    @Test
    public void aTsmThatKeepsFailingEndsWithANetworkErrorAfterTheRetries() {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(503));

        // One retry allowed means the 500 and then the 503 use up both attempts: two requests,
        // then STATUS_NETWORK_ERROR.
        run(1);

        assertEquals(2, server.getRequestCount());
        assertEquals(Arrays.asList(Session.STATUS_NETWORK_ERROR), ends);
    }

    @Test
    public void withoutTheSecureElementNothingIsSent() {
        configuration.setSEReaderName("eSE1");

        run(0);

        assertEquals(0, server.getRequestCount());
        assertEquals(Arrays.asList(Session.STATUS_SE_ERROR), ends);
    }
}
