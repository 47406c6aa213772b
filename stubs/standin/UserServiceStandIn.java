package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the user service, as user.UserServiceRetrofitClient calls it after the sign-in,
 * for the user of the request's access token:
 *
 * GET /api/v1/user -> {ciamId, accountCountryCode, preferredLanguageCode, hasPin, vehicles: [{vin, ordered}]}
 *
 * Built from the data file's user and the user's vehicles (a vehicle of type ORDERED is an ordered
 * one). Without a valid token it answers 401.
 */
final class UserServiceStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;

    UserServiceStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/api/v1/user")) {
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
        JsonNode account = user.path("user");
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("ciamId", StandInData.orNull(account.path("ciamId")));
        body.set("accountCountryCode", StandInData.orNull(account.path("accountCountryCode")));
        body.set("preferredLanguageCode", StandInData.orNull(user.path("preferredLanguageCode")));
        body.put("hasPin", account.path("havingPin").asBoolean(false));
        ArrayNode vehicles = body.putArray("vehicles");
        for (JsonNode assignment : user.path("vehicles")) {
            JsonNode vehicle = data.vehicle(assignment.path("vin").asText());
            if (vehicle != null) {
                ObjectNode entry = vehicles.addObject();
                entry.put("vin", vehicle.path("vin").asText());
                entry.put("ordered", "ORDERED".equals(vehicle.path("type").asText()));
            }
        }
        Exchanges.json(exchange, 200, body);
    }
}
