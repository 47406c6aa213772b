/*
 * Routes each request by its method and last path segment to permission, start or stop, and keeps
 * each parking as an in-memory array in parkings, which start, stop, running and transactions
 * touch only while holding this handler's lock; a parking is never removed, so once stopped it
 * stays listed with its stop time and price.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A stand-in for the on-street parking payment service (urls.parkingPaymentServiceUrl), as the
 * kit's mbparkingkit OnstreetPaymentRetrofitClient calls it, for a vehicle of the data file:
 *
 * GET    /v1/vehicles/{vin}/permission?region&country -> {status: VALID} or {status: INVALID, causes, url}
 * POST   /v1/vehicles/{vin}/parking {spotId}          -> {startTimeUtc}
 * DELETE /v1/vehicles/{vin}/parking                   -> {startTimeUtc, stopTimeUtc, priceText}
 *
 * A vehicle may pay when its user is one of parking.paymentAccounts (else the cause is
 * NO_PARKOPEDIA_ACCOUNT). Parking starts in a zone of parking.zones that takes payment
 * (paymentapi), for a vehicle with a licence plate (else 400 vehicle.licenseplate.invalid), one
 * at a time (else 400 parking.transaction.alreadyinprogress); it runs until it is stopped and
 * costs the zone's priceschema.price_per_hour for each hour begun. Every parking is a transaction
 * of the user (ParkingBookingStandIn lists them). Unknown vehicles or zones get 404.
 */
final class ParkingPaymentStandIn implements HttpHandler {

    private final StandInData data;
    /** The parkings: [vin, zone, start, stop or null, priceText or null]. */
    private final List<Object[]> parkings = new ArrayList<>();

    ParkingPaymentStandIn(StandInData data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] s = Exchanges.segments(exchange);
        JsonNode vehicle = s.length == 4 && s[0].equals("v1") && s[1].equals("vehicles") ? data.vehicle(s[2]) : null;
        if (vehicle == null) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        String call = exchange.getRequestMethod() + " " + s[3];
        if (call.equals("GET permission")) {
            permission(exchange, s[2]);
        } else if (call.equals("POST parking")) {
            JsonNode body = StandInData.MAPPER.readTree(Exchanges.readBody(exchange));
            start(exchange, vehicle, body == null ? "" : body.path("spotId").asText(""));
        } else if (call.equals("DELETE parking")) {
            stop(exchange, s[2]);
        } else {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
        }
    }

    /** The user the vehicle belongs to, or null. */
    private JsonNode owner(String vin) {
        for (JsonNode user : data.get("users")) {
            if (data.assignment(user, vin) != null) {
                return user;
            }
        }
        return null;
    }

    private void permission(HttpExchange exchange, String vin) throws IOException {
        JsonNode owner = owner(vin);
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        boolean account = false;
        for (JsonNode ciamId : data.get("parking").path("paymentAccounts")) {
            account |= owner != null && ciamId.asText().equals(owner.path("user").path("ciamId").asText());
        }
        answer.put("status", account ? "VALID" : "INVALID");
        if (!account) {
            answer.putArray("causes").add("NO_PARKOPEDIA_ACCOUNT");
        }
        Exchanges.json(exchange, 200, answer);
    }

    private static void refuse(HttpExchange exchange, String code, String url) throws IOException {
        ObjectNode error = StandInData.MAPPER.createObjectNode();
        error.put("code", code);
        if (url != null) {
            error.put("url", url);
        }
        Exchanges.json(exchange, 400, error);
    }

    private synchronized Object[] running(String vin) {
        for (Object[] parking : parkings) {
            if (parking[0].equals(vin) && parking[3] == null) {
                return parking;
            }
        }
        return null;
    }

    private synchronized void start(HttpExchange exchange, JsonNode vehicle, String spotId) throws IOException {
        String vin = vehicle.path("vin").asText();
        JsonNode zone = StandInData.find(data.get("parking").path("zones"), "id", spotId);
        if (zone == null || !zone.has("paymentapi")) {
            Exchanges.error(exchange, 404, "unknown_space", spotId + " takes no payment");
        } else if (vehicle.path("staticVehicleData").path("licensePlate").asText("").isEmpty()) {
            refuse(exchange, "vehicle.licenseplate.invalid", data.withBase(data.get("parking").path("licensePlateUrl")).asText(null));
        } else if (running(vin) != null) {
            refuse(exchange, "parking.transaction.alreadyinprogress", null);
        } else {
            Object[] parking = {vin, zone, Instant.now().truncatedTo(ChronoUnit.SECONDS), null, null};
            parkings.add(parking);
            Exchanges.json(exchange, 200, information(parking));
        }
    }

    private synchronized void stop(HttpExchange exchange, String vin) throws IOException {
        Object[] parking = running(vin);
        if (parking == null) {
            refuse(exchange, "parking.transaction.notfound", null);
            return;
        }
        parking[3] = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        long hours = (Duration.between((Instant) parking[2], (Instant) parking[3]).getSeconds() + 3599) / 3600;
        double price = Math.max(1, hours) * Double.parseDouble(((JsonNode) parking[1]).path("priceschema").path("price_per_hour").asText("0"));
        parking[4] = String.format(Locale.ROOT, "%.2f \u20ac", price);
        Exchanges.json(exchange, 200, information(parking));
    }

    private static ObjectNode information(Object[] parking) {
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        answer.put("startTimeUtc", parking[2].toString());
        if (parking[3] != null) {
            answer.put("stopTimeUtc", parking[3].toString());
            answer.put("priceText", (String) parking[4]);
        }
        return answer;
    }

    /** The parking transactions of the user's vehicles, as the booking service lists them. */
    synchronized List<ObjectNode> transactions(JsonNode user) {
        List<ObjectNode> list = new ArrayList<>();
        for (Object[] parking : parkings) {
            if (data.assignment(user, (String) parking[0]) == null) {
                continue;
            }
            JsonNode zone = (JsonNode) parking[1];
            ObjectNode transaction = StandInData.MAPPER.createObjectNode();
            transaction.put("applicationName", "Onstreet");
            ObjectNode space = transaction.putObject("parkingSpace");
            space.set("parkingSpaceName", zone.path("name").isMissingNode() ? zone.path("street") : zone.path("name"));
            ObjectNode address = space.putObject("parkingSpaceAddress");
            address.set("street", zone.path("street"));
            address.set("zipCode", zone.path("postcode"));
            address.set("city", zone.path("city"));
            address.set("country", zone.path("country"));
            space.set("garageId", zone.path("id"));
            transaction.put("startTime", parking[2].toString());
            Instant end = parking[3] != null ? (Instant) parking[3] : Instant.now();
            transaction.put("duration", Duration.between((Instant) parking[2], end).toMinutes());
            if (parking[3] != null) {
                transaction.put("endTime", parking[3].toString());
                transaction.put("priceText", (String) parking[4]);
            }
            transaction.put("transactionStatus", parking[3] == null ? "ONGOING" : "ENDED");
            list.add(transaction);
        }
        return list;
    }
}
