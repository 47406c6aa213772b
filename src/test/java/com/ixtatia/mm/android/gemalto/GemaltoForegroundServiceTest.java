/*
 * Drives the foreground service by hand under Robolectric. A push is dispatched, the service
 * intent it starts is captured and delivered, and the test polls started-service intents until one
 * with the stop action appears. That stop intent is handed back to the service, and the main
 * looper's clock is advanced until the service stops itself. The second test skips the push,
 * starting the service with only the start action, and expects the same delayed stop. The stop
 * arrives as a separate started-service intent, so it only takes effect once it has been passed
 * through onStartCommand.
 */
package com.ixtatia.mm.android.gemalto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.calnelio.tsm.agentlibrary.pushmessage.PushMessageFactoryTest;
import com.ixtatia.mm.android.PushDispatcher;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A provisioning push of the TSM starts the foreground service, whose agent runs the
 * session the push asks for and, when it ends, has the service stop some minutes later. (Under
 * Robolectric the phone offers no secure element reader, so the agent ends without reaching the
 * TSM; the agent's own session is tested in AgentTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class GemaltoForegroundServiceTest {

    /**
     * Action of the started-service intent that leads to the delayed stop; each recorded service
     * intent is compared with it.
     */
    private static final String STOP = "com.ixtatia.mm.android.gemalto.gemaltoforegroundservice.action.stopforeground";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aProvisioningPushKeepsTheServiceUpUntilTheAgentEnds() {
        Bundle push = new Bundle();
        // The push payload is built by the library's test helper around the given TSM address.
        push.putString("message", PushMessageFactoryTest.json("https://tsm.example/ra"));

        PushDispatcher.getInstance().dispatch(push, app);
        // Robolectric records the started service intent instead of running it, so it is taken
        // here and delivered by hand.
        Intent start = shadowOf(app).getNextStartedService();
        GemaltoForegroundService service = Robolectric.buildService(GemaltoForegroundService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // A foreground notification shows the service went to the foreground on this start.
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        AtomicReference<Intent> stop = new AtomicReference<>();
        EvTestBackend.await(() -> {
            // Each poll drains every queued started-service intent and keeps only one with the
            // stop action; the others are dropped.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (STOP.equals(next.getAction())) {
                    stop.set(next);
                }
            }
            return stop.get() != null;
        });
        service.onStartCommand(stop.get(), 0, 2);
        // Not stopped right after the stop intent, because the stop is delayed.
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Six minutes of main-looper time runs past the delay, after which the service has stopped
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aStartWithoutPayloadStillStopsTheService() {
        // Only the start action, with no push message for the agent to run.
        Intent start = new Intent(app, GemaltoForegroundService.class)
                .setAction("com.ixtatia.mm.android.gemalto.gemaltoforegroundservice.action.startforeground");
        GemaltoForegroundService service = Robolectric.buildService(GemaltoForegroundService.class, start).create().get();
        service.onStartCommand(start, 0, 1);

        AtomicReference<Intent> stop = new AtomicReference<>();
        EvTestBackend.await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (STOP.equals(next.getAction())) {
                    stop.set(next);
                }
            }
            return stop.get() != null;
        });
        service.onStartCommand(stop.get(), 0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        // Without a payload the agent still ends, and the same delayed stop follows.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
