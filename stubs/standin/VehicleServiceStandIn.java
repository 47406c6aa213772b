package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the vehicle service (VHS), as vehicle.VHSRetrofitClient calls it on the start
 * flow, for the user of the request's access token:
 *
 * GET /api/v1/vehicles/{vin}/dynamic?force={true|false} -> {dynamicVehicleData, aggregatedVehicleData}
 *
 * The answer is the vehicle's state in the data file (each value as {status, value}). Without a
 * valid token it answers 401; a vehicle that isn't the user's gets 404.
 * PUT /api/v1/vehicles/{vin}/licenseplate changes the plate (licensePlate, below).
 */
final class VehicleServiceStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;

    VehicleServiceStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        if (segments.length == 2 && segments[1].equals("licenseplate")) {
            licensePlate(exchange, segments[0]);
            return;
        }
        if (segments.length != 2 || !segments[1].equals("dynamic")) {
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
        String vin = segments[0];
        JsonNode vehicle = data.vehicle(vin);
        if (data.assignment(user, vin) == null || vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", vin + " is not a vehicle of this user");
            return;
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("dynamicVehicleData", StandInData.orNull(vehicle.path("dynamicVehicleData")));
        body.set("aggregatedVehicleData", StandInData.orNull(vehicle.path("aggregatedVehicleData")));
        Exchanges.json(exchange, 200, body);
    }

    /**
     * PUT /api/v1/vehicles/{vin}/licenseplate {licensePlate}: the vehicle's plate from now on (the
     * gateway's data of it shows the new one); an empty plate gets 400.
     */
    private void licensePlate(HttpExchange exchange, String vin) throws IOException {
        if (!Exchanges.requireMethod(exchange, "PUT")) {
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        JsonNode vehicle = data.vehicle(vin);
        if (data.assignment(user, vin) == null || vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", vin + " is not a vehicle of this user");
            return;
        }
        String plate = StandInData.MAPPER.readTree(Exchanges.readBody(exchange)).path("licensePlate").asText("").trim();
        if (plate.isEmpty()) {
            Exchanges.error(exchange, 400, "invalid_license_plate", "the license plate is empty");
            return;
        }
        ((ObjectNode) vehicle.path("staticVehicleData")).put("licensePlate", plate);
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.put("licensePlate", plate);
        Exchanges.json(exchange, 200, body);
    }
}
