package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the maintenance status service, as maintenance.MtsRetrofitClient calls it below
 * its coded address:
 *
 * GET /api/v1/maintenance/mode -> "NONE" or "MAINTENANCE", the data file's "maintenance" ("NONE"
 * when it names none)
 */
final class MaintenanceStandIn implements HttpHandler {

    private final StandInData data;

    MaintenanceStandIn(StandInData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        if (!exchange.getRequestURI().getPath().equals("/api/v1/maintenance/mode")) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        JsonNode mode = data.get("maintenance");
        Exchanges.json(exchange, 200, mode == null || !mode.isTextual() ? TextNode.valueOf("NONE") : mode);
    }
}
