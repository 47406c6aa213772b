package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the user service, as user.UserServiceRetrofitClient calls it after the sign-in,
 * for the user of the request's access token:
 *
 * GET  /api/v1/user -> {ciamId, accountCountryCode, preferredLanguageCode, hasPin, vehicles: [{vin, ordered}]}
 * POST /api/v1/user/orders {orderNumber, dateOfOrder, name} -> {orderNumber, vin}: the order's
 *      vehicle becomes the user's; else {code, message} with INVALID_ARGUMENT (400),
 *      INVALID_ORDER_IDENTIFIER (404, no order of that number and date) or ALREADY_BOUND (409)
 * POST /api/v1/user/vehicles/qrcode {qrCode} -> {finOrVin}: the code's vehicle becomes the user's
 *      (MAIN_USER); else {message} with 404 (a code of no vehicle) or 409 (already the user's)
 *
 * Built from the data file's user and the user's vehicles (a vehicle of type ORDERED is an ordered
 * one), its "orders" and "vehicleQrCodes"; a vehicle added stays the user's for the run (the
 * gateway lists it too). Without a valid token it answers 401.
 * The PIN calls below (pin) keep the PIN each user sets for the rest of the run.
 */
final class UserServiceStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;

    /** login -> the PIN set in this run, and the wrong PINs given since the last right one. */
    private final Map<String, String> pins = new ConcurrentHashMap<>();
    private final Map<String, Integer> wrongPins = new ConcurrentHashMap<>();

    UserServiceStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api/v1/user/orders") || path.equals("/api/v1/user/vehicles/qrcode")) {
            addVehicle(exchange, path.endsWith("/orders"));
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/api/v1/user/pin")) {
            pin(exchange);
            return;
        }
        if (!exchange.getRequestURI().getPath().equals("/api/v1/user")) {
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
        JsonNode account = user.path("user");
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.set("ciamId", StandInData.orNull(account.path("ciamId")));
        body.set("accountCountryCode", StandInData.orNull(account.path("accountCountryCode")));
        body.set("preferredLanguageCode", StandInData.orNull(user.path("preferredLanguageCode")));
        body.put("hasPin", pins.containsKey(user.path("login").asText()) || account.path("havingPin").asBoolean(false));
        ArrayNode vehicles = body.putArray("vehicles");
        for (JsonNode assignment : user.path("vehicles")) {
            JsonNode vehicle = data.vehicle(assignment.path("vin").asText());
            if (vehicle != null) {
                ObjectNode entry = vehicles.addObject();
                entry.put("vin", vehicle.path("vin").asText());
                entry.put("ordered", "ORDERED".equals(vehicle.path("type").asText()));
            }
        }
        Exchanges.json(exchange, 200, body);
    }

    /**
     * POST /api/v1/user/pin?active=  {pin}  sets the PIN (also after a lockout or a forgotten one)
     * GET  /api/v1/user/pin/verify   header pin: the PIN is right (200) or not
     * PUT  /api/v1/user/pin          header pin (the current PIN), {pin}: the new PIN
     * A wrong PIN answers 400 {errorCode: ATTEMPTS_LEFT, attemptsLeft}; after the data file's
     * pin.attempts wrong ones (3 without it) the PIN is locked: 403 {errorCode: PIN_ERROR} until a
     * new one is set. Without a PIN set: 400 {errorCode: PIN_REQUIRED}; an empty one: PIN_EMPTY.
     */
    private void pin(HttpExchange exchange) throws IOException {
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        String login = user.path("login").asText();
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/api/v1/user/pin") && method.equals("POST")) {
            String pin = StandInData.MAPPER.readTree(Exchanges.readBody(exchange)).path("pin").asText("");
            if (pin.isEmpty()) {
                pinError(exchange, 400, "PIN_EMPTY", null);
                return;
            }
            pins.put(login, pin);
            wrongPins.remove(login);
            ((ObjectNode) user.path("user")).put("havingPin", true); // the gateway's user has one now
            Exchanges.noContent(exchange);
        } else if (path.equals("/api/v1/user/pin/verify") && Exchanges.requireMethod(exchange, "GET")) {
            if (rightPin(exchange, login)) {
                Exchanges.noContent(exchange);
            }
        } else if (path.equals("/api/v1/user/pin") && Exchanges.requireMethod(exchange, "PUT")) {
            String pin = StandInData.MAPPER.readTree(Exchanges.readBody(exchange)).path("pin").asText("");
            if (rightPin(exchange, login)) {
                if (pin.isEmpty()) {
                    pinError(exchange, 400, "PIN_EMPTY", null);
                    return;
                }
                pins.put(login, pin);
                Exchanges.noContent(exchange);
            }
        } else if (!path.equals("/api/v1/user/pin") && !path.equals("/api/v1/user/pin/verify")) {
            Exchanges.error(exchange, 404, "not_found", path);
        }
    }

    /** True when the request's "pin" header is the user's PIN; else the error is answered. */
    boolean rightPin(HttpExchange exchange, String login) throws IOException {
        String pin = pins.get(login);
        int attempts = data.get("pin").path("attempts").asInt(3);
        int wrong = wrongPins.getOrDefault(login, 0);
        if (pin == null) {
            pinError(exchange, 400, "PIN_REQUIRED", null);
        } else if (wrong >= attempts) {
            pinError(exchange, 403, "PIN_ERROR", null);
        } else if (pin.equals(exchange.getRequestHeaders().getFirst("pin"))) {
            wrongPins.remove(login);
            return true;
        } else {
            wrongPins.put(login, ++wrong);
            if (wrong >= attempts) {
                pinError(exchange, 403, "PIN_ERROR", null);
            } else {
                pinError(exchange, 400, "ATTEMPTS_LEFT", attempts - wrong);
            }
        }
        return false;
    }

    private static void pinError(HttpExchange exchange, int status, String code, Integer attemptsLeft) throws IOException {
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.put("errorCode", code);
        if (attemptsLeft != null) {
            body.put("attemptsLeft", attemptsLeft);
        }
        Exchanges.json(exchange, status, body);
    }

    /** Adds a vehicle to the user's: an ordered one by its order, or one by its QR code. */
    private void addVehicle(HttpExchange exchange, boolean byOrder) throws IOException {
        if (!Exchanges.requireMethod(exchange, "POST")) {
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        JsonNode body = StandInData.MAPPER.readTree(Exchanges.readBody(exchange));
        if (byOrder) {
            connectOrder(exchange, user, body);
        } else {
            confirmQrCode(exchange, user, body);
        }
    }

    private void connectOrder(HttpExchange exchange, JsonNode user, JsonNode identifier) throws IOException {
        String number = identifier.path("orderNumber").asText("");
        LocalDate date = date(identifier.path("dateOfOrder").asText(""));
        if (number.isEmpty() || date == null || identifier.path("name").asText("").trim().isEmpty()) {
            orderError(exchange, 400, "INVALID_ARGUMENT", "An order number, the date of the order and a name are needed.");
            return;
        }
        JsonNode order = data.find("orders", "orderNumber", number);
        if (order == null || !date.equals(date(order.path("dateOfOrder").asText("")))) {
            orderError(exchange, 404, "INVALID_ORDER_IDENTIFIER", "No order " + number + " of " + date + ".");
            return;
        }
        String vin = order.path("vin").asText();
        for (JsonNode someone : data.get("users")) {
            if (data.assignment(someone, vin) != null) {
                orderError(exchange, 409, "ALREADY_BOUND", "Order " + number + " is linked to an account.");
                return;
            }
        }
        data.addAssignment(user, vin, "USER_INTEREST");
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        answer.put("orderNumber", number);
        answer.put("vin", vin);
        Exchanges.json(exchange, 200, answer);
    }

    /** "2026-3-7" or "2026-03-07" as a date; null for anything else. */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, DateTimeFormatter.ofPattern("y-M-d"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static void orderError(HttpExchange exchange, int status, String code, String message) throws IOException {
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.put("code", code);
        body.put("message", message);
        Exchanges.json(exchange, status, body);
    }

    private void confirmQrCode(HttpExchange exchange, JsonNode user, JsonNode content) throws IOException {
        String vin = data.get("vehicleQrCodes").path(content.path("qrCode").asText("")).asText(null);
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        if (vin == null || data.vehicle(vin) == null) {
            answer.put("message", "This QR code belongs to no vehicle.");
            Exchanges.json(exchange, 404, answer);
        } else if (!data.addAssignment(user, vin, "MAIN_USER")) {
            answer.put("message", "This vehicle is already in your vehicle list.");
            Exchanges.json(exchange, 409, answer);
        } else {
            answer.put("finOrVin", vin);
            Exchanges.json(exchange, 200, answer);
        }
    }
}
