package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the feature-toggle service (FTS), as features.FtsRetrofitClient calls it, for the
 * user of the request's access token:
 *
 * GET /api/v1/features/{fin} -> {userState, categories: [{name, features: [{name, state, phenotype}]}]}
 *
 * The user state is the user's for that vehicle, the categories the vehicle's. The production
 * tracker (category INSPIRE_ME) is the user's: once the user has an ordered vehicle (type ORDERED),
 * its INSPIRE_ME category comes with every vehicle's answer. Without a valid token it answers 401;
 * a vehicle that isn't the user's gets 404.
 */
final class FeatureToggleStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;

    FeatureToggleStandIn(StandInData data, SignInStandIn signIn) {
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
        String[] segments = Exchanges.segments(exchange);
        String fin = segments.length == 1 ? segments[0] : "";
        JsonNode assignment = data.assignment(user, fin);
        JsonNode vehicle = data.vehicle(fin);
        if (assignment == null || vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", fin + " is not a vehicle of this user");
            return;
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("userState", StandInData.orNull(assignment.path("userState")));
        ArrayNode categories = body.putArray("categories");
        categories.addAll((ArrayNode) StandInData.orEmptyList(vehicle.path("featureCategories")));
        for (JsonNode own : user.path("vehicles")) {
            JsonNode ordered = data.vehicle(own.path("vin").asText());
            if (ordered != null && "ORDERED".equals(ordered.path("type").asText())
                    && StandInData.find(categories, "name", "INSPIRE_ME") == null) {
                JsonNode tracker = StandInData.find(ordered.path("featureCategories"), "name", "INSPIRE_ME");
                if (tracker != null) {
                    categories.add(tracker);
                }
            }
        }
        Exchanges.json(exchange, 200, body);
    }
}
