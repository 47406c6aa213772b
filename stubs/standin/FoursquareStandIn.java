package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * A stand-in for Foursquare, as the app's share handling reaches it, from the data file's
 * "foursquare" venues ({id, name, shortLink, latitude, longitude, formattedAddress}):
 *
 * HEAD|GET http://4sq.com/{shortLink} (the short link of a share) -> 302 to the venue's page
 *     http://foursquare.com/v/{name as a slug}/{id}, as a link shortener answers; an unknown link 404.
 * HEAD|GET http://foursquare.com/v/{slug}/{id} -> 200 with the venue's name, an unknown venue 404.
 * GET /v2/venues/{id}?client_id=..&client_secret=..&v=.. (api.foursquare.com through services.base)
 *     -> {meta: {code: 200}, response: {venue: {id, name, location: {lat, lng, formattedAddress}}}};
 *     an unknown id 400 {meta: {code: 400, errorType: "param_error", errorDetail}}.
 *
 * The two web hosts (HOSTS) are not coded addresses: the phone's network reaches them through the
 * stand-ins' address as its proxy, and they are told apart by the request's Host.
 */
final class FoursquareStandIn implements HttpHandler {

    /** The hosts of Foursquare's short links and venue pages. */
    static final List<String> HOSTS = Arrays.asList("4sq.com", "foursquare.com");

    private final StandInData data;

    FoursquareStandIn(StandInData data) {
        this.data = data;
    }

    /** Whether the request is for one of HOSTS (through the proxy). */
    static boolean serves(HttpExchange exchange) {
        return HOSTS.contains(host(exchange));
    }

    /** The request's Host without its port, or null. */
    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? null : host.replaceFirst(":\\d+$", "");
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String host = host(exchange);
        String path = exchange.getRequestURI().getPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        if ("4sq.com".equals(host)) {
            JsonNode venue = venue("shortLink", last);
            if (venue == null) {
                Exchanges.html(exchange, 404, ""); // no such short link
                return;
            }
            Exchanges.redirect(exchange, "http://foursquare.com/v/"
                    + venue.path("name").asText().toLowerCase().replaceAll("[^a-z0-9]+", "-") + "/" + venue.path("id").asText());
        } else if ("foursquare.com".equals(host)) {
            JsonNode venue = path.startsWith("/v/") ? venue("id", last) : null;
            boolean head = exchange.getRequestMethod().equals("HEAD");
            Exchanges.html(exchange, venue == null ? 404 : 200, venue == null || head ? "" : "<h1>" + venue.path("name").asText() + "</h1>");
        } else {
            JsonNode venue = venue("id", last);
            ObjectNode body = StandInData.MAPPER.createObjectNode();
            ObjectNode meta = body.putObject("meta");
            if (venue == null) {
                meta.put("code", 400).put("errorType", "param_error").put("errorDetail", "Value " + last + " is invalid for venue id");
                Exchanges.json(exchange, 400, body);
                return;
            }
            meta.put("code", 200);
            ObjectNode answer = body.putObject("response").putObject("venue");
            answer.put("id", venue.path("id").asText()).put("name", venue.path("name").asText());
            answer.putObject("location").put("lat", venue.path("latitude").asDouble())
                    .put("lng", venue.path("longitude").asDouble()).set("formattedAddress", venue.path("formattedAddress"));
            Exchanges.json(exchange, 200, body);
        }
    }

    private JsonNode venue(String field, String value) {
        return StandInData.find(data.get("foursquare").path("venues"), field, value);
    }
}
