package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the on-street parking service (urls.parkingOnStreetServiceUrl), as
 * location.parking.ParkingOnstreetRetrofitClient (the map's parking layer) and the kit's
 * mbparkingkit OnstreetRetrofitClient (a zone's details) call it:
 *
 * GET /oaa/v1/spaces/?lat_tl&lng_tl&lat_br&lng_br&locale -> {spaces: [zones]}
 * GET /oaa/v1/spaces/{id}?locale                          -> {spaces: [the zone]}
 *
 * The zones of the data file's parking.zones with a point of geometry.polyline inside the box.
 * A zone that doesn't exist gets 404.
 */
final class ParkingOnstreetStandIn implements HttpHandler {

    private final StandInData data;

    ParkingOnstreetStandIn(StandInData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String prefix = "/parkingOnStreetServiceUrl/oaa/v1/spaces/";
        if (!path.startsWith(prefix) || path.substring(prefix.length()).contains("/")) {
            Exchanges.error(exchange, 404, "not_found", path);
            return;
        }
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        JsonNode zones = data.get("parking").path("zones");
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        String id = path.substring(prefix.length());
        if (id.isEmpty()) {
            StandInData.placesInArea(answer.putArray("spaces"), zones, "geometry/polyline", Exchanges.query(exchange), "lng");
        } else if (StandInData.find(zones, "id", id) != null) {
            answer.putArray("spaces").add(StandInData.find(zones, "id", id));
        } else {
            Exchanges.error(exchange, 404, "unknown_space", id);
            return;
        }
        Exchanges.json(exchange, 200, answer);
    }
}
