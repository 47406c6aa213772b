package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the guide video service, as guidevideos.GuideVideosRetrofitClient calls it at
 * urls.assistServicesGuideVideoUrl:
 *
 * GET /assistServicesGuideVideoUrl/videos/{vin} -> {videos: [{position, title, description, url}]}
 *
 * The videos are those the data file's "guideVideos" holds for the vehicle's model
 * (staticVehicleData.model); a model without any gets an empty list, a VIN the data file doesn't
 * have gets 404.
 */
final class GuideVideoStandIn implements HttpHandler {

    private final StandInData data;

    GuideVideoStandIn(StandInData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        if (segments.length != 1) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        JsonNode vehicle = data.vehicle(segments[0]);
        if (vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", "no vehicle " + segments[0]);
            return;
        }
        String model = vehicle.path("staticVehicleData").path("model").asText();
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("videos", StandInData.orEmptyList(data.withBase(data.get("guideVideos").path(model))));
        Exchanges.json(exchange, 200, body);
    }
}
