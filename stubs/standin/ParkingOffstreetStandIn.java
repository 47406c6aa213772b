package standin;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the off-street parking service (urls.parkingServiceUrl), as
 * location.parking.ParkingOffstreetRetrofitClient calls it for the map's parking layer:
 *
 * GET /backend/vehicles/{vin}/parking/v1/offstreet?lat_tl&long_tl&lat_br&long_br -> {items: [garages]}
 *
 * The garages of the data file's parking.garages whose position.coordinates lie inside the box.
 * A vehicle the data file doesn't have gets 404.
 */
final class ParkingOffstreetStandIn implements HttpHandler {

    private final StandInData data;

    ParkingOffstreetStandIn(StandInData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] s = Exchanges.segments(exchange);
        if (s.length != 6 || !String.join("/", s).matches("backend/vehicles/[^/]+/parking/v1/offstreet")) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        if (data.vehicle(s[2]) == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", s[2]);
            return;
        }
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        StandInData.placesInArea(answer.putArray("items"), data.get("parking").path("garages"), "position/coordinates",
                Exchanges.query(exchange), "long");
        Exchanges.json(exchange, 200, answer);
    }
}
