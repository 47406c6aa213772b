package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the gateway (BFF), as the app's repositories.retrofitclients calls it, for the
 * user of the request's access token (from the sign-in stand-in):
 *
 * GET /api/v1/appdata/user                 -> the user's gateway user object
 * GET /api/v1/appdata/vehicles             -> the user's vehicles [{fin, vehicleTitle, licensePlate, imageUrl, type}]
 * GET /api/v1/appdata/featureenablements   -> the user's feature enablements [{name, enablement}]
 * GET /api/v1/appdata/sections             -> the user's app sections
 * GET /api/v1/dashboarddata/{vin}          -> {staticVehicleData, metaData: {appSections, featureEnablements, userVehicleState: {userState}}}
 * GET /api/v1/vehicledata/enablements      -> {sendToCarStatusList: [{vin, status}]}
 *
 * Without a valid token it answers 401; a VIN that isn't the user's gets 404.
 */
final class GatewayStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;

    GatewayStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        String context = exchange.getHttpContext().getPath();
        String[] segments = Exchanges.segments(exchange);
        String resource = segments.length == 1 ? segments[0] : null;
        if (context.equals("/api/v1/appdata/") && "user".equals(resource)) {
            Exchanges.json(exchange, 200, StandInData.orNull(data.withBase(user.path("user"))));
        } else if (context.equals("/api/v1/appdata/") && "vehicles".equals(resource)) {
            Exchanges.json(exchange, 200, compactVehicles(user));
        } else if (context.equals("/api/v1/appdata/") && "featureenablements".equals(resource)) {
            Exchanges.json(exchange, 200, StandInData.orEmptyList(user.path("featureEnablements")));
        } else if (context.equals("/api/v1/appdata/") && "sections".equals(resource)) {
            Exchanges.json(exchange, 200, StandInData.orNull(user.path("appSections")));
        } else if (context.equals("/api/v1/dashboarddata/") && resource != null) {
            dashboardData(exchange, user, resource);
        } else if (context.equals("/api/v1/vehicledata/") && "enablements".equals(resource)) {
            Exchanges.json(exchange, 200, vehicleDataEnablements(user));
        } else {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
        }
    }

    private ArrayNode compactVehicles(JsonNode user) {
        ArrayNode list = StandInData.MAPPER.createArrayNode();
        for (JsonNode assignment : user.path("vehicles")) {
            JsonNode vehicle = data.vehicle(assignment.path("vin").asText());
            if (vehicle == null) {
                continue;
            }
            JsonNode staticData = data.withBase(vehicle.path("staticVehicleData"));
            ObjectNode compact = list.addObject();
            compact.put("fin", vehicle.path("vin").asText());
            compact.set("vehicleTitle", StandInData.orNull(vehicle.path("title")));
            compact.set("licensePlate", StandInData.orNull(staticData.path("licensePlate")));
            compact.set("imageUrl", StandInData.orNull(staticData.path("imageUrl")));
            compact.set("type", StandInData.orNull(vehicle.path("type")));
        }
        return list;
    }

    private void dashboardData(HttpExchange exchange, JsonNode user, String vin) throws IOException {
        JsonNode assignment = data.assignment(user, vin);
        JsonNode vehicle = data.vehicle(vin);
        if (assignment == null || vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", vin + " is not a vehicle of this user");
            return;
        }
        ObjectNode userVehicleState = StandInData.MAPPER.createObjectNode();
        userVehicleState.set("userState", StandInData.orNull(assignment.path("userState")));
        ObjectNode metaData = StandInData.MAPPER.createObjectNode();
        metaData.set("appSections", StandInData.orNull(user.path("appSections")));
        metaData.set("featureEnablements", StandInData.orEmptyList(vehicle.path("featureEnablements")));
        metaData.set("userVehicleState", userVehicleState);
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("staticVehicleData", StandInData.orNull(data.withBase(vehicle.path("staticVehicleData"))));
        body.set("metaData", metaData);
        Exchanges.json(exchange, 200, body);
    }

    private ObjectNode vehicleDataEnablements(JsonNode user) {
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        ArrayNode list = body.putArray("sendToCarStatusList");
        for (JsonNode assignment : user.path("vehicles")) {
            JsonNode vehicle = data.vehicle(assignment.path("vin").asText());
            if (vehicle != null) {
                ObjectNode status = list.addObject();
                status.put("vin", vehicle.path("vin").asText());
                status.set("status", StandInData.orNull(vehicle.path("sendToCar")));
            }
        }
        return body;
    }
}
