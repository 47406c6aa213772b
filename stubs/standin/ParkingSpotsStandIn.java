package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * A stand-in for the three parking search services of the map's parking layer, as
 * location.parking.ParkingOffstreetRetrofitClient, ParkingOnstreetRetrofitClient and
 * ParkingRealtimeRetrofitClient (and the kit's mbparkingkit OnstreetRetrofitClient) call them; one
 * instance serves each:
 *
 * GET {parkingServiceUrl}/backend/vehicles/{vin}/parking/v1/offstreet?lat_tl&long_tl&lat_br&long_br
 *     -> {items: [garages]}
 * GET {parkingOnStreetServiceUrl}/oaa/v1/spaces/?lat_tl&lng_tl&lat_br&lng_br&locale -> {spaces: [zones]}
 * GET {parkingOnStreetServiceUrl}/oaa/v1/spaces/{id}?locale                          -> {spaces: [the zone]}
 * GET {parkingRealtimeServiceUrl}/search/mb/v1/free-spots?lat_tl&lon_tl&lat_br&lon_br&event_offset&long_poll_timeout&vin
 *     -> {spots: [free spaces], eventOffset, timestamp, timeToLive}
 *
 * The places are the data file's "parking" section: garages (position.coordinates), on-street
 * zones (any point of geometry.polyline) and free spaces (coordinate) inside the asked box. The
 * free spaces are a long poll: an event_offset equal to the current timestamp (nothing new since)
 * is held up to long_poll_timeout seconds (at most parking.realtimeHoldSeconds) and answered
 * without spaces. An unknown vehicle or zone gets 404.
 */
final class ParkingSpotsStandIn implements HttpHandler {

    enum Kind { OFFSTREET, ONSTREET, REALTIME }

    private final StandInData data;
    private final Kind kind;

    ParkingSpotsStandIn(StandInData data, Kind kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        Map<String, String> query = Exchanges.query(exchange);
        JsonNode parking = data.get("parking");
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        if (kind == Kind.OFFSTREET && path.matches("backend/vehicles/[^/]+/parking/v1/offstreet")) {
            if (data.vehicle(path.split("/")[2]) == null) {
                Exchanges.error(exchange, 404, "unknown_vehicle", path.split("/")[2]);
                return;
            }
            inArea(answer.putArray("items"), parking.path("garages"), "position/coordinates", query, "long");
        } else if (kind == Kind.ONSTREET && path.equals("oaa/v1/spaces/")) {
            inArea(answer.putArray("spaces"), parking.path("zones"), "geometry/polyline", query, "lng");
        } else if (kind == Kind.ONSTREET && path.matches("oaa/v1/spaces/[^/]+")) {
            JsonNode zone = StandInData.find(parking.path("zones"), "id", path.substring("oaa/v1/spaces/".length()));
            if (zone == null) {
                Exchanges.error(exchange, 404, "unknown_space", path);
                return;
            }
            answer.putArray("spaces").add(zone);
        } else if (kind == Kind.REALTIME && path.equals("search/mb/v1/free-spots")) {
            freeSpots(answer, parking, query);
        } else {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        Exchanges.json(exchange, 200, data.withBase(answer));
    }

    /** Adds the places with a position (or a point of a list of positions) at the pointer inside the box. */
    private static void inArea(ArrayNode into, JsonNode places, String pointer, Map<String, String> query, String lon) {
        double lat1 = number(query, "lat_tl");
        double lon1 = number(query, lon + "_tl");
        double lat2 = number(query, "lat_br");
        double lon2 = number(query, lon + "_br");
        for (JsonNode place : places) {
            JsonNode at = place.at("/" + pointer);
            boolean inside = StandInData.inArea(at, lat1, lon1, lat2, lon2);
            for (JsonNode point : at.isArray() ? at : StandInData.MAPPER.createArrayNode()) {
                inside |= StandInData.inArea(point, lat1, lon1, lat2, lon2);
            }
            if (inside) {
                into.add(place);
            }
        }
    }

    private static double number(Map<String, String> query, String name) {
        try {
            return Double.parseDouble(query.get(name));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private void freeSpots(ObjectNode answer, JsonNode parking, Map<String, String> query) {
        String timestamp = "spots-" + parking.path("freeSpots").size();
        ArrayNode spots = answer.putArray("spots");
        if (timestamp.equals(query.get("event_offset"))) {
            long seconds = Math.min(parking.path("realtimeHoldSeconds").asLong(60), (long) number(query, "long_poll_timeout"));
            try {
                Thread.sleep(Math.max(0, seconds) * 1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {
            inArea(spots, parking.path("freeSpots"), "coordinate", query, "lon");
        }
        answer.put("eventOffset", parking.path("freeSpots").size());
        answer.put("timestamp", timestamp);
        answer.set("timeToLive", parking.path("freeSpotSeconds"));
    }
}
