package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * A stand-in for the vehicle image service (SAS), as repositories.sas.SasRetrofitClient calls it,
 * and for the picture it points at:
 *
 * GET /api/v1/vehicles/{finOrVin}/image     -> {url: "{base}/api/v1/vehicles/{finOrVin}/image.png"}
 * GET /api/v1/vehicles/{finOrVin}/image.png -> a PNG of the vehicle's outline in its colour
 *
 * The picture's size and the colours by name are under "vehicleImages" of the data file; the
 * colour is the vehicle's staticVehicleData.color (grey for one not listed). A VIN that is no
 * vehicle of the data file gets 404.
 */
final class VehicleImageStandIn implements HttpHandler {

    private final StandInData data;
    private final String baseUrl;

    VehicleImageStandIn(StandInData data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        JsonNode vehicle = segments.length == 2 ? data.vehicle(segments[0]) : null;
        if (vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", exchange.getRequestURI().getPath());
        } else if (segments[1].equals("image")) {
            ObjectNode body = StandInData.MAPPER.createObjectNode();
            body.put("url", baseUrl + "/api/v1/vehicles/" + segments[0] + "/image.png");
            Exchanges.json(exchange, 200, body);
        } else {
            byte[] png = picture(vehicle.path("staticVehicleData").path("color").asText(""));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            System.out.println("standin: GET " + exchange.getRequestURI().getPath() + " -> 200");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        }
    }

    /** A side view of a car: body, cabin and two wheels, in the colour of that name. */
    private byte[] picture(String colorName) throws IOException {
        JsonNode settings = data.get("vehicleImages");
        int width = settings.path("width").asInt(640);
        int height = settings.path("height").asInt(300);
        Color color = Color.decode(settings.path("colors").path(colorName).asText("#7A7F85"));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fillRoundRect(width / 4, height / 5, width / 2, height / 3, height / 6, height / 6);
        g.fillRoundRect(width / 16, height * 2 / 5, width * 7 / 8, height / 3, height / 8, height / 8);
        g.setColor(Color.DARK_GRAY);
        int wheel = height / 4;
        g.fillOval(width / 5, height * 3 / 5, wheel, wheel);
        g.fillOval(width * 4 / 5 - wheel, height * 3 / 5, wheel, wheel);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
