package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the sundown (market shut-down) service, as sundown.SundownServiceRetrofitClient
 * calls it below its coded address .../endpoint/sundown:
 *
 * GET /endpoint/sundown/{market} -> {active, market, storeUrl} of the market in the data file
 *
 * A market the data file doesn't name gets 404.
 */
final class SundownStandIn implements HttpHandler {

    private final StandInData data;

    SundownStandIn(StandInData data) {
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
        String[] segments = Exchanges.segments(exchange);
        String code = segments.length == 1 ? segments[0] : "";
        JsonNode market = data.market(code);
        if (market == null) {
            Exchanges.error(exchange, 404, "unknown_market", code);
            return;
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("active", StandInData.orNull(market.path("active")));
        body.put("market", code.toUpperCase(java.util.Locale.ROOT));
        body.set("storeUrl", StandInData.orNull(data.withBase(market.path("storeUrl"))));
        Exchanges.json(exchange, 200, body);
    }
}
