package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the vehicle service (VHS), as vehicle.VHSRetrofitClient calls it on the start
 * flow, for the user of the request's access token:
 *
 * GET /api/v1/vehicles/{vin}/dynamic?force={true|false} -> {dynamicVehicleData, aggregatedVehicleData}
 * GET /api/v1/vehicles/{vin}/rangemap                    -> RangeOnMapStandIn (range on map, same path)
 *
 * GET /api/v1/vehicles/{vin}/location?longitude=..&latitude=.. -> {code, latitude, longitude}
 * POST /api/v1/vehicles/{vin}/poi {name, latitude, longitude, ...} -> the destination sent to the car
 * PUT /api/v1/vehicles/{vin}/licenseplate {licensePlate} -> changes the plate (licensePlate, below)
 *
 * The answer is the vehicle's state in the data file (each value as {status, value}), as the
 * commands left it. The location is the vehicle's "location" of the data file (code SUCCESS), or
 * LOCATION_UNKNOWN without one, or VEHICLE_TOO_FAR_AWAY when the phone asking is farther from it
 * than the data file's map.vehicleFinderRangeKm; a destination sent to the car is kept as its
 * last "destination" for the run. Without a valid token it answers 401; a vehicle that isn't the user's gets 404.
 * The other paths under /api/v1/vehicles/ go by their last segment to the services that share the
 * address: the vehicle image service (VehicleImageStandIn) and the vehicle commands
 * (VehicleCommandStandIn).
 */
final class VehicleServiceStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;
    private final HttpHandler images;
    private final HttpHandler commands;

    VehicleServiceStandIn(StandInData data, SignInStandIn signIn, HttpHandler images, HttpHandler commands) {
        this.data = data;
        this.signIn = signIn;
        this.images = images;
        this.commands = commands;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        switch (segments.length < 2 ? "" : segments[segments.length - 1]) {
            case "dynamic":
            case "rangemap":
                Exchanges.serve(exchange, this::dynamic);
                break;
            case "location":
                Exchanges.serve(exchange, this::location);
                break;
            case "poi":
                Exchanges.serve(exchange, this::poi);
                break;
            case "licenseplate":
                Exchanges.serve(exchange, unused -> licensePlate(exchange, segments[0]));
                break;
            case "image":
            case "image.png":
                images.handle(exchange);
                break;
            default:
                commands.handle(exchange);
                break;
        }
    }

    private void dynamic(HttpExchange exchange) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        if (segments.length != 2) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        String vin = segments[0];
        JsonNode vehicle = data.vehicle(vin);
        if (data.assignment(user, vin) == null || vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", vin + " is not a vehicle of this user");
            return;
        }
        if (segments[1].equals("rangemap")) {
            RangeOnMapStandIn.serve(exchange, vehicle);
            return;
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        synchronized (vehicle) {
            body.set("dynamicVehicleData", StandInData.orNull(vehicle.path("dynamicVehicleData")).deepCopy());
        }
        body.set("aggregatedVehicleData", StandInData.orNull(vehicle.path("aggregatedVehicleData")));
        Exchanges.json(exchange, 200, body);
    }

    /** The vehicle of the path's VIN when it is the user's; otherwise answers 401 or 404 and gives null. */
    private JsonNode usersVehicle(HttpExchange exchange, String method) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        if (segments.length != 2 || !Exchanges.requireMethod(exchange, method)) {
            if (segments.length != 2) {
                Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            }
            return null;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return null;
        }
        JsonNode vehicle = data.vehicle(segments[0]);
        if (data.assignment(user, segments[0]) == null || vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", segments[0] + " is not a vehicle of this user");
            return null;
        }
        return vehicle;
    }

    private void location(HttpExchange exchange) throws IOException {
        JsonNode vehicle = usersVehicle(exchange, "GET");
        if (vehicle == null) {
            return;
        }
        JsonNode at = vehicle.path("location");
        java.util.Map<String, String> phone = Exchanges.query(exchange);
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        double range = data.get("map").path("vehicleFinderRangeKm").asDouble(Double.MAX_VALUE);
        if (!at.has("latitude")) {
            body.put("code", "LOCATION_UNKNOWN");
        } else if (phone.containsKey("latitude") && GoogleMapsApiStandIn.metres(at.path("latitude").asDouble(),
                at.path("longitude").asDouble(), Double.parseDouble(phone.get("latitude")),
                Double.parseDouble(phone.get("longitude"))) > range * 1000) {
            body.put("code", "VEHICLE_TOO_FAR_AWAY");
        } else {
            body.put("code", "SUCCESS").put("latitude", at.path("latitude").asDouble()).put("longitude", at.path("longitude").asDouble());
        }
        Exchanges.json(exchange, 200, body);
    }

    private void poi(HttpExchange exchange) throws IOException {
        JsonNode vehicle = usersVehicle(exchange, "POST");
        if (vehicle == null) {
            return;
        }
        JsonNode destination = StandInData.MAPPER.readTree(Exchanges.readBody(exchange));
        if (!destination.has("latitude") || !destination.has("longitude")) {
            Exchanges.error(exchange, 400, "invalid_destination", "a destination needs latitude and longitude");
            return;
        }
        synchronized (vehicle) {
            ((ObjectNode) vehicle).set("destination", destination);
        }
        System.out.println("standin: the car " + vehicle.path("vin").asText() + " got the destination "
                + destination.path("name").asText("") + " " + destination.path("latitude") + "," + destination.path("longitude"));
        Exchanges.json(exchange, 200, destination);
    }

    /**
     * PUT /api/v1/vehicles/{vin}/licenseplate {licensePlate}: the vehicle's plate from now on (the
     * gateway's data of it shows the new one); an empty plate gets 400.
     */
    private void licensePlate(HttpExchange exchange, String vin) throws IOException {
        if (!Exchanges.requireMethod(exchange, "PUT")) {
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        JsonNode vehicle = data.vehicle(vin);
        if (data.assignment(user, vin) == null || vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", vin + " is not a vehicle of this user");
            return;
        }
        String plate = StandInData.MAPPER.readTree(Exchanges.readBody(exchange)).path("licensePlate").asText("").trim();
        if (plate.isEmpty()) {
            Exchanges.error(exchange, 400, "invalid_license_plate", "the license plate is empty");
            return;
        }
        ((ObjectNode) vehicle.path("staticVehicleData")).put("licensePlate", plate);
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.put("licensePlate", plate);
        Exchanges.json(exchange, 200, body);
    }
}
