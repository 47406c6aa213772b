package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * A stand-in for the real-time free-space service (urls.parkingRealtimeServiceUrl), as
 * location.parking.ParkingRealtimeRetrofitClient polls it for the map's parking layer:
 *
 * GET /search/mb/v1/free-spots?lat_tl&lon_tl&lat_br&lon_br&event_offset&long_poll_timeout&locale&vin
 *     -> {spots: [free spaces], eventOffset, timestamp, timeToLive}
 *
 * The free spaces of the data file's parking.freeSpots whose coordinate lies inside the box; the
 * timestamp names them. It is a long poll: whatever event_offset the app sends, a request is held
 * while the box has no free space or its spaces are still the ones that offset names, until they
 * change or long_poll_timeout seconds (at most parking.realtimeHoldSeconds) have passed, and then
 * answered with the box's spaces, or without spaces when nothing is new.
 */
final class ParkingRealtimeStandIn implements HttpHandler {

    private final StandInData data;

    ParkingRealtimeStandIn(StandInData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/parkingRealtimeServiceUrl/search/mb/v1/free-spots")) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        JsonNode parking = data.get("parking");
        Map<String, String> query = Exchanges.query(exchange);
        double seconds = Math.min(parking.path("realtimeHoldSeconds").asDouble(60), StandInData.number(query.get("long_poll_timeout")));
        long until = System.currentTimeMillis() + (long) Math.max(0, seconds * 1000);
        ArrayNode spots = spotsInArea(query);
        while ((spots.isEmpty() || timestamp(spots).equals(query.get("event_offset"))) && System.currentTimeMillis() < until) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            spots = spotsInArea(query);
        }
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        String timestamp = timestamp(spots);
        answer.set("spots", timestamp.equals(query.get("event_offset")) ? StandInData.MAPPER.createArrayNode() : spots);
        answer.put("eventOffset", parking.path("freeSpots").size());
        answer.put("timestamp", timestamp);
        answer.set("timeToLive", parking.path("freeSpotSeconds"));
        Exchanges.json(exchange, 200, answer);
    }

    private ArrayNode spotsInArea(Map<String, String> query) {
        ArrayNode spots = StandInData.MAPPER.createArrayNode();
        StandInData.placesInArea(spots, data.get("parking").path("freeSpots"), "coordinate", query, "lon");
        return spots;
    }

    /** Names the spaces: their ids. */
    private static String timestamp(ArrayNode spots) {
        StringBuilder ids = new StringBuilder("spots");
        for (JsonNode spot : spots) {
            ids.append('-').append(spot.path("id").asText());
        }
        return ids.toString();
    }
}
