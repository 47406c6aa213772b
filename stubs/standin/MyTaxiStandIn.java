package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the mytaxi radar, as location.mytaxi.MyTaxiRetrofitClient calls it (the
 * configuration's myTaxiRadarUrl):
 *
 * GET {myTaxiRadarUrl}/?p1Lat=..&p1Lon=..&p2Lat=..&p2Lon=.. -> {poiList: [{id, coordinate: {latitude, longitude}, state, type}]}
 *
 * The taxis are those of "taxis" in the data file that stand between the two asked corners; a
 * request without them gets 400.
 */
final class MyTaxiStandIn implements HttpHandler {

    private final StandInData data;

    MyTaxiStandIn(StandInData data) {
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
        double[] area = Exchanges.numbers(exchange, "invalid_area", "the area's corners are needed", "p1Lat", "p1Lon", "p2Lat", "p2Lon");
        if (area == null) {
            return;
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        ArrayNode taxis = body.putArray("poiList");
        for (JsonNode taxi : data.get("taxis")) {
            if (StandInData.inArea(taxi.path("coordinate"), area[0], area[1], area[2], area[3])) {
                taxis.add(taxi);
            }
        }
        Exchanges.json(exchange, 200, body);
    }
}
