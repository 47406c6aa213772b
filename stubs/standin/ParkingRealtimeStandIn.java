package standin;

import com.fasterxml.jackson.databind.JsonNode;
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
 * The free spaces of the data file's parking.freeSpots whose coordinate lies inside the box. It is
 * a long poll: the app sends the last answer's timestamp as event_offset; when nothing is new since
 * then, the request is held up to long_poll_timeout seconds (at most parking.realtimeHoldSeconds)
 * and answered without spaces.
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
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        String timestamp = "spots-" + parking.path("freeSpots").size();
        if (timestamp.equals(query.get("event_offset"))) {
            double seconds = Math.min(parking.path("realtimeHoldSeconds").asDouble(60), StandInData.number(query.get("long_poll_timeout")));
            try {
                Thread.sleep((long) Math.max(0, seconds * 1000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answer.putArray("spots");
        } else {
            StandInData.placesInArea(answer.putArray("spots"), parking.path("freeSpots"), "coordinate", query, "lon");
        }
        answer.put("eventOffset", parking.path("freeSpots").size());
        answer.put("timestamp", timestamp);
        answer.set("timeToLive", parking.path("freeSpotSeconds"));
        Exchanges.json(exchange, 200, answer);
    }
}
