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
 * The answer is the vehicle's state in the data file (each value as {status, value}), as the
 * commands left it. Without a valid token it answers 401; a vehicle that isn't the user's gets 404.
 * The other paths under /api/v1/vehicles/ go by their last segment to the services that share the
 * address: the vehicle image service (VehicleImageStandIn) and the vehicle commands
 * (VehicleCommandStandIn).
 */
final class VehicleServiceStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;
    private final HttpHandler images;
    private final HttpHandler commands;

    VehicleServiceStandIn(StandInData data, SignInStandIn signIn, HttpHandler images, HttpHandler commands) {
        this.data = data;
        this.signIn = signIn;
        this.images = images;
        this.commands = commands;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        switch (segments.length < 2 ? "" : segments[segments.length - 1]) {
            case "dynamic":
            case "rangemap":
                Exchanges.serve(exchange, this::dynamic);
                break;
            case "image":
            case "image.png":
                images.handle(exchange);
                break;
            default:
                commands.handle(exchange);
                break;
        }
    }

    private void dynamic(HttpExchange exchange) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        if (segments.length != 2) {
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
        synchronized (vehicle) {
            body.set("dynamicVehicleData", StandInData.orNull(vehicle.path("dynamicVehicleData")).deepCopy());
        }
        body.set("aggregatedVehicleData", StandInData.orNull(vehicle.path("aggregatedVehicleData")));
        Exchanges.json(exchange, 200, body);
    }
}
