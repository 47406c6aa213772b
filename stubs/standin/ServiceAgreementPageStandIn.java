package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the web page of a vehicle's service agreements (the configuration's
 * vehicleAssignmentUrl), as the app's web view loads it with the user's access token:
 *
 * GET /vehicleAssignmentUrl                  -> a page with an "accept" link for each of the user's
 *                                               vehicles whose GENERAL feature
 *                                               DISPLAY_SERVICEAGREEMENTS_PROMPT is ENABLED
 * GET /vehicleAssignmentUrl/accept?vin={vin} -> that vehicle's agreements accepted: the feature turns
 *                                               DISABLED, so the feature-toggle service stops asking
 *
 * Without a valid token it answers 401; a vehicle that isn't the user's, or that has nothing to
 * accept, gets 404.
 */
final class ServiceAgreementPageStandIn implements HttpHandler {

    private static final String PROMPT = "DISPLAY_SERVICEAGREEMENTS_PROMPT";

    private final StandInData data;
    private final SignInStandIn signIn;

    ServiceAgreementPageStandIn(StandInData data, SignInStandIn signIn) {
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
        if (exchange.getRequestURI().getPath().equals("/vehicleAssignmentUrl/accept")) {
            String vin = Exchanges.query(exchange).getOrDefault("vin", "");
            ObjectNode prompt = data.assignment(user, vin) == null ? null : prompt(data.vehicle(vin));
            if (prompt == null) {
                Exchanges.error(exchange, 404, "nothing_to_accept", vin + " has no service agreements to accept");
                return;
            }
            synchronized (prompt) {
                prompt.put("state", "DISABLED").put("phenotype", "DEACTIVATED");
            }
            Exchanges.html(exchange, 200, "<html><body><p>Service agreements accepted for " + vin + ".</p></body></html>");
            return;
        }
        StringBuilder page = new StringBuilder("<html><body><h1>Service agreements</h1>");
        for (JsonNode assignment : user.path("vehicles")) {
            String vin = assignment.path("vin").asText();
            if (prompt(data.vehicle(vin)) != null) {
                page.append("<p><a href=\"/vehicleAssignmentUrl/accept?vin=").append(vin).append("\">Accept for ")
                        .append(vin).append("</a></p>");
            }
        }
        Exchanges.html(exchange, 200, page.append("</body></html>").toString());
    }

    /** The vehicle's ENABLED agreements prompt (its GENERAL feature), or null. */
    private static ObjectNode prompt(JsonNode vehicle) {
        for (JsonNode category : vehicle == null ? StandInData.MAPPER.createArrayNode() : vehicle.path("featureCategories")) {
            for (JsonNode feature : category.path("features")) {
                if (category.path("name").asText().equals("GENERAL") && feature.path("name").asText().equals(PROMPT)
                        && feature.path("state").asText().equals("ENABLED")) {
                    return (ObjectNode) feature;
                }
            }
        }
        return null;
    }
}
