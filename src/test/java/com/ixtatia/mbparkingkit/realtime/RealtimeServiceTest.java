/*
 * Checks RealtimeService.parseRealTimeData on JSON bodies of spots plus polling state
 * (eventOffset, timestamp, timeToLive). Spots are expected to be kept once per id, in the order
 * they are first seen. Polling state is held by the service instance, so the second test parses
 * twice with the same instance.
 */
package com.ixtatia.mbparkingkit.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtatia.mbparkingkit.realtime.model.RealtimeParkingSpots;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealtimeServiceTest {

    private static String spot(String id) {
        // A minimal spot that maps: an id, a coordinate and an empty details object.
        return "{\"id\":\"" + id + "\",\"coordinate\":{\"latitude\":48.1,\"longitude\":11.5},\"details\":{}}";
    }

    private static RealtimeParkingSpots parse(RealtimeService service, String json) {
        return service.parseRealTimeData(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void keepsOneSpotPerIdWithItsMarkerPosition() {
        // Three spots with R1 twice must give two entries, with R2 second.
        RealtimeParkingSpots spots = parse(new RealtimeService(), "{\"spots\":[" + spot("R1") + "," + spot("R1") + ","
                + spot("R2") + "],\"eventOffset\":3,\"timestamp\":\"T1\",\"timeToLive\":30}");

        assertEquals(2, spots.getListOfRealTimeParkingSpots().size());
        assertEquals("R2", spots.getListOfRealTimeParkingSpots().get(1).getRealtimeSpot().getSpotId());
        assertEquals(3, spots.getEventOffset());
        assertEquals("T1", spots.getTimestamp());
        assertEquals(30, spots.getTimeToLive());
    }

    @Test
    public void anAnswerWithoutPollingStateKeepsThePreviousOne() {
        RealtimeService service = new RealtimeService();
        parse(service, "{\"spots\":[],\"eventOffset\":3,\"timestamp\":\"T1\",\"timeToLive\":30}");

        // This answer has eventOffset 0 and no timestamp or timeToLive. The result must still
        // carry 3, T1 and 30 from the earlier parse on the same service, so an offset of 0 counts
        // as not given.
        RealtimeParkingSpots next = parse(service, "{\"spots\":[" + spot("R3") + "],\"eventOffset\":0}");

        assertEquals(3, next.getEventOffset());
        assertEquals("T1", next.getTimestamp());
        assertEquals(30, next.getTimeToLive());
    }

    @Test
    public void anUnmappableAnswerGivesNothing() {
        // A spot without coordinate or details makes the whole parse return null instead of
        // skipping that spot.
        assertNull(parse(new RealtimeService(), "{\"spots\":[{\"id\":\"R1\"}],\"timestamp\":\"T\"}"));
    }
}
