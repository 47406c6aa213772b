package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the settings service (SES), as settings.SESRetrofitClient calls it, for the user
 * of the request's access token, whose settings are kept under the user's id (ciamId):
 *
 * GET /api/v1/settings/users/devices/{userId}              -> the user's settings {notifyOn.., deviceLocale,
 *                                                             vehicleSettings: [{vin, ..}], commuteAlert, holidayMode}
 * PUT /api/v1/settings/users/devices/{userId}              the user's settings, kept as sent
 * PUT /api/v1/settings/users/devices/{userId}/vehicles/{vin} one vehicle's settings, kept in vehicleSettings
 * GET /api/v1/settings/users/units                         -> the user's units {speedDistanceUnit, ..}
 * PUT /api/v1/settings/users/units                         the user's units, kept as sent
 *
 * They start as the data file's "settings" of the user's login and are kept for the rest of the run.
 * Without a valid token it answers 401; another id than the user's, or a VIN that isn't the
 * user's, gets 404.
 */
final class SettingsStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;
    private final Map<String, ObjectNode> saved = new ConcurrentHashMap<>();

    SettingsStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    /** The user's settings {user, units} of this run, from the data file at first. */
    private ObjectNode settings(JsonNode user) {
        String login = user.path("login").asText();
        return saved.computeIfAbsent(login, key -> {
            JsonNode initial = data.get("settings").path(key);
            ObjectNode copy = initial.isObject() ? ((ObjectNode) initial).deepCopy() : StandInData.MAPPER.createObjectNode();
            if (!copy.path("user").isObject()) {
                copy.putObject("user");
            }
            if (!copy.path("units").isObject()) {
                copy.putObject("units");
            }
            return copy;
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        String[] segments = Exchanges.segments(exchange);
        String method = exchange.getRequestMethod();
        ObjectNode settings = settings(user);
        if (segments.length == 1 && segments[0].equals("units")) {
            if (method.equals("PUT")) {
                settings.set("units", StandInData.MAPPER.readTree(Exchanges.readBody(exchange)));
                Exchanges.noContent(exchange);
            } else if (Exchanges.requireMethod(exchange, "GET")) {
                Exchanges.json(exchange, 200, settings.get("units"));
            }
            return;
        }
        if (segments.length < 2 || !segments[0].equals("devices")
                || (segments.length != 2 && (segments.length != 4 || !segments[2].equals("vehicles")))) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        String userId = user.path("user").path("ciamId").asText();
        if (!segments[1].equals(userId)) {
            Exchanges.error(exchange, 404, "unknown_user", "no settings kept under " + segments[1]);
            return;
        }
        if (segments.length == 4) {
            if (Exchanges.requireMethod(exchange, "PUT")) {
                updateVehicle(exchange, user, settings, segments[3]);
            }
        } else if (method.equals("PUT")) {
            settings.set("user", StandInData.MAPPER.readTree(Exchanges.readBody(exchange)));
            Exchanges.noContent(exchange);
        } else if (Exchanges.requireMethod(exchange, "GET")) {
            Exchanges.json(exchange, 200, settings.get("user"));
        }
    }

    private void updateVehicle(HttpExchange exchange, JsonNode user, ObjectNode settings, String vin) throws IOException {
        if (data.assignment(user, vin) == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", vin + " is not a vehicle of this user");
            return;
        }
        ObjectNode vehicleSettings = (ObjectNode) StandInData.MAPPER.readTree(Exchanges.readBody(exchange));
        vehicleSettings.put("vin", vin);
        ObjectNode userSettings = (ObjectNode) settings.get("user");
        ArrayNode list = userSettings.path("vehicleSettings").isArray()
                ? (ArrayNode) userSettings.get("vehicleSettings") : userSettings.putArray("vehicleSettings");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path("vin").asText("").equalsIgnoreCase(vin)) {
                list.set(i, vehicleSettings);
                Exchanges.noContent(exchange);
                return;
            }
        }
        list.add(vehicleSettings);
        Exchanges.noContent(exchange);
    }
}
