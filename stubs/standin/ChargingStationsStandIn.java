package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the charging-station service (urls.evCoreChargingStationProviderUrl), as
 * location.evcorecharging.EvCoreChargingRetrofitClient calls it, for the user of the request's
 * access token and one of the user's vehicles:
 *
 * GET /vehicles/{vin}/evchargingstations/v1/locations?bbox=lat,lon,lat,lon -> {locations: [...]} inside the box
 * GET /vehicles/{vin}/evchargingstations/v1/location/{locationId}          -> the location
 *
 * The locations are the data file's "chargingStations" (a location: its address and position,
 * stations and their EVSEs with availability and connectors); an EVSE where an eMSP session runs
 * shows as CHARGING, and a connector whose type is one of the asking vehicle's "chargingSockets"
 * (in the data file's vehicles) matches the vehicle's socket. Without a valid token it answers 401;
 * a vehicle that isn't the user's, or a location that doesn't exist, gets 404; a bbox that isn't
 * four numbers gets 400.
 */
final class ChargingStationsStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;
    private final EmspStandIn emsp;

    ChargingStationsStandIn(StandInData data, SignInStandIn signIn, EmspStandIn emsp) {
        this.data = data;
        this.signIn = signIn;
        this.emsp = emsp;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] s = Exchanges.segments(exchange);
        boolean list = s.length == 5 && s[4].equals("locations");
        boolean one = s.length == 6 && s[4].equals("location");
        if (!(list || one) || !s[0].equals("vehicles") || !s[2].equals("evchargingstations") || !s[3].equals("v1")) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        if (data.assignment(user, s[1]) == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", s[1] + " is not a vehicle of this user");
        } else if (one) {
            JsonNode location = StandInData.find(data.get("chargingStations"), "locationId", s[5]);
            if (location == null) {
                Exchanges.error(exchange, 404, "unknown_location", s[5]);
            } else {
                Exchanges.json(exchange, 200, withAvailability(location, s[1]));
            }
        } else {
            locations(exchange, s[1], Exchanges.query(exchange).get("bbox"));
        }
    }

    private void locations(HttpExchange exchange, String vin, String bbox) throws IOException {
        double[] box = new double[4];
        String[] parts = bbox == null ? new String[0] : bbox.split(",");
        try {
            for (int i = 0; i < 4; i++) {
                box[i] = Double.parseDouble(parts[i]);
            }
        } catch (RuntimeException e) {
            Exchanges.error(exchange, 400, "bad_bbox", "bbox is minLat,minLon,maxLat,maxLon, not " + bbox);
            return;
        }
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        ArrayNode locations = answer.putArray("locations");
        for (JsonNode location : data.get("chargingStations")) {
            if (StandInData.inArea(location.path("addressGeoLocations").path(0).path("geoLocation"), box[0], box[1], box[2], box[3])) {
                locations.add(withAvailability(location, vin));
            }
        }
        Exchanges.json(exchange, 200, answer);
    }

    /**
     * A copy of the location whose EVSEs in use show as CHARGING and whose connectors tell whether
     * they fit one of the vehicle's sockets.
     */
    private JsonNode withAvailability(JsonNode location, String vin) {
        JsonNode copy = data.withBase(location);
        JsonNode vehicle = data.vehicle(vin);
        JsonNode sockets = vehicle == null ? MissingNode.getInstance() : vehicle.path("chargingSockets");
        for (JsonNode station : copy.path("stations")) {
            for (JsonNode evse : station.path("evses")) {
                if (emsp.inUse(evse.path("cpoEvseId").asText()) && evse.path("availability").isObject()) {
                    ((ObjectNode) evse.path("availability")).put("status", "CHARGING");
                }
                for (JsonNode connector : evse.path("connectors")) {
                    boolean matches = false;
                    for (JsonNode socket : sockets) {
                        matches |= socket.asText().equals(connector.path("connectorType").asText());
                    }
                    ((ObjectNode) connector).put("matchesVehicleSocket", matches);
                }
            }
        }
        return copy;
    }
}
