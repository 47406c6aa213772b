package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.UUID;

/**
 * A stand-in for the POI service, as poi.PoiRetrofitClient calls it, for the user of the request's
 * access token: the user's favourite addresses (home, work, saved places), under "pois" of the data
 * file by the user's login, kept for the run.
 *
 * GET /api/v1/pois -> [{id, frontendId, name, alias, latitude, longitude, address, type, group}]
 * POST /api/v1/pois {...} -> the place stored, with its new id (a second HOME or WORK replaces the first)
 * PUT /api/v1/pois/{id} {...} -> the place as changed
 * DELETE /api/v1/pois/{id} -> 204
 *
 * Without a valid token it answers 401; an unknown id gets 404, a place without a position 400.
 */
final class PoiStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;

    PoiStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String id = path.startsWith("/api/v1/pois/") ? path.substring("/api/v1/pois/".length()) : null;
        String method = exchange.getRequestMethod();
        synchronized (data) {
            ObjectNode all = (ObjectNode) data.get("pois");
            ArrayNode pois = all.has(user.path("login").asText()) ? (ArrayNode) all.get(user.path("login").asText())
                    : all.putArray(user.path("login").asText());
            int index = -1;
            for (int i = 0; id != null && i < pois.size(); i++) {
                index = id.equals(pois.get(i).path("id").asText()) ? i : index;
            }
            if (id == null && method.equals("GET")) {
                Exchanges.json(exchange, 200, pois);
            } else if (id == null && method.equals("POST") || index >= 0 && method.equals("PUT")) {
                ObjectNode poi = (ObjectNode) StandInData.MAPPER.readTree(Exchanges.readBody(exchange));
                if (!poi.has("latitude") || !poi.has("longitude")) {
                    Exchanges.error(exchange, 400, "invalid_poi", "a place needs latitude and longitude");
                    return;
                }
                if (index >= 0) {
                    pois.set(index, poi.put("id", id));
                } else {
                    String type = poi.path("type").asText();
                    for (int i = pois.size() - 1; i >= 0; i--) {
                        if ((type.equals("HOME") || type.equals("WORK")) && type.equals(pois.get(i).path("type").asText())) {
                            pois.remove(i);
                        }
                    }
                    pois.add(poi.put("id", UUID.randomUUID().toString()));
                }
                Exchanges.json(exchange, 200, poi);
            } else if (index >= 0 && method.equals("DELETE")) {
                pois.remove(index);
                Exchanges.html(exchange, 204, "");
            } else if (id != null && index < 0) {
                Exchanges.error(exchange, 404, "unknown_poi", id);
            } else {
                Exchanges.error(exchange, 405, "method_not_allowed", method);
            }
        }
    }
}
