package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * A stand-in for the range-on-map service (services.mas), as
 * location.rangeonmap.RangeOnMapRetrofitClient calls it; it shares the vehicle service's path, so
 * VehicleServiceStandIn hands it the request of the user's vehicle:
 *
 * GET /api/v1/vehicles/{vin}/rangemap -> {polygons: [{factor, useTraffic, shapePoints: [{lat, lng}]}]}
 *
 * Two rings around the vehicle's position ("location" of the data file's vehicle), from its
 * electric range (dynamicVehicleData.electricRangeKm): factor 1 is half the range (there and back),
 * factor 2 the whole range. A vehicle without an electric range or a position gets 404.
 */
final class RangeOnMapStandIn {

    private static final double KM_PER_DEGREE = 111.32;
    private static final int POINTS = 36;

    private RangeOnMapStandIn() {
    }

    static void serve(HttpExchange exchange, JsonNode vehicle) throws IOException {
        JsonNode range = vehicle.path("dynamicVehicleData").path("electricRangeKm").path("value");
        JsonNode location = vehicle.path("location");
        if (!range.isNumber() || !location.has("latitude")) {
            Exchanges.error(exchange, 404, "no_range", vehicle.path("vin").asText() + " has no electric range or position");
            return;
        }
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        ArrayNode polygons = answer.putArray("polygons");
        for (int factor = 1; factor <= 2; factor++) {
            ObjectNode polygon = polygons.addObject();
            polygon.put("factor", factor);
            polygon.put("useTraffic", false);
            ring(polygon.putArray("shapePoints"), location.path("latitude").asDouble(), location.path("longitude").asDouble(),
                    range.asDouble() * factor / 2);
        }
        Exchanges.json(exchange, 200, answer);
    }

    private static void ring(ArrayNode points, double lat, double lng, double km) {
        for (int i = 0; i <= POINTS; i++) {
            double angle = 2 * Math.PI * i / POINTS;
            ObjectNode point = points.addObject();
            point.put("lat", lat + km / KM_PER_DEGREE * Math.cos(angle));
            point.put("lng", lng + km / (KM_PER_DEGREE * Math.cos(Math.toRadians(lat))) * Math.sin(angle));
        }
    }
}
