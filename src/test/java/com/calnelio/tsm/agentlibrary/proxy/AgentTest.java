/*
 * Runs Agent end to end under Robolectric, with a local MockWebServer as the TSM and a
 * SecureElementStandIn on reader "SIM1" answering every command with the bytes 90 00. Each test
 * starts a session by push or by launch, waits for the end status the agent reports through the
 * end callback, and then checks which paths, if any, the server received.
 */
package com.calnelio.tsm.agentlibrary.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calnelio.tsm.agentlibrary.notification.UserInfo;
import com.calnelio.tsm.agentlibrary.notification.UserNotification;
import com.calnelio.tsm.agentlibrary.pushmessage.PushMessageFactory;
import com.calnelio.tsm.agentlibrary.pushmessage.PushMessageFactoryTest;
import com.calnelio.tsm.secureElementLayer.manager.SecureElementStandIn;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The end callback adds each finished session's status here; a blocking queue lets end() wait
     * for a status that arrives after the call returns.
     */
    private final LinkedBlockingQueue<Integer> ends = new LinkedBlockingQueue<>();
    private final Configuration configuration = new Configuration();
    private Agent agent;

    @Before
    public void setUp() throws Exception {
        server.start();
        configuration.setSEReaderName("SIM1");
        configuration.setDefaultURL(server.url("/tsm/default").toString());
        SecureElementStandIn.install("SIM1", new byte[] {(byte) 0x90, 0x00});
        // ends::add is the end listener; the progress and user info callbacks are deliberately
        // empty.
        agent = Agent.getInstance(configuration, ends::add, new UserNotification() {
            @Override public void notifyProgress(int step) { }
            @Override public void notifyUserInfo(UserInfo userInfo) { }
        }, true);
    }

    @After
    public void tearDown() throws Exception {
        SecureElementStandIn.uninstall("SIM1");
        server.shutdown();
    }

    private int end() throws InterruptedException {
        // Waits up to 10 seconds; a timeout returns -1, which differs from the statuses 0 and 6
        // the tests expect.
        Integer status = ends.poll(10, TimeUnit.SECONDS);
        return status == null ? -1 : status;
    }

    @Test
    public void aPushStartsASessionWithTheTsmItNames() throws Exception {
        // A single empty 204 reply is what the session finishes on, giving end status 0.
        server.enqueue(new MockResponse().setResponseCode(204));

        assertTrue(agent.notifyIncomingMessage(PushMessageFactory.createPushMessage(
                PushMessageFactoryTest.json(server.url("/tsm/ra").toString()))));

        // The push names the server's /tsm/ra URL, so the request goes there rather than to the
        // configured default.
        assertEquals(0, end());
        assertEquals("/tsm/ra", server.takeRequest().getPath());
    }

    @Test
    public void aTsmOffTheWhiteListIsRefused() throws Exception {
        // The white list holds only another host, so the push's local URL is off it; the session
        // ends with status 6 and the server sees no request.
        configuration.setWhiteList(new String[] {"https://tsm.example"});

        agent.notifyIncomingMessage(PushMessageFactory.createPushMessage(
                PushMessageFactoryTest.json(server.url("/tsm/ra").toString())));

        assertEquals(6, end());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void anAgentJobAndALaunchGoToTheirTsm() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setResponseCode(204));

        // An agent job push carries no URL, so its session goes to the configured default path
        // /tsm/default.
        agent.notifyIncomingMessage(PushMessageFactory.createPushMessage(
                "{\"purpose\":\"SEIAgentJobRequest\",\"SEIServiceId\":\"S1\",\"functionCallIdentifier\":\"F1\"}"));
        assertEquals(0, end());
        assertEquals("/tsm/default", server.takeRequest().getPath());

        // Both 204 replies were queued before the first session because MockWebServer answers
        // requests in order: the first goes to the push, the second to this launch.
        assertTrue(agent.launch(new ServiceParameters(server.url("/tsm/launch").toString())));
        assertEquals(0, end());
        assertEquals("/tsm/launch", server.takeRequest().getPath());
    }
}
