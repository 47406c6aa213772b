package standin;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * A stand-in for Google's web APIs that location.googleapis.GoogleMapApisRetrofitClient calls
 * (https://maps.googleapis.com/maps/api through "services.base"):
 *
 * GET /maps/api/distancematrix/json?origins=lat,lng&destinations=lat,lng&mode=walking|driving
 *     -> {status, origin_addresses, destination_addresses, rows: [{elements: [{status, distance, duration}]}]}
 * GET /maps/api/directions/json?origin=lat,lng&destination=lat,lng&mode=...
 *     -> {status, routes: [{legs: [{distance, duration}], overview_polyline: {points}}]}
 *
 * Both are computed from the points asked: the distance along the ground (great circle, one and a
 * half times for the roads' detours), walking at 5 km/h, driving at 40 km/h; the route's line runs
 * straight between the two points. A point that isn't "lat,lng" gets INVALID_REQUEST.
 */
final class GoogleMapsApiStandIn implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        Map<String, String> query = Exchanges.query(exchange);
        boolean matrix = segments.length > 0 && segments[0].equals("distancematrix");
        if (segments.length == 0 || !(matrix || segments[0].equals("directions"))) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        double[] from = point(query.get(matrix ? "origins" : "origin"));
        double[] to = point(query.get(matrix ? "destinations" : "destination"));
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        if (from == null || to == null) {
            Exchanges.json(exchange, 200, body.put("status", "INVALID_REQUEST"));
            return;
        }
        double metres = 1.5 * metres(from[0], from[1], to[0], to[1]);
        double speed = "walking".equals(query.get("mode")) ? 5 / 3.6 : 40 / 3.6;
        ObjectNode leg = StandInData.MAPPER.createObjectNode();
        leg.putObject("distance").put("value", Math.round(metres)).put("text", String.format(java.util.Locale.ROOT, "%.1f km", metres / 1000));
        long seconds = Math.round(metres / speed);
        leg.putObject("duration").put("value", seconds).put("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
        body.put("status", "OK");
        if (matrix) {
            body.putArray("origin_addresses").add(query.get("origins"));
            body.putArray("destination_addresses").add(query.get("destinations"));
            leg.put("status", "OK");
            body.putArray("rows").addObject().putArray("elements").add(leg);
        } else {
            ObjectNode route = body.putArray("routes").addObject();
            route.putArray("legs").add(leg);
            route.putObject("overview_polyline").put("points", polyline(from, to, 10));
        }
        Exchanges.json(exchange, 200, body);
    }

    private static double[] point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The distance in metres between two positions along the ground. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The straight line between the points in n steps, in Google's encoded polyline format. */
    private static String polyline(double[] from, double[] to, int steps) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (int i = 0; i <= steps; i++) {
            long lat = Math.round((from[0] + (to[0] - from[0]) * i / steps) * 1e5);
            long lng = Math.round((from[1] + (to[1] - from[1]) * i / steps) * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
