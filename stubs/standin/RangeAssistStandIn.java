package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for EV range assist routing (urls.evRangeAssistProviderUrl), as
 * location.evrangeassist.EvRangeAssistRetrofitClient calls it, for the user of the request's access
 * token:
 *
 * POST /routing/v1/evroutes {vin, currentSoc, minimumArrivalSoc, distanceUnit, origin: {lat, lon},
 *                            destination: {lat, lon}, destinationAddress}
 *   -> {routingResponse: {routes: [{points: [{lat, lon}], chargingStops: [{locationId, name, position, arrivalSoc}]}]}}
 *
 * The route goes straight from stop to stop. The vehicle's kilometres per percent of charge come
 * from its electric range and charge in the data file; where the charge left wouldn't reach the
 * destination with minimumArrivalSoc, the route stops at the data file's charging station
 * ("chargingStations") that is reachable and nearest to the destination, and charges there to the
 * eMSP's maxSoc. Without such a station the route list is empty. Without a valid token it answers
 * 401; a vehicle that isn't the user's gets 404.
 */
final class RangeAssistStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;

    RangeAssistStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith("/routing/v1/evroutes")) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        if (!Exchanges.requireMethod(exchange, "POST")) {
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        JsonNode request = StandInData.MAPPER.readTree(Exchanges.readBody(exchange));
        String vin = request == null ? null : request.path("vin").asText(null);
        JsonNode vehicle = data.vehicle(vin);
        if (vehicle == null || data.assignment(user, vin) == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", vin + " is not a vehicle of this user");
            return;
        }
        JsonNode state = vehicle.path("dynamicVehicleData");
        double kmPerPercent = state.path("electricRangeKm").path("value").asDouble()
                / Math.max(1, state.path("electricChargePercent").path("value").asDouble());
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        ArrayNode routes = answer.putObject("routingResponse").putArray("routes");
        ObjectNode route = StandInData.MAPPER.createObjectNode();
        ArrayNode points = route.putArray("points");
        ArrayNode stops = route.putArray("chargingStops");
        JsonNode here = request.path("origin");
        JsonNode destination = request.path("destination");
        double soc = request.path("currentSoc").asDouble();
        double minimum = request.path("minimumArrivalSoc").asDouble();
        points.add(here);
        while (soc - km(here, destination) / kmPerPercent < minimum) {
            JsonNode next = null;
            for (JsonNode location : data.get("chargingStations")) {
                JsonNode position = position(location);
                if (soc - km(here, position) / kmPerPercent >= minimum
                        && km(position, destination) < km(here, destination)
                        && (next == null || km(position, destination) < km(position(next), destination))) {
                    next = location;
                }
            }
            if (next == null) {
                Exchanges.json(exchange, 200, answer);
                return;
            }
            JsonNode position = position(next);
            ObjectNode stop = stops.addObject();
            stop.set("locationId", next.path("locationId"));
            stop.set("name", next.path("cpoName"));
            stop.set("position", position);
            stop.put("arrivalSoc", (int) Math.floor(soc - km(here, position) / kmPerPercent));
            points.add(position);
            soc = data.get("emsp").path("maxSoc").asDouble(80);
            here = position;
        }
        points.add(destination);
        routes.add(route);
        Exchanges.json(exchange, 200, answer);
    }

    private static ObjectNode position(JsonNode location) {
        JsonNode geo = location.path("addressGeoLocations").path(0).path("geoLocation");
        ObjectNode position = StandInData.MAPPER.createObjectNode();
        position.put("lat", geo.path("latitude").asDouble());
        position.put("lon", geo.path("longitude").asDouble());
        return position;
    }

    /** The great-circle distance in km between two {lat, lon}. */
    private static double km(JsonNode a, JsonNode b) {
        double lat1 = Math.toRadians(a.path("lat").asDouble());
        double lat2 = Math.toRadians(b.path("lat").asDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.path("lon").asDouble() - a.path("lon").asDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
