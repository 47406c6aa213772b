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
 * GET {moovelUrl}/trips?lat=..&lon=..&address=..&sourceId=..&locationName=..&mode=.. ->
 *     {deepLink, trips: [{origin, destination, departureTime, arrivalTime, price: {amount, currency}, steps: [{mode, label}], provider}]}
 *
 * The trips are the offers of "moovel" in the data file whose area (latitude, longitude, radiusKm)
 * holds the asked destination, the asked mode first; each leaves some minutes from now (its
 * waitMinutes) and takes its minutes. A request without a position gets 400.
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
        double[] position = Exchanges.numbers(exchange, "invalid_position", "lat and lon are needed", "lat", "lon");
        if (position == null) {
            return;
        }
        double lat = position[0];
        double lon = position[1];
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.put("deepLink", "moovel://trips?lat=" + lat + "&lon=" + lon);
        ArrayNode trips = body.putArray("trips");
        long now = System.currentTimeMillis();
        for (JsonNode offer : data.get("moovel")) {
            if (GoogleMapsApiStandIn.metres(lat, lon, offer.path("latitude").asDouble(), offer.path("longitude").asDouble())
                    > offer.path("radiusKm").asDouble() * 1000) {
                continue;
            }
            ObjectNode trip = StandInData.MAPPER.createObjectNode();
            trip.put("origin", offer.path("origin").asText());
            trip.put("destination", q.getOrDefault("locationName", q.getOrDefault("address", "")));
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
}
