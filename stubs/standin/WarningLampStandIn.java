package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the warning lamp service, as warninglamp.WarninglampRetrofitClient calls it at
 * the configuration's urls.assistServicesWarningLampUrl ("{base}/assistServicesWarningLampUrl"):
 *
 * GET /assistServicesWarningLampUrl/warninglamps/{vin} -> {warninglamps: [{id, title, description, imageUrl}]}
 *
 * The lamps are those of "warningLamps" in the data file whose vehicle attribute the vehicle
 * reports (its dynamic data has it), in the file's order; a lamp whose attribute reads true is lit
 * and comes first. A VIN that is no vehicle of the data file gets 404.
 */
final class WarningLampStandIn implements HttpHandler {

    private final StandInData data;

    WarningLampStandIn(StandInData data) {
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
        JsonNode vehicle = segments.length == 1 ? data.vehicle(segments[0]) : null;
        if (vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", exchange.getRequestURI().getPath());
            return;
        }
        JsonNode dynamic;
        synchronized (vehicle) {
            dynamic = vehicle.path("dynamicVehicleData").deepCopy();
        }
        ArrayNode lit = StandInData.MAPPER.createArrayNode();
        ArrayNode others = StandInData.MAPPER.createArrayNode();
        for (JsonNode lamp : data.get("warningLamps")) {
            JsonNode attribute = dynamic.path(lamp.path("attribute").asText());
            if (attribute.isMissingNode()) {
                continue;
            }
            ObjectNode entry = (attribute.path("value").asBoolean(false) ? lit : others).addObject();
            entry.set("id", lamp.path("id"));
            entry.set("title", lamp.path("title"));
            entry.set("description", lamp.path("description"));
            entry.set("imageUrl", StandInData.orNull(lamp.path("imageUrl")));
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("warninglamps", lit.addAll(others));
        Exchanges.json(exchange, 200, body);
    }
}
