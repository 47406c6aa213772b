package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * A stand-in for the car2go car-sharing service, as location.car2go.Car2goRetrofitClient calls it
 * (at the configuration's services.cgs):
 *
 * GET /vehicles?upperLeftLatitude=..&upperLeftLongitude=..&lowerRightLatitude=..&lowerRightLongitude=..
 *     &currentLatitude=..&currentLongitude=.. -> {vehicles: [{id, address, license, distance, latitude, longitude}]}
 *
 * The cars are those of "car2go" in the data file that stand in the asked area, each with its
 * distance from the asked current position; a request without the area gets 400.
 */
final class Car2goStandIn implements HttpHandler {

    private final StandInData data;

    Car2goStandIn(StandInData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> q = Exchanges.query(exchange);
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        double[] area = Exchanges.numbers(exchange, "invalid_area", "the area's corners are needed",
                "upperLeftLatitude", "upperLeftLongitude", "lowerRightLatitude", "lowerRightLongitude");
        if (area == null) {
            return;
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        ArrayNode vehicles = body.putArray("vehicles");
        for (JsonNode car : data.get("car2go")) {
            if (StandInData.inArea(car, area[0], area[1], area[2], area[3])) {
                ObjectNode found = car.deepCopy();
                if (q.containsKey("currentLatitude")) {
                    found.put("distance", String.format(Locale.ROOT, "%.1f km", GoogleMapsApiStandIn.metres(car.path("latitude").asDouble(), car.path("longitude").asDouble(),
                            Double.parseDouble(q.get("currentLatitude")), Double.parseDouble(q.get("currentLongitude"))) / 1000));
                }
                vehicles.add(found);
            }
        }
        Exchanges.json(exchange, 200, body);
    }
}
