package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * A stand-in for the moovel trip planner, as location.moovel.MoovelRetrofitClient calls it (the
 * configuration's moovelUrl):
 *
 * GET {moovelUrl}/trips?from=lon,lat&to=lon,lat&address=..&sourceId=..&locationName=..&mode=.. ->
 *     {deepLink, trips: [{origin, destination, departureTime, arrivalTime, price: {amount, currency}, steps: [{mode, label}], provider}]}
 *
 * The trips are the offers of "moovel" in the data file whose area (latitude, longitude, radiusKm)
 * holds both asked points, the asked mode first; each leaves some minutes from now (its
 * waitMinutes) and takes its minutes, from its origin (a stop near the asked start) to the asked
 * destination (its location name or address when given, else the point). A request without both
 * points gets 400.
 */
final class MoovelStandIn implements HttpHandler {

    private final StandInData data;

    MoovelStandIn(StandInData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> q = Exchanges.query(exchange);
        if (!exchange.getRequestURI().getPath().endsWith("/trips") || !Exchanges.requireMethod(exchange, "GET")) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        double[] from = point(q.get("from"));
        double[] to = point(q.get("to"));
        if (from == null || to == null) {
            Exchanges.error(exchange, 400, "invalid_position", "from and to (lon,lat) are needed");
            return;
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.put("deepLink", "moovel://trips?from=" + q.get("from") + "&to=" + q.get("to"));
        ArrayNode trips = body.putArray("trips");
        long now = System.currentTimeMillis();
        for (JsonNode offer : data.get("moovel")) {
            if (!near(offer, from) || !near(offer, to)) {
                continue;
            }
            ObjectNode trip = StandInData.MAPPER.createObjectNode();
            trip.put("origin", offer.path("origin").asText());
            trip.put("destination", q.getOrDefault("locationName", q.getOrDefault("address", q.get("to"))));
            long departure = now + offer.path("waitMinutes").asLong() * 60000;
            trip.put("departureTime", departure);
            trip.put("arrivalTime", departure + offer.path("minutes").asLong() * 60000);
            trip.set("price", offer.path("price"));
            trip.set("steps", offer.path("steps"));
            trip.put("provider", offer.path("provider").asText());
            boolean preferred = offer.path("steps").path(0).path("mode").asText().equals(q.get("mode"));
            if (preferred) {
                trips.insert(0, trip);
            } else {
                trips.add(trip);
            }
        }
        Exchanges.json(exchange, 200, body);
    }

    /** "lon,lat" as {lat, lon}, or null. */
    private static double[] point(String lonLat) {
        String[] parts = lonLat == null ? new String[0] : lonLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        double lon = StandInData.number(parts[0]);
        double lat = StandInData.number(parts[1]);
        return Double.isNaN(lat) || Double.isNaN(lon) ? null : new double[] {lat, lon};
    }

    private static boolean near(JsonNode offer, double[] point) {
        return GoogleMapsApiStandIn.metres(point[0], point[1], offer.path("latitude").asDouble(),
                offer.path("longitude").asDouble()) <= offer.path("radiusKm").asDouble() * 1000;
    }
}
