package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the gateway's device and account calls, as settings.BffRetrofitClient calls
 * them, for the user of the request's access token:
 *
 * PUT    /api/v1/devices/{deviceId}  {locale, rooted, os, osVersion, registrationToken, pushTags,
 *                                    registrationPlatformIdentifier} -> registers the device for pushes
 * DELETE /api/v1/devices/{deviceId}  removes the user's device registration
 * DELETE /api/v1/me                  deletes the user's account: its devices go, and the sign-in
 *                                    knows the user no more
 *
 * The registrations are kept for the rest of the run. Without a valid token it answers 401; a
 * registration without a push token gets 400, a device the user hasn't registered 404.
 */
final class DevicesStandIn implements HttpHandler {

    private final SignInStandIn signIn;
    /** deviceId -> {login, registration} */
    private final Map<String, Registration> devices = new ConcurrentHashMap<>();

    private static final class Registration {
        final String login;
        final JsonNode registration;

        Registration(String login, JsonNode registration) {
            this.login = login;
            this.registration = registration;
        }
    }

    DevicesStandIn(SignInStandIn signIn) {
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
        String login = user.path("login").asText();
        if (exchange.getHttpContext().getPath().equals("/api/v1/me")) {
            if (Exchanges.requireMethod(exchange, "DELETE")) {
                devices.values().removeIf(registration -> registration.login.equals(login));
                signIn.deleteAccount(login);
                System.out.println("standin: account " + login + " deleted");
                Exchanges.noContent(exchange);
            }
            return;
        }
        String[] segments = Exchanges.segments(exchange);
        if (segments.length != 1) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        String deviceId = segments[0];
        if (exchange.getRequestMethod().equals("PUT")) {
            JsonNode registration = StandInData.MAPPER.readTree(Exchanges.readBody(exchange));
            if (registration == null || registration.path("registrationToken").asText("").isEmpty()) {
                Exchanges.error(exchange, 400, "invalid_registration", "registrationToken is missing");
                return;
            }
            devices.put(deviceId, new Registration(login, registration));
            System.out.println("standin: device " + deviceId + " registered: " + registration);
            Exchanges.json(exchange, 200, registration);
        } else if (Exchanges.requireMethod(exchange, "DELETE")) {
            Registration registration = devices.get(deviceId);
            if (registration == null || !registration.login.equals(login)) {
                Exchanges.error(exchange, 404, "unknown_device", deviceId + " is not registered for this user");
                return;
            }
            devices.remove(deviceId);
            Exchanges.noContent(exchange);
        }
    }
}
