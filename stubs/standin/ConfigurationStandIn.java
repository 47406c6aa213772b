package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the configuration service (CFS), as configuration.CFSRetrofitClient calls it:
 *
 * GET /api/v1/configurations/certhashes  -> the pinning domains of the data file [{domain, pins}]
 * GET /api/v1/configurations/prelogin    -> {urls: {registrationUrl}} of the market the request names
 *                                           (header toc-selected-country, else account-country-code)
 * GET /api/v1/configurations/{region}    -> the configuration {urls, services, phoneNumbers,
 *                                           pollingIntervals, phase1ScreenDisplayFrequencyInMinutes}
 *                                           of a market, by its code or by the VIN of one of its vehicles
 *
 * The configuration is the data file's template with the market's phone numbers; its "{base}"
 * addresses become the stand-ins' own, so every service it names is a stand-in.
 */
final class ConfigurationStandIn implements HttpHandler {

    private final StandInData data;

    ConfigurationStandIn(StandInData data) {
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
        if (segments.length != 1) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
        } else if (segments[0].equals("certhashes")) {
            Exchanges.json(exchange, 200, StandInData.orEmptyList(data.withBase(data.get("pinningDomains"))));
        } else if (segments[0].equals("prelogin")) {
            prelogin(exchange);
        } else {
            configuration(exchange, segments[0]);
        }
    }

    private void prelogin(HttpExchange exchange) throws IOException {
        String country = exchange.getRequestHeaders().getFirst("toc-selected-country");
        if (country == null || country.isEmpty()) {
            country = exchange.getRequestHeaders().getFirst("account-country-code");
        }
        JsonNode market = data.market(country);
        if (market == null) {
            Exchanges.error(exchange, 404, "unknown_market", "no prelogin configuration for market " + country);
            return;
        }
        ObjectNode urls = StandInData.MAPPER.createObjectNode();
        urls.set("registrationUrl", StandInData.orNull(market.path("registrationUrl")));
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("urls", urls);
        Exchanges.json(exchange, 200, data.withBase(body));
    }

    private void configuration(HttpExchange exchange, String region) throws IOException {
        JsonNode vehicle = data.vehicle(region);
        JsonNode market = data.market(vehicle != null ? vehicle.path("market").asText(null) : region);
        if (market == null) {
            Exchanges.error(exchange, 404, "unknown_region", "no configuration for " + region);
            return;
        }
        ObjectNode configuration = (ObjectNode) data.withBase(data.get("configuration"));
        if (market.has("phoneNumbers")) {
            configuration.set("phoneNumbers", market.get("phoneNumbers"));
        }
        Exchanges.json(exchange, 200, configuration);
    }
}
