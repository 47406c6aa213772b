package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A stand-in for the order management service (COMS), as productiontracker.COMSRetrofitClient
 * calls it at urls.comsUrl with the app's Basic authorization (user "mobileapp"):
 *
 * GET /comsUrl/orders?orderNumber={ciamId}&amp;vehicleIdentifier&amp;language
 *     -> {orderContent: [{orderedVehiclePage, productionStagePages, linkOrderVehiclePage}]}
 *
 * The app sends the user's CIAM id in "orderNumber"; the answer holds the data file's orders
 * ("orders") whose customer is that user, an empty list for anyone else. Without the Basic
 * authorization it answers 401.
 */
final class OrderManagementStandIn implements HttpHandler {

    private final StandInData data;

    OrderManagementStandIn(StandInData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/comsUrl/orders")) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")
                || !new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8)
                .startsWith("mobileapp:")) {
            Exchanges.error(exchange, 401, "unauthorized", "the app's Basic authorization is needed");
            return;
        }
        String customer = Exchanges.query(exchange).get("orderNumber");
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        ArrayNode orders = body.putArray("orderContent");
        for (JsonNode order : data.get("orders")) {
            if (order.path("customer").asText().equals(customer)) {
                ObjectNode content = orders.addObject();
                content.set("orderedVehiclePage", StandInData.orNull(data.withBase(order.path("orderedVehiclePage"))));
                content.set("productionStagePages", StandInData.orNull(data.withBase(order.path("productionStagePages"))));
                content.set("linkOrderVehiclePage", StandInData.orNull(order.path("linkOrderVehiclePage")));
            }
        }
        Exchanges.json(exchange, 200, body);
    }
}
