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
 * GET /api/v1/vehicles/{vin}/rangemap                    -> RangeOnMapStandIn (range on map, same path)
 *
 * The answer is the vehicle's state in the data file (each value as {status, value}). Without a
 * valid token it answers 401; a vehicle that isn't the user's gets 404.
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
        if (segments.length != 2 || !(segments[1].equals("dynamic") || segments[1].equals("rangemap"))) {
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
        if (segments[1].equals("rangemap")) {
            RangeOnMapStandIn.serve(exchange, vehicle);
            return;
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("dynamicVehicleData", StandInData.orNull(vehicle.path("dynamicVehicleData")));
        body.set("aggregatedVehicleData", StandInData.orNull(vehicle.path("aggregatedVehicleData")));
        Exchanges.json(exchange, 200, body);
    }
}
