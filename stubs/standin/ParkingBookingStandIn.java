package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the off-street parking booking service (urls.parkingBookingServiceUrl), as the
 * kit's mbparkingkit OffstreetBookingRetrofitClient and CurrentParkingRetrofitClient call it, for
 * a user of the data file (by the CIAM id in the path):
 *
 * GET    /v1/users/{ciamId}/vehicles/{vin}/prerequisites -> {provider, linkToC, restrictionDays, restrictionText}
 * POST   /v1/users/{ciamId}/vehicles/{vin}/quotes        {location_id, start_time_utc, stop_time_utc} -> the quote
 * POST   /v1/users/{ciamId}/vehicles/{vin}/bookings      the quote, application_name -> {}
 * DELETE /v1/users/{ciamId}/bookings/{bookingId}          -> {}
 * GET    /v1/users/{ciamId}/transactions?applicationName&transactionStatus&...  -> {pastTransactions, currentTransactions, upcomingTransactions}
 * GET    /v1/users/{ciamId}/transactions/current?currentDateTime                -> the same, without the past ones
 *
 * From the data file's "parking" section: a user may book when one of parking.bookingAccounts
 * (else 400 {code: NO_PARKOPEDIA_ACCOUNT}), garages with a bookingapi provider and a
 * bookingPricePerHour. A quote prices the hours begun; a booking is made from a quote of the user
 * and is listed (BOOKED) until it is cancelled, which its provider's cancellationNotice (minutes
 * before the start) allows until cancelByUTCTime. The list holds the user's on-street parkings of
 * ParkingPaymentStandIn too; each falls in past, current or upcoming by its times. Unknown users,
 * garages, quotes or bookings get 404.
 */
final class ParkingBookingStandIn implements HttpHandler {

    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final StandInData data;
    private final ParkingPaymentStandIn payment;
    private final Map<String, ObjectNode> quotes = new ConcurrentHashMap<>();
    /** The bookings made and not cancelled, as transactions, with the ciamId they belong to. */
    private final List<ObjectNode> bookings = new ArrayList<>();

    ParkingBookingStandIn(StandInData data, ParkingPaymentStandIn payment) {
        this.data = data;
        this.payment = payment;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] s = Exchanges.segments(exchange);
        JsonNode user = null;
        for (JsonNode candidate : data.get("users")) {
            if (s.length >= 4 && s[0].equals("v1") && s[1].equals("users") && candidate.path("user").path("ciamId").asText().equals(s[2])) {
                user = candidate;
            }
        }
        if (user == null) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        String call = exchange.getRequestMethod() + " " + String.join("/", Arrays.copyOfRange(s, 3, s.length));
        String vin = s.length == 6 && s[3].equals("vehicles") && data.assignment(user, s[4]) != null ? s[4] : null;
        if (call.equals("GET transactions") || call.equals("GET transactions/current")) {
            transactions(exchange, user, call.endsWith("current"));
        } else if (call.startsWith("DELETE bookings/") && s.length == 5) {
            cancel(exchange, s[2], s[4]);
        } else if (vin == null) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
        } else if (!hasAccount(s[2])) {
            ObjectNode error = StandInData.MAPPER.createObjectNode();
            error.put("code", "NO_PARKOPEDIA_ACCOUNT");
            Exchanges.json(exchange, 400, error);
        } else if (call.equals("GET vehicles/" + vin + "/prerequisites")) {
            Exchanges.json(exchange, 200, data.withBase(data.get("parking").path("bookingPrerequisites")));
        } else if (call.equals("POST vehicles/" + vin + "/quotes")) {
            quote(exchange, StandInData.MAPPER.readTree(Exchanges.readBody(exchange)));
        } else if (call.equals("POST vehicles/" + vin + "/bookings")) {
            book(exchange, s[2], StandInData.MAPPER.readTree(Exchanges.readBody(exchange)));
        } else {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
        }
    }

    private boolean hasAccount(String ciamId) {
        for (JsonNode account : data.get("parking").path("bookingAccounts")) {
            if (account.asText().equals(ciamId)) {
                return true;
            }
        }
        return false;
    }

    private JsonNode garage(String id) {
        JsonNode garage = StandInData.find(data.get("parking").path("garages"), "id", id);
        return garage != null && garage.path("bookingapi").path("providers").size() > 0 ? garage : null;
    }

    private void quote(HttpExchange exchange, JsonNode request) throws IOException {
        JsonNode garage = request == null ? null : garage(request.path("location_id").asText());
        Instant start;
        Instant stop;
        try {
            start = Instant.parse(request.path("start_time_utc").asText());
            stop = Instant.parse(request.path("stop_time_utc").asText());
        } catch (RuntimeException e) {
            start = null;
            stop = null;
        }
        if (garage == null || start == null || !stop.isAfter(start)) {
            Exchanges.error(exchange, 404, "no_quote", "no bookable garage or no time span in " + request);
            return;
        }
        ZoneId zone = ZoneId.of(garage.path("timeZone").asText("Europe/Berlin"));
        long hours = (Duration.between(start, stop).getSeconds() + 3599) / 3600;
        double price = hours * garage.path("bookingPricePerHour").asDouble();
        ObjectNode quote = StandInData.MAPPER.createObjectNode();
        quote.set("location_id", garage.path("id"));
        quote.put("start_time_utc", start.toString());
        quote.put("start_time_local", LOCAL.format(start.atZone(zone)));
        quote.put("stop_time_utc", stop.toString());
        quote.put("stop_time_local", LOCAL.format(stop.atZone(zone)));
        quote.put("quote_reference", "Q-" + UUID.randomUUID().toString().substring(0, 8));
        quote.put("currency", "EUR");
        quote.put("price", price);
        quote.put("price_text", String.format(Locale.ROOT, "%.2f \u20ac", price));
        quotes.put(quote.path("quote_reference").asText(), quote);
        Exchanges.json(exchange, 200, quote);
    }

    private synchronized void book(HttpExchange exchange, String ciamId, JsonNode request) throws IOException {
        ObjectNode quote = request == null ? null : quotes.remove(request.path("quote_reference").asText());
        if (quote == null) {
            Exchanges.error(exchange, 404, "unknown_quote", "no such quote: " + request);
            return;
        }
        JsonNode garage = garage(quote.path("location_id").asText());
        JsonNode address = garage.path("position").path("address");
        Instant start = Instant.parse(quote.path("start_time_utc").asText());
        String id = "B-" + UUID.randomUUID().toString().substring(0, 8);
        ObjectNode booking = StandInData.MAPPER.createObjectNode();
        booking.put("ciamId", ciamId);
        booking.put("applicationName", "Offstreet");
        ObjectNode space = booking.putObject("parkingSpace");
        space.set("parkingSpaceName", garage.path("name"));
        ObjectNode place = space.putObject("parkingSpaceAddress");
        place.set("street", address.path("street"));
        place.set("buildingNo", address.path("streetNo"));
        place.set("zipCode", address.path("postalCode"));
        place.set("city", address.path("city"));
        place.set("country", address.path("countryCode"));
        space.set("garageId", garage.path("id"));
        booking.set("startTime", quote.path("start_time_utc"));
        booking.set("endTime", quote.path("stop_time_utc"));
        booking.put("duration", Duration.between(start, Instant.parse(quote.path("stop_time_utc").asText())).toMinutes());
        booking.set("priceText", quote.path("price_text"));
        long notice = garage.path("bookingapi").path("providers").path(0).path("cancellationNotice").asLong(0);
        booking.put("cancelByUTCTime", start.minus(Duration.ofMinutes(notice)).toString());
        booking.put("externalBookingId", id);
        booking.put("transactionStatus", "BOOKED");
        booking.put("confirmationPDFURL", data.withBase(data.get("parking").path("passUrl")).asText("") + id + ".pdf");
        bookings.add(booking);
        Exchanges.json(exchange, 200, StandInData.MAPPER.createObjectNode());
    }

    private synchronized void cancel(HttpExchange exchange, String ciamId, String bookingId) throws IOException {
        for (ObjectNode booking : bookings) {
            if (booking.path("ciamId").asText().equals(ciamId) && booking.path("externalBookingId").asText().equals(bookingId)) {
                if (Instant.now().isAfter(Instant.parse(booking.path("cancelByUTCTime").asText()))) {
                    ObjectNode error = StandInData.MAPPER.createObjectNode();
                    error.put("code", "booking.cancellation.toolate");
                    Exchanges.json(exchange, 400, error);
                    return;
                }
                bookings.remove(booking);
                Exchanges.json(exchange, 200, StandInData.MAPPER.createObjectNode());
                return;
            }
        }
        Exchanges.error(exchange, 404, "unknown_booking", bookingId);
    }

    private synchronized void transactions(HttpExchange exchange, JsonNode user, boolean currentOnly) throws IOException {
        List<String> applications = values(exchange, "applicationName");
        List<String> statuses = values(exchange, "transactionStatus");
        List<ObjectNode> all = new ArrayList<>();
        for (ObjectNode booking : bookings) {
            if (booking.path("ciamId").asText().equals(user.path("user").path("ciamId").asText())) {
                ObjectNode copy = booking.deepCopy();
                copy.remove("ciamId");
                all.add(copy);
            }
        }
        all.addAll(payment.transactions(user));
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        ArrayNode past = answer.putArray("pastTransactions");
        ArrayNode current = answer.putArray("currentTransactions");
        ArrayNode upcoming = answer.putArray("upcomingTransactions");
        Instant now = Instant.now();
        for (ObjectNode transaction : all) {
            if ((!applications.isEmpty() && !applications.contains(transaction.path("applicationName").asText().toUpperCase(Locale.ROOT)))
                    || (!statuses.isEmpty() && !statuses.contains(transaction.path("transactionStatus").asText()))) {
                continue;
            }
            Instant start = Instant.parse(transaction.path("startTime").asText());
            String end = transaction.path("endTime").asText(null);
            if (end != null && !Instant.parse(end).isAfter(now)) {
                if (!currentOnly) {
                    past.add(transaction);
                }
            } else if (start.isAfter(now)) {
                upcoming.add(transaction);
            } else {
                current.add(transaction);
            }
        }
        Exchanges.json(exchange, 200, answer);
    }

    /** The values of a query parameter, given repeated or separated by commas. */
    private static List<String> values(HttpExchange exchange, String name) {
        List<String> values = new ArrayList<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith(name + "=")) {
                values.addAll(Arrays.asList(pair.substring(name.length() + 1).split(",")));
            }
        }
        return values;
    }
}
