/*
 * Checks how OnstreetService.parseOnstreetData turns a JSON body of "spaces" into OnstreetData
 * under Robolectric. It covers three things: the colour of each zone's inner polyline, which
 * follows its realtime indicator; the stroke polyline drawn under the same points; and a null
 * result for bad input. The helpers build one zone's JSON, run the parser with the application
 * context, and resolve the expected colours from the same resources the parser uses.
 */
package com.ixtatia.mbparkingkit.onstreet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.ixtatia.mbparkingkit.R;
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnstreetServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * With a null indicator the whole "realtime" object is left out, not sent empty. The fourth
     * zone of the colour test relies on this. Every zone gets a one-point polyline, so geometry is
     * always present.
     */
    private static String zone(String id, String indicator) {
        return "{\"id\":\"" + id + "\"," + (indicator == null ? "" : "\"realtime\":{\"indicator\":\"" + indicator + "\"},")
                + "\"geometry\":{\"polyline\":[{\"latitude\":48.1,\"longitude\":11.5}]}}";
    }

    private List<OnstreetData> parse(String json) {
        return new OnstreetService().parseOnstreetData(context, json.getBytes(StandardCharsets.UTF_8), "prod_Ece_");
    }

    private int color(int id) {
        return ContextCompat.getColor(context, id);
    }

    @Test
    public void eachZoneIsColouredByItsChanceOfAFreePlace() {
        // Zone B's indicator is the lower-case "mid" and is still expected to get the mid colour,
        // so the indicator must match whatever its case. Zone D has no realtime data and is
        // expected to fall back to the low colour, the same as "LOW".
        List<OnstreetData> zones = parse("{\"spaces\":[" + zone("A", "HIGH") + "," + zone("B", "mid") + ","
                + zone("C", "LOW") + "," + zone("D", null) + "]}");

        assertEquals(4, zones.size());
        assertEquals(color(R.color.onstreetSpotHighColor), zones.get(0).getPolylineLow().getColor());
        assertEquals(color(R.color.onstreetSpotMidColor), zones.get(1).getPolylineLow().getColor());
        assertEquals(color(R.color.onstreetSpotLowColor), zones.get(2).getPolylineLow().getColor());
        assertEquals(color(R.color.onstreetSpotLowColor), zones.get(3).getPolylineLow().getColor());
    }

    @Test
    public void theStrokeLineIsFifteenWiderAndSharesThePoints() {
        OnstreetData zone = parse("{\"spaces\":[" + zone("A", "HIGH") + "]}").get(0);

        // The delta of 0 means the stroke width must be exactly the inner width plus 15; an inner
        // width of 10 must give 25.
        assertEquals(zone.getPolylineLow().getWidth() + 15, zone.getPolylineHigh().getWidth(), 0f);
        assertEquals(color(R.color.onstreetPolylineStrokeColor), zone.getPolylineHigh().getColor());
        assertEquals(zone.getPolylineLow().getPoints(), zone.getPolylineHigh().getPoints());
    }

    @Test
    public void aZoneWithoutGeometryOrBrokenJsonGivesNoList() {
        // One space without geometry makes the whole result null, not a shorter list; a body that
        // is not JSON does the same.
        assertNull(parse("{\"spaces\":[{\"id\":\"A\"}]}"));
        assertNull(parse("not json"));
    }
}
